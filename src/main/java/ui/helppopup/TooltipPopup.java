/*
 * Builds, positions and shows the help tooltip window for HelpPopupController. show stores the
 * activity, inflates the layout, binds views into static fields, creates the PopupWindow, measures
 * the content, computes a screen position and displays the window at the anchor. Because the
 * activity, views and window are static, only one tooltip is tracked at a time, and every helper
 * reads the ones set by the latest show. Dismissal by the close button, a back-stack change or the
 * help link runs onDismiss, which clears the controller's isShowing flag.
 */
package ui.helppopup;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.listeners2.PopupListener;
import app.resources.DimenIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import dagger.Lazy;

import de.meldalio.smarthomeb2c.commons.util.AppDialogController;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.WebViewNavigator;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

public class TooltipPopup {

	public enum Placement {
		ABOVE,
		BELOW,
		CENTER
	}

	public enum Alignment {
		DEFAULT,
		TOP
	}

	/**
	 * These static fields are shared by all instances and overwritten by each show. CENTER
	 * placement, arrow offsets and the dialogs read activity from here.
	 */
	private static FragmentActivity activity;
	private static TextView titleView;
	private static TextView helpLinkView;
	private static PopupWindow popupWindow;
	private static View arrowBelow;
	private static View arrowAbove;

	/**
	 * Lazy breaks the construction cycle with HelpPopupController, which itself needs a
	 * TooltipPopup.
	 */
	private final Lazy<HelpPopupController> helpController;
	private final AppDialogController dialogLauncher;
	private final WebViewNavigator navigator = new WebViewNavigator();
	private final NetworkManager networkManager;
	private final LayoutConfiguration layoutConfiguration;

	public TooltipPopup(NetworkManager networkManager, AppDialogController dialogLauncher, Lazy<HelpPopupController> helpController, LayoutConfiguration layoutConfiguration) {
		super();
		this.networkManager = networkManager;
		this.helpController = helpController;
		this.dialogLauncher = dialogLauncher;
		this.layoutConfiguration = layoutConfiguration;
	}

	private Point computePosition(TooltipParams tooltipParams, View contentView, boolean wrapContent) {
		Point screenLocation;
		// With showAnchor set, the position starts at the anchor's screen coordinates; otherwise
		// the tooltip is centred or placed at a fixed top offset.
		if (tooltipParams.isAnchorShown()) {
			screenLocation = getScreenLocation(tooltipParams.getAnchor());
			int statusBarHeight = (int) tooltipParams.getActivity().getResources().getDimension(DimenIds.tooltipMinTopSpace);
			int anchorHeight = tooltipParams.getAnchor().getHeight();
			switch (tooltipParams.getPlacement()) {
				case BELOW:
					// Centres the tooltip under the anchor: anchor x 100, width 40 and content
					// width 200 give x = 100 + 20 - 100 = 20.
					screenLocation.x += tooltipParams.getAnchor().getWidth() / 2 - contentView.getMeasuredWidth() / 2;
					screenLocation.y += tooltipParams.getAnchor().getHeight();
					arrowBelow.setVisibility(View.VISIBLE);
					break;
				case ABOVE:
					screenLocation.x += tooltipParams.getAnchor().getWidth() / 2 - contentView.getMeasuredWidth() / 2;
					// The tooltip's top must lie lower than the minimum top space; otherwise the
					// tooltip flips below the anchor.
					if (screenLocation.y - contentView.getMeasuredHeight() - (int) tooltipParams.getActivity().getResources().getDimension(DimenIds.tooltipAboveSpacing) > statusBarHeight) {
						screenLocation.y -= contentView.getMeasuredHeight() + (int) tooltipParams.getActivity().getResources().getDimension(DimenIds.tooltipAboveSpacing);
						arrowAbove.setVisibility(View.VISIBLE);
					}
					else {
						// not enough space above the anchor, show below instead
						tooltipParams.setPlacement(Placement.BELOW);
						screenLocation.y += tooltipParams.getAnchor().getHeight();
						arrowBelow.setVisibility(View.VISIBLE);
					}
					break;
				case CENTER:
					Display display = activity.getWindowManager().getDefaultDisplay();
					Point size = new Point();
					display.getSize(size);
					screenLocation.x = size.x / 2 - contentView.getMeasuredWidth() / 2;
					screenLocation.y = size.y / 2 - contentView.getMeasuredHeight() / 2;
					// CENTER centres the tooltip on the screen.
					break;
				default:
					screenLocation.x = 0;
					screenLocation.y += anchorHeight + (int) tooltipParams.getActivity().getResources().getDimension(DimenIds.tooltipBelowSpacing);
					break;
			}
			// Called after the switch so it sees a placement flipped from ABOVE to BELOW.
			positionArrow(tooltipParams.getAnchor(), tooltipParams.getPlacement(), contentView, wrapContent);
		}
		else if (tooltipParams.getPlacement() == Placement.CENTER) {
			Display display = activity.getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			screenLocation = new Point(size.x / 2 - contentView.getMeasuredWidth() / 2, size.y / 2 - contentView.getMeasuredHeight() / 2);
		}
		else {
			screenLocation = new Point(0, (int) tooltipParams.getActivity().getResources().getDimension(DimenIds.tooltipDefaultTop));
		}
		return screenLocation;
	}

	private PopupWindow createPopup(final TooltipParams params, final View contentView, final PopupListener listener, final HelpPopupController.HelpTopic topic, boolean wrapContent) {
		// The window is stored in the static field so that dismissStatic and onHelpClicked can
		// reach it.
		popupWindow = new PopupWindow(params.getActivity());
		configureWindow(contentView, popupWindow, wrapContent);
		if (listener != null) {
			listener.onPopupAnchored(topic, popupWindow);
		}
		// Returns true, consuming the event, for touch coordinates outside the content view's hit
		// rectangle; touches inside are dispatched normally.
		popupWindow.setTouchInterceptor((view, motionEvent) -> isOutsideTouch(contentView, view, motionEvent));
		final FragmentActivity activity = params.getActivity();

		// Any back-stack change, such as navigating to another fragment, dismisses the tooltip;
		// onDismiss removes this listener again.
		final FragmentManager.OnBackStackChangedListener backStackListener = () -> dismissStatic();
		activity.getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
		if (params.getAnchor() == null) {
			// The window is never shown without an anchor, so its dismiss handling runs now.
			onDismiss(listener, activity, backStackListener);
		}

		// Dismissal from any source runs onDismiss, which notifies the listener, unregisters the
		// back-stack listener and frees the controller for the next tooltip.
		popupWindow.setOnDismissListener(() -> {
			TooltipPopup.this.onDismiss(listener, activity, backStackListener);
		});
		return popupWindow;
	}

	private int getDimensionOffset() {
		// Offset subtracted from every arrow left margin in positionArrow.
		return (int) activity.getResources().getDimension(DimenIds.tooltipArrowOffset);
	}

	private Point getScreenLocation(View view) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		return new Point(location[0], location[1]);
	}

	private int getScreenWidth(FragmentActivity activity) {
		Display display = activity.getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		return size.x;
	}

	private View inflateContent(final TooltipParams params, final PopupListener listener) {
		// Inflated without a parent, so the root's own layout parameters are not applied.
		View contentView = LayoutInflater.from(params.getActivity()).inflate(LayoutIds.helpTooltip, null);
		// bindViews must run first, since bindHelpClick uses the static helpLinkView that it
		// assigns.
		bindViews(contentView, params.getTopic());
		bindHelpClick(params, listener, networkManager);
		return contentView;
	}

	private void bindHelpClick(final TooltipParams params, final PopupListener listener, final NetworkManager networkManager) {
		helpLinkView.setOnClickListener(view -> onHelpClicked(listener, networkManager, params, view));
	}

	private void bindViews(View contentView, HelpPopupController.HelpTopic topic) {
		arrowBelow = contentView.findViewById(ResourceIds.arrowBelow);
		arrowAbove = contentView.findViewById(ResourceIds.arrowAbove);
		titleView = contentView.findViewById(ResourceIds.tooltipTitle);
		helpLinkView = contentView.findViewById(ResourceIds.tooltipHelpLink);
		// These two topics show no help link, so their help URL is never opened from the tooltip.
		if (topic == HelpPopupController.HelpTopic.NO_HEATING_CURVE || topic == HelpPopupController.HelpTopic.SHUTTER) {
			helpLinkView.setVisibility(View.GONE);
		}
	}

	private boolean isRuleTopic(HelpPopupController.HelpTopic topic) {
		return topic == HelpPopupController.HelpTopic.EDIT_RULE ||
				topic == HelpPopupController.HelpTopic.RULE_OPERATOR ||
				topic == HelpPopupController.HelpTopic.RULE_DRAG_TIP;
	}

	private static boolean isOutsideTouch(View contentView, View view, MotionEvent motionEvent) {
		Rect outRect = new Rect();
		contentView.getHitRect(outRect);
		return !outRect.contains((int) motionEvent.getX(), (int) motionEvent.getY());
	}

	private static void dismissStatic() {
		popupWindow.dismiss();
	}

	/**
	 * Runs once per dismissal and, for a tooltip without an anchor, also right after creation.
	 */
	private void onDismiss(PopupListener listener, FragmentActivity activity, FragmentManager.OnBackStackChangedListener backStackListener) {
		if (listener != null) {
			listener.onDismiss();
		}
		activity.getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
		helpController.get().isShowing = false;
	}

	/**
	 * Reached only when hasInternet is false; it shows the no-internet-connection dialog on the
	 * stored activity.
	 */
	private void openFaqDialog() {
		dialogLauncher.showNoInternetConnectionDialog(activity.getSupportFragmentManager(), null);
	}

	/**
	 * Always dismisses the tooltip. When online, the help page opens now; when offline, the
	 * no-connection dialog is posted 200 ms later, after the dismissal.
	 */
	private void onHelpClicked(PopupListener listener, NetworkManager networkManager, TooltipParams params, View view) {
		if (listener != null) {
			listener.onShow();
		}
		if (networkManager.hasInternet()) {
			openHelp(params);
		}
		else {
			new Handler().postDelayed(() -> openFaqDialog(), 200);
		}
		popupWindow.dismiss();
	}

	private static void dismissWindow(PopupWindow popupWindow, View view) {
		popupWindow.dismiss();
	}

	private void measureView(View contentView, TooltipParams params) {
		// Width is capped at the screen width and height is unbounded. The measured sizes drive
		// the window size and every position calculation, so this must run before computePosition.
		contentView.measure(View.MeasureSpec.makeMeasureSpec(getScreenWidth(params.getActivity()), View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
	}

	private void openHelp(TooltipParams params) {
		final String helpUrl = helpController.get().getHelpUrl(params.getTopic());
		// Rule topics open in a custom web view dialog; others open in a web view fragment tagged
		// "info_menu_faq_fragment".
		if (isRuleTopic(params.getTopic())) {
			dialogLauncher.showCustomWebView(activity.getSupportFragmentManager(), helpUrl, true);
		}
		else {
			navigator.showWebView(activity.getSupportFragmentManager(), helpUrl, "info_menu_faq_fragment", false);
		}
	}

	private void positionArrow(View view, Placement placement, View popupContentView, boolean wrapContent) {
		Point screenLocation = getScreenLocation(view);
		Display display = activity.getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int screenWidth = size.x;
		if (placement == Placement.ABOVE) {
			RelativeLayout.LayoutParams arrowLayoutParams = (RelativeLayout.LayoutParams) arrowAbove.getLayoutParams();
			if (wrapContent) {
				// In wrap-content mode the arrow is centred in the tooltip when the anchor lies
				// far enough from both screen edges. The halves of the anchor width cancel, so
				// content width 200 and offset 8 give margin 92.
				if (screenLocation.x <= screenWidth - popupContentView.getMeasuredWidth() / 2 && screenLocation.x >= popupContentView.getMeasuredWidth() / 2 - view.getWidth() / 2) {
					arrowLayoutParams.leftMargin = popupContentView.getMeasuredWidth() / 2 - view.getWidth() / 2 + view.getWidth() / 2 - getDimensionOffset();
				}
				else {
					// Otherwise the arrow moves to the right end: content width 200, anchor width
					// 40 and offset 8 give 200 - 20 - 8 = 172.
					arrowLayoutParams.leftMargin = popupContentView.getMeasuredWidth() - view.getWidth() / 2 - getDimensionOffset();
				}
			}
			else {
				// A full-width window starts at x 0, so the arrow sits under the anchor's centre:
				// anchor x 100, width 40 and offset 8 give 112.
				arrowLayoutParams.leftMargin = screenLocation.x + view.getWidth() / 2 - getDimensionOffset();
			}
			arrowAbove.setLayoutParams(arrowLayoutParams);
			arrowAbove.invalidate();
		}
		else if (placement == Placement.BELOW) {
			// Same rules as ABOVE, applied to the lower arrow; CENTER leaves both arrows
			// untouched.
			RelativeLayout.LayoutParams arrowLayoutParams = (RelativeLayout.LayoutParams) arrowBelow.getLayoutParams();
			if (wrapContent) {
				if (screenLocation.x <= screenWidth - popupContentView.getMeasuredWidth() / 2 && screenLocation.x >= popupContentView.getMeasuredWidth() / 2 - view.getWidth() / 2) {
					arrowLayoutParams.leftMargin = popupContentView.getMeasuredWidth() / 2 - view.getWidth() / 2 + view.getWidth() / 2 - getDimensionOffset();
				}
				else {
					arrowLayoutParams.leftMargin = popupContentView.getMeasuredWidth() - view.getWidth() / 2 - getDimensionOffset();
				}
			}
			else {
				arrowLayoutParams.leftMargin = screenLocation.x + view.getWidth() / 2 - getDimensionOffset();
			}
			arrowBelow.setLayoutParams(arrowLayoutParams);
			arrowBelow.invalidate();
		}
	}

	private void configureWindow(View contentView, PopupWindow popupWindow, boolean wrapContent) {
		popupWindow.setContentView(contentView);
		if (wrapContent) {
			// -2 is WRAP_CONTENT for width and height; the -1 below is MATCH_PARENT, giving a
			// full-width window.
			popupWindow.setWindowLayoutMode(-2, -2);
		}
		else {
			popupWindow.setWindowLayoutMode(-1, -2);
		}
		// Focusable so that the window takes input focus, including the back key.
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
	}

	void show(TooltipParams tooltipParams, HelpPopupController.HelpTopic topic, PopupListener listener, boolean wrapContent) {
		// Must be set first, because computePosition, positionArrow and the dialogs use this
		// static activity.
		activity = tooltipParams.getActivity();
		final View contentView = inflateContent(tooltipParams, listener);

		titleView.setVisibility(View.VISIBLE);
		titleView.setText(helpController.get().getTitleRes(topic));

		// createPopup may already have run onDismiss when there is no anchor.
		final PopupWindow window = createPopup(tooltipParams, contentView, listener, topic, wrapContent);
		window.setFocusable(true);

		measureView(contentView, tooltipParams);
		window.setWidth(contentView.getMeasuredWidth());
		window.setHeight(contentView.getMeasuredHeight());

		Point location = computePosition(tooltipParams, contentView, wrapContent);

		// Without an anchor the window is never shown; createPopup has already run its dismiss
		// handling.
		if (tooltipParams.getAnchor() != null) {
			// Only wrap-content windows use the computed x; full-width windows start at the left
			// edge.
			int x = (wrapContent) ? location.x : 0;
			// DEFAULT alignment on a tablet layout uses no gravity flags; every other case anchors
			// to the top.
			int gravity = Alignment.DEFAULT == tooltipParams.getAlignment() ?
					layoutConfiguration.isTabletLayout() ?
							0 : Gravity.TOP : Gravity.TOP;
			window.showAtLocation(tooltipParams.getAnchor(), gravity, x, location.y);
		}


		final ImageButton dismissImageView = contentView.findViewById(ResourceIds.tooltipClose);
		// The close button dismisses the window, which triggers the dismiss listener set in
		// createPopup.
		dismissImageView.setOnClickListener(v -> dismissWindow(window, v));
	}

	/**
	 * Bundles one show request; placement is mutable because computePosition may flip ABOVE to
	 * BELOW.
	 */
	public static class TooltipParams {
		private final FragmentActivity activity;
		private final View anchor;
		private final boolean showAnchor;
		private final HelpPopupController.HelpTopic topic;
		private Placement placement;
		private Alignment alignment;

		public TooltipParams(final FragmentActivity activity,
							 final View anchor, final Placement placement,
							 final Alignment alignment, boolean showAnchor,
							 HelpPopupController.HelpTopic topic) {
			this.activity = activity;
			this.anchor = anchor;
			this.placement = placement;
			this.alignment = alignment;
			this.showAnchor = showAnchor;
			this.topic = topic;
		}

		FragmentActivity getActivity() {
			return activity;
		}

		Placement getPlacement() {
			return placement;
		}

		Alignment getAlignment() {
			return alignment;
		}

		boolean isAnchorShown() {
			return showAnchor;
		}

		View getAnchor() {
			return anchor;
		}

		HelpPopupController.HelpTopic getTopic() {
			return topic;
		}

		void setPlacement(Placement placement) {
			this.placement = placement;
		}
	}
}
