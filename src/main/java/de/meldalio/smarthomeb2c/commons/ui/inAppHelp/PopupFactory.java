/*
 * Builds and places in-app help popups. Each popup inflates a container layout, fills in the
 * message for its type and sizes a PopupWindow to the measured content. The window is shown either
 * beside an anchor view with a pointing arrow or at a fixed spot. The current activity, window,
 * text views and arrows live in static fields, shared by every instance and replaced on each show
 * call. Closing through the button, a link click or a fragment back stack change runs a dismiss
 * handler. That handler notifies the listener, unregisters the back stack listener and clears
 * PopupHelper's popupInProgress flag so the next popup can appear.
 */
package de.meldalio.smarthomeb2c.commons.ui.inAppHelp;

import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import dagger.Lazy;

import de.meldalio.smarthomeb2c.R;
import de.meldalio.smarthomeb2c.commons.util.DialogHelper2;
import de.meldalio.smarthomeb2c.commons.util.HelpFragmentLauncher;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

import popup.PopupListener;

public class PopupFactory {

    private final NetworkManager networkManager;
    private final DialogHelper2 dialogHelper;
    private final Lazy<PopupHelper> popupHelper;
    private final LayoutConfiguration layoutConfiguration;
    /**
     * Set at the start of show and read by getArrowOffset, showFaq, showDefaultDialog and the
     * CENTER placement, so those helpers rely on show having run first.
     */
    private static FragmentActivity activity;
    private static PopupWindow popupWindow;
    private static TextView messageText;
    private static TextView linkText;
    private static View topArrow, bottomArrow;

    private final HelpFragmentLauncher faqLauncher = new HelpFragmentLauncher();

    public PopupFactory(final NetworkManager networkManager,
                        final DialogHelper2 dialogHelper,
                        final Lazy<PopupHelper> popupHelper,
                        final LayoutConfiguration layoutConfiguration) {
        this.networkManager = networkManager;
        this.popupHelper = popupHelper;
        this.dialogHelper = dialogHelper;
        this.layoutConfiguration = layoutConfiguration;
    }

    /**
     * Order matters: createPopupView binds the static views that the message setup and
     * computePosition use, and measuring must come before sizing and positioning because both use
     * the measured content size. The anchored argument picks the window width mode, the x offset
     * and the arrow margin, while computePosition chooses between anchor and fixed placement from
     * the config's own anchored flag.
     */
    void show(
            PopupConfig popupConfig,
            PopupHelper.PopupType popupType,
            PopupListener listener, boolean anchored) {

        activity = PopupConfig.getActivity(popupConfig);
        View popupContentView = createPopupView(popupConfig, listener);

        PopupFactory.messageText.setVisibility(View.VISIBLE);
        PopupFactory.messageText.setText(popupHelper.get().getMessageResId(popupType));

        PopupWindow popupWindow = createPopupWindow(popupConfig, popupContentView, listener, popupType, anchored);
        popupWindow.setFocusable(true);

        measureView(popupContentView, popupConfig);
        popupWindow.setWidth(popupContentView.getMeasuredWidth());
        popupWindow.setHeight(popupContentView.getMeasuredHeight());

        Point point = computePosition(popupConfig, popupContentView, anchored);

        // Without an anchor view the window is shown from the activity's decor view.
        View parent = PopupConfig.getAnchorView(popupConfig) != null
                ? PopupConfig.getAnchorView(popupConfig)
                : PopupConfig.getActivity(popupConfig).getWindow().getDecorView();
        if (parent != null) {
            // An unanchored window is MATCH_PARENT wide, so it starts at the left edge and only
            // the y offset applies.
            int x = anchored ? point.x : 0;
            int gravity;
            if (PopupGravity.DEFAULT == PopupConfig.getGravity(popupConfig)) {
                gravity = layoutConfiguration.isLargeLayout() ? Gravity.NO_GRAVITY : Gravity.TOP;
            } else {
                gravity = Gravity.TOP;
            }
            popupWindow.showAtLocation(parent, gravity, x, (point.y));
        }

        // The close button only dismisses the window; the dismiss listener set in
        // createPopupWindow does the cleanup.
        ImageButton closePopup = popupContentView.findViewById(R.id.close_popup);
        closePopup.setOnClickListener(v -> dismissWindow(popupWindow, v));
    }

    /**
     * Subtracted from each arrow's left margin in positionArrow; it reads the static activity, so
     * show must have set it.
     */
    private int getArrowOffset() {
        Resources resources = activity.getResources();
        return (int) resources.getDimension(R.dimen.bu1);
    }

    /**
     * Also stores the new window in the static popupWindow field that dismissPopup and
     * onLinkClicked close. The onPopupCreated callback runs before the touch and dismiss handlers
     * are attached.
     */
    private PopupWindow createPopupWindow(PopupConfig popupConfig, View view, PopupListener listener,
                                          PopupHelper.PopupType popupType, boolean anchored) {
        popupWindow = new PopupWindow(PopupConfig.getActivity(popupConfig));
        setupWindow(view, popupWindow, anchored);

        if (listener != null) {
            listener.onPopupCreated(popupType, popupWindow);
        }

        // Returning true consumes any touch whose point lies outside the content view's hit
        // rectangle, so such touches never reach the popup.
        popupWindow.setTouchInterceptor((v, event) -> isOutsideTouch(view, v, event));

        FragmentActivity activity = PopupConfig.getActivity(popupConfig);

        // Any change of the fragment back stack dismisses the current popup, and the dismiss
        // listener removes this registration so it does not outlive the window.
        FragmentManager.OnBackStackChangedListener onBackStackChanged = PopupFactory::dismissPopup;
        activity.getSupportFragmentManager().addOnBackStackChangedListener(onBackStackChanged);

        popupWindow.setOnDismissListener(() -> onPopupDismissed(listener, activity, onBackStackChanged));

        return popupWindow;
    }

    /**
     * Placement settings read through static accessors that take the config. Orientation is the
     * one field changed after construction: computePosition switches it from ABOVE to BELOW when
     * there is no room above the anchor.
     */
    public static class PopupConfig {

        private final FragmentActivity activity;
        private final View anchorView;
        private final PopupHelper.PopupType type;
        private PopupOrientation orientation;
        private PopupGravity gravity;
        private final boolean anchored;


        public PopupConfig(final FragmentActivity activity,
                           final View anchorView,
                           final PopupOrientation orientation,
                           final PopupGravity gravity,
                           final boolean anchored,
                           final PopupHelper.PopupType type) {
            this.activity = activity;
            this.anchorView = anchorView;
            this.orientation = orientation;
            this.gravity = gravity;
            this.anchored = anchored;
            this.type = type;
        }

        static FragmentActivity getActivity(PopupConfig popupConfig) {
            return popupConfig.activity;
        }

        static PopupOrientation getOrientation(PopupConfig popupConfig) {
            return popupConfig.orientation;
        }

        static PopupGravity getGravity(PopupConfig popupConfig) {
            return popupConfig.gravity;
        }

        static boolean isAnchored(PopupConfig popupConfig) {
            return popupConfig.anchored;
        }

        static View getAnchorView(PopupConfig popupConfig) {
            return popupConfig.anchorView;
        }

        static PopupHelper.PopupType getType(PopupConfig popupConfig) {
            return popupConfig.type;
        }

        static void setOrientation(PopupConfig popupConfig, PopupOrientation popupOrientation) {
            popupConfig.orientation = popupOrientation;
        }
    }

    public enum PopupOrientation {ABOVE, BELOW, CENTER}

    /**
     * DEFAULT shows the popup without gravity on large layouts and with TOP gravity otherwise;
     * TOP always uses TOP gravity.
     */
    public enum PopupGravity {DEFAULT, TOP}

    /**
     * Width is capped at the screen width with AT_MOST; a height spec of 0 is UNSPECIFIED, so the
     * content takes whatever height it needs.
     */
    private void measureView(View view, final PopupConfig popupConfig) {
        view.measure(View.MeasureSpec.makeMeasureSpec(
                getScreenWidth(PopupConfig.getActivity(popupConfig)),
                View.MeasureSpec.AT_MOST
        ), 0);
    }

    /**
     * Only these three types open the help dialog in showFaq; every other type, PAUSE_RULE
     * included, goes to the FAQ fragment.
     */
    private boolean isRuleType(PopupHelper.PopupType popupType) {
        return popupType == PopupHelper.PopupType.EDIT_RULE || popupType == PopupHelper.PopupType.RULE_OPERATOR || popupType == PopupHelper.PopupType.RULE_DRAG_TIP;
    }

    /**
     * Anchored configs centre the popup horizontally on the anchor: an anchor at x 100 and 200
     * wide with a 300-wide popup gives x = 100 + 100 - 150 = 50. ABOVE puts the popup's bottom
     * bu1_5 above the anchor's top when that top lies below the bu18 padding, otherwise it flips
     * to BELOW; BELOW puts the popup's top at the anchor's bottom. Unanchored configs are centred
     * on the display or set at x 0 and y bu15.
     */
    private Point computePosition(final PopupConfig popupConfig, View mPopupContainerView, boolean anchored) {
        Point p;

        if (PopupConfig.isAnchored(popupConfig)) {
            p = getScreenLocation(PopupConfig.getAnchorView(popupConfig));
            int arrow_padding = (int) PopupConfig.getActivity(popupConfig).getResources().getDimension(R.dimen.bu18);
            int cell_height = PopupConfig.getAnchorView(popupConfig).getHeight();

            switch (PopupConfig.getOrientation(popupConfig)) {
                case ABOVE:
                    p.x = p.x + PopupConfig.getAnchorView(popupConfig).getWidth() / 2 - mPopupContainerView.getMeasuredWidth() / 2;
                    // The flip is stored in the config, so positionArrow then handles the top
                    // arrow instead of the bottom one.
                    if (p.y > arrow_padding) {
                        int padding = (int) PopupConfig.getActivity(popupConfig).getResources().getDimension(R.dimen.bu1_5);
                        p.y = p.y - mPopupContainerView.getMeasuredHeight() - padding;
                        bottomArrow.setVisibility(View.VISIBLE);
                        break;
                    } else {
                        PopupConfig.setOrientation(popupConfig, PopupOrientation.BELOW);
                        p.y += (PopupConfig.getAnchorView(popupConfig).getHeight());
                        topArrow.setVisibility(View.VISIBLE);
                        break;
                    }

                case BELOW:
                    p.x = p.x + PopupConfig.getAnchorView(popupConfig).getWidth() / 2 - mPopupContainerView.getMeasuredWidth() / 2;
                    p.y = p.y + (PopupConfig.getAnchorView(popupConfig).getHeight());
                    topArrow.setVisibility(View.VISIBLE);
                    break;

                case CENTER:
                    Display display = activity.getWindowManager().getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);
                    p.x = size.x - (mPopupContainerView.getWidth()) / 2;
                    p.y = size.y - (mPopupContainerView.getHeight()) / 2;
                    // no break: falls through to the default placement
                default:
                    p.x = 0;
                    p.y = p.y + cell_height + (int) PopupConfig.getActivity(popupConfig).getResources().getDimension(R.dimen.bu075);
                    break;
            }
            positionArrow(PopupConfig.getAnchorView(popupConfig), PopupConfig.getOrientation(popupConfig), mPopupContainerView, anchored);
        } else {
            if (PopupConfig.getOrientation(popupConfig) == PopupOrientation.CENTER) {
                Display display = activity.getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                // Display centre minus half the measured size: a 1080 by 1920 display and a 600 by
                // 400 popup give (240, 760).
                p = new Point(size.x / 2 - mPopupContainerView.getMeasuredWidth() / 2, size.y / 2 - mPopupContainerView.getMeasuredHeight() / 2);
            } else {
                Resources resources = PopupConfig.getActivity(popupConfig).getResources();
                p = new Point(0,
                        (int) resources.getDimension(R.dimen.bu15));
            }
        }
        return p;
    }

    private Point getScreenLocation(View anchor) {
        int[] locationXY = new int[2];
        anchor.getLocationOnScreen(locationXY);
        return new Point(locationXY[0], locationXY[1]);
    }

    private int getScreenWidth(FragmentActivity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    /**
     * Inflated without a parent, so the XML root's layout parameters are not applied; bindViews
     * and bindLinkClick then point the shared static views at this new layout.
     */
    private View createPopupView(PopupConfig popupConfig, PopupListener listener) {
        View layout = LayoutInflater.from(PopupConfig.getActivity(popupConfig))
                .inflate(R.layout.popup_container_action, null);
        bindViews(layout, PopupConfig.getType(popupConfig));
        bindLinkClick(popupConfig, listener, networkManager);
        return layout;
    }

    private void bindLinkClick(PopupConfig popupConfig, PopupListener listener, NetworkManager networkManager) {
        linkText.setOnClickListener(v -> onLinkClicked(listener, networkManager, popupConfig, v));
    }

    /**
     * Popups of type NO_HEATING_CURVE or SHUTTER hide the help link.
     */
    private void bindViews(View layout, PopupHelper.PopupType type) {
        topArrow = layout.findViewById(R.id.top_arrow);
        bottomArrow = layout.findViewById(R.id.bottom_arrow);
        messageText = layout.findViewById(R.id.popup_container_msg);
        linkText = layout.findViewById(R.id.popup_link_text);

        if (type == PopupHelper.PopupType.NO_HEATING_CURVE || type == PopupHelper.PopupType.SHUTTER) {
            linkText.setVisibility(View.GONE);
        }
    }

    /**
     * Compares the event position with the content view's hit rectangle, which is in the
     * coordinates of that view's parent.
     */
    private static boolean isOutsideTouch(View view, View v, MotionEvent event) {
        Rect rect = new Rect();
        view.getHitRect(rect);
        return !rect.contains((int) event.getX(), (int) event.getY());
    }

    private static void dismissPopup() {
        popupWindow.dismiss();
    }

    /**
     * Clearing popupInProgress here is what lets PopupHelper show another popup; until a window is
     * dismissed, later requests are dropped.
     */
    private void onPopupDismissed(PopupListener listener, FragmentActivity activity, FragmentManager.OnBackStackChangedListener onBackStackChanged) {
        if (listener != null) {
            listener.onPopupDismissed();
        }
        activity.getSupportFragmentManager().removeOnBackStackChangedListener(onBackStackChanged);
        popupHelper.get().popupInProgress = false;
    }

    private void showDefaultDialog() {
        dialogHelper.showNoInternetDialog(activity.getSupportFragmentManager(), null);
    }

    /**
     * The listener hears the click first. With internet the help page opens at once; without it
     * the no-internet dialog is posted 200 ms later on the current thread's looper. The window is
     * dismissed right after in both cases.
     */
    private void onLinkClicked(PopupListener popupListener, NetworkManager networkManager,
                               final PopupConfig popupConfig, View v) {

        if (popupListener != null) {
            popupListener.onLinkClicked();
        }

        if (networkManager.hasInternet()) {
            showFaq(popupConfig);
        } else {
            new Handler().postDelayed(this::showDefaultDialog, 200L);
        }

        popupWindow.dismiss();
    }

    private static void dismissWindow(PopupWindow popupWindow, View v) {
        popupWindow.dismiss();
    }

    /**
     * The URL comes from PopupHelper; rule types open it in a help dialog, others in the help
     * fragment tagged info_menu_faq_fragment.
     */
    private void showFaq(PopupConfig popupConfig) {
        String helpUrl = popupHelper.get().getHelpUrl(PopupConfig.getType(popupConfig));
        if (isRuleType(PopupConfig.getType(popupConfig))) {
            dialogHelper.showHelpDialog(activity.getSupportFragmentManager(), helpUrl, true);
        } else {
            faqLauncher.openHelpFragment(activity.getSupportFragmentManager(), helpUrl, "info_menu_faq_fragment", false);
        }
    }

    /**
     * Sets the left margin of the arrow named by orientation, and CENTER leaves both arrows alone.
     * When anchored and the anchor's x lies where a centred popup fits, the anchor-width terms
     * cancel, so the margin is half the popup width minus the offset (150 minus the offset for a
     * 300-wide popup). Outside that range it is the popup width minus half the anchor width minus
     * the offset. Unanchored windows start at screen x 0, so the margin is the anchor's on-screen
     * centre minus the offset.
     */
    private void positionArrow(View anchor, PopupOrientation orientation, View view, boolean anchored) {
        Point location = getScreenLocation(anchor);
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        int screenWidth = size.x;

        if (orientation == PopupOrientation.ABOVE) {
            RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) bottomArrow.getLayoutParams();
            if (anchored) {
                if (location.x <= screenWidth - view.getMeasuredWidth() / 2 && location.x >= ((view.getMeasuredWidth() / 2) - anchor.getWidth() / 2)) {
                    lpArrow.leftMargin = view.getMeasuredWidth() / 2 - anchor.getWidth() / 2 + anchor.getWidth() / 2 - getArrowOffset();
                } else {
                    lpArrow.leftMargin = view.getMeasuredWidth() - anchor.getWidth() / 2 - getArrowOffset();
                }
            } else {
                lpArrow.leftMargin = location.x + anchor.getWidth() / 2 - getArrowOffset();
            }
            bottomArrow.setLayoutParams(lpArrow);
            bottomArrow.invalidate();
        } else if (orientation == PopupOrientation.BELOW) {
            RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) topArrow.getLayoutParams();
            if (anchored) {
                if (location.x <= screenWidth - view.getMeasuredWidth() / 2 && location.x >= ((view.getMeasuredWidth() / 2) - anchor.getWidth() / 2)) {
                    lpArrow.leftMargin = view.getMeasuredWidth() / 2 - anchor.getWidth() / 2 + anchor.getWidth() / 2 - getArrowOffset();
                } else {
                    lpArrow.leftMargin = view.getMeasuredWidth() - anchor.getWidth() / 2 - getArrowOffset();
                }
            } else {
                lpArrow.leftMargin = location.x + anchor.getWidth() / 2 - getArrowOffset();
            }
            topArrow.setLayoutParams(lpArrow);
            topArrow.invalidate();
        }
    }

    /**
     * Anchored windows wrap their content; unanchored ones span the parent's width, which matches
     * the x of 0 used in show.
     */
    private void setupWindow(View view, PopupWindow popupWindow, boolean anchored) {
        popupWindow.setContentView(view);
        if (anchored) {
            popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

}
