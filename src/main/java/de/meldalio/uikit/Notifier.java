/*
 * Banner that is inflated hidden, styled once from XML enum attributes, and shown or hidden by
 * sliding along the Y axis. Construction runs init, which inflates the children, reads the
 * attributes into fields, maps each integer onto a private enum to set colors and visibilities,
 * and wires the action button to the listener. show slides the banner in and makes it visible;
 * hide, or the delayed runnable posted by showForDuration, slides it back and sets it to GONE. The
 * handler and runnable fields hold the latest pending auto-hide so a new timed show can cancel it.
 */
package de.meldalio.uikit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import app.resources.ColorIds;
import app.resources.DimenIds;
import app.resources.LayoutIds;
import resources.ResourceIds;
import app.resources.StyleableAttrs;

import de.meldalio.uikit.button.CustomButton;
import de.meldalio.uikit.customfontviews.CustomFontTextView;

public class Notifier extends LinearLayout {

    /**
     * Three seconds in milliseconds, the unit showForDuration takes.
     */
    public static final int DEFAULT_SHOW_DURATION_MS = 3000;

    private String titleText;
    private String subtitleText;
    private String buttonText;

    /**
     * These style fields hold raw integer attributes; each is used as an index into its enum's
     * values(), so 0 selects the first constant and a value past the last constant throws
     * ArrayIndexOutOfBoundsException during construction.
     */
    private int plateType;
    private int rightIconType;
    private int leftIconType;
    private int headlineType;
    private int copyType;
    private int secondaryButtonType;

    /**
     * May be null; button clicks are then ignored.
     */
    private NotifierListener notifierListener;

    /**
     * Handler and runnable of the most recent auto-hide; both stay null until showForDuration is
     * first called.
     */
    private Handler hideHandler;
    private Runnable hideRunnable;

    private CustomButton actionButton;
    private CustomFontTextView titleTextView;
    private CustomFontTextView subtitleTextView;
    private CustomFontTextView leftIconTextView;
    private CustomFontTextView rightIconTextView;

    public Notifier(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    private void handleCopyType(Context context) {
        switch (CopyType.values()[copyType]) {
            case FIRST:
                subtitleTextView.setVisibility(VISIBLE);
                subtitleTextView.setTextColor(ContextCompat.getColor(context, android.R.color.white));
                break;

            case SECOND:
                subtitleTextView.setVisibility(VISIBLE);
                subtitleTextView.setTextColor(ContextCompat.getColor(context, ColorIds.primary));
                break;

            case THIRD:
                subtitleTextView.setVisibility(GONE);
                break;
            default:
                throw new InflateException("You must specify the copy type!");
        }
    }

    private void handleHeadlineType(Context context) {
        switch (HeadlineType.values()[headlineType]) {
            case FIRST:
                titleTextView.setTextColor(ContextCompat.getColor(context, android.R.color.white));
                break;

            case SECOND:
                titleTextView.setTextColor(ContextCompat.getColor(context, ColorIds.primary));
                break;

            default:
                throw new InflateException("You must specify the headline type!");
        }
    }

    private void handleLeftIconType() {
        switch (LeftIconType.values()[leftIconType]) {
            case VISIBLE:
                leftIconTextView.setVisibility(VISIBLE);
                break;

            case HIDDEN:
                leftIconTextView.setVisibility(GONE);
                break;
            default:
                throw new InflateException("You must specify the left icon type!");
        }
    }

    private void handlePlateType(Context context) {
        // With the attribute absent, index 0 applies and the background is the primary color.
        switch (PlateType.values()[plateType]) {
            case FIRST:
                setBackgroundColor(ContextCompat.getColor(context, ColorIds.primary));
                break;

            case SECOND:
                setBackgroundColor(ContextCompat.getColor(context, ColorIds.plateSecondary));
                break;

            case THIRD:
                setBackgroundColor(ContextCompat.getColor(context, ColorIds.plateTertiary));
                break;

            case FOURTH:
                setBackgroundColor(ContextCompat.getColor(context, ColorIds.error));
                break;

            default:
                throw new InflateException("You must specify the plate type!");
        }
    }

    private void handleRightIconType() {
        switch (RightIconType.values()[rightIconType]) {
            case VISIBLE:
                rightIconTextView.setVisibility(VISIBLE);
                break;

            case HIDDEN:
                rightIconTextView.setVisibility(GONE);
                break;
            default:
                throw new InflateException("You must specify the right icon type!");
        }
    }

    private void handleSecondaryButtonType() {
        // FIRST and SECOND show the button with different secondary styles; THIRD hides it,
        // leaving only the texts and icons.
        switch (SecondaryButtonType.values()[secondaryButtonType]) {
            case FIRST:
                actionButton.setVisibility(VISIBLE);
                actionButton.setButtonType(CustomButton.ButtonType.SECONDARY);
                break;

            case SECOND:
                actionButton.setVisibility(VISIBLE);
                actionButton.setButtonType(CustomButton.ButtonType.SECONDARY_WHITE);
                break;

            case THIRD:
                actionButton.setVisibility(GONE);
                break;
            default:
                throw new InflateException("You must specify the secondary type!");
        }
    }

    /**
     * Cancels the previous runnable on the previous handler before replacing both, so only the
     * latest delay can slide the banner out; new Handler() binds to the calling thread's Looper,
     * so this must run on a thread that has one, normally the main thread.
     */
    private void hideWithDelay(int delay) {
        if (hideHandler != null) {
            hideHandler.removeCallbacks(hideRunnable);
        }
        hideHandler = new Handler();
        hideRunnable = new Runnable() {
            @Override
            public void run() {
                slideOut();
            }
        };
        hideHandler.postDelayed(hideRunnable, delay);
    }

    private void inflateViews() {
        // Passing this as root attaches the layout's children to the banner, so the findViewById
        // calls below search them.
        inflate(getContext(), LayoutIds.notifier, this);
        titleTextView = (CustomFontTextView) findViewById(ResourceIds.notifierTitle);
        subtitleTextView = (CustomFontTextView) findViewById(ResourceIds.notifierSubtitle);
        leftIconTextView = (CustomFontTextView) findViewById(ResourceIds.notifierLeftIcon);
        rightIconTextView = (CustomFontTextView) findViewById(ResourceIds.notifierRightIcon);
        actionButton = (CustomButton) findViewById(ResourceIds.notifierButton);
    }

    /**
     * Order matters: the views must exist before setAttributes touches them, and the fields must
     * be read before they are applied.
     */
    private void init(Context context, AttributeSet attrs) {
        inflateViews();
        readAttributes(context, attrs);
        setAttributes(context);
        initListeners();
    }

    private void initListeners() {
        actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notifierListener != null) {
                    notifierListener.onButtonClicked();
                }
            }
        });
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Every enum attribute defaults to 0, its first constant, when absent; the three texts
        // default to null.
        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableAttrs.notifier);

        plateType = attributes.getInt(StyleableAttrs.notifierPlateType, 0);
        leftIconType = attributes.getInt(StyleableAttrs.notifierLeftIconType, 0);
        headlineType = attributes.getInt(StyleableAttrs.notifierHeadlineType, 0);
        rightIconType = attributes.getInt(StyleableAttrs.notifierRightIconType, 0);
        copyType = attributes.getInt(StyleableAttrs.notifierCopyType, 0);
        secondaryButtonType = attributes.getInt(StyleableAttrs.notifierSecondaryButtonType, 0);
        titleText = attributes.getString(StyleableAttrs.notifierTitleText);
        subtitleText = attributes.getString(StyleableAttrs.notifierSubtitleText);
        buttonText = attributes.getString(StyleableAttrs.notifierButtonText);
        attributes.recycle();
    }

    private void setAttributes(Context context) {
        // Starts GONE so the banner takes no space until slideIn makes it visible.
        setVisibility(GONE);
        setTitleText(titleText);
        setSubTitleText(subtitleText);
        setButtonText(buttonText);
        handlePlateType(context);
        handleLeftIconType();
        handleHeadlineType(context);
        handleRightIconType();
        handleCopyType(context);
        handleSecondaryButtonType();
    }

    private void slideIn() {
        // Animates translationY to the configured offset over 500 ms and sets VISIBLE when the
        // animation starts, so the banner is seen while it moves in.
        animate().translationY(getResources().getDimension(DimenIds.notifierTranslation)).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                setVisibility(VISIBLE);
                super.onAnimationStart(animation);
            }
        });
    }

    private void slideOut() {
        // Returns translationY to 0 over 500 ms and sets GONE only once that animation ends; each
        // animate() call replaces the listener set by the previous slide.
        animate().translationY(0).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
                super.onAnimationEnd(animation);
            }
        });
    }

    public void hide() {
        slideOut();
    }

    public void setButtonText(String text) {
        actionButton.setText(text);
    }

    public void setNotifierListener(NotifierListener notifierListener) {
        this.notifierListener = notifierListener;
    }

    public void setSubTitleText(String text) {
        subtitleTextView.setText(text);
    }

    public void setTitleText(String text) {
        titleTextView.setText(text);
    }

    public void show() {
        // The cast needs a parent whose layout params carry margins; the top margin is set on the
        // existing params object before sliding in.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        params.topMargin = getResources().getDimensionPixelSize(DimenIds.notifierTopMargin);
        slideIn();
    }

    public void showForDuration(int durationMs) {
        // Each call posts a new delayed hide; an earlier pending hide is cancelled first.
        show();
        hideWithDelay(durationMs);
    }

    /**
     * Callback for the action button, called on each click while a listener is registered.
     */
    public interface NotifierListener {
        void onButtonClicked();
    }

    /**
     * Enum ordinals match the integer values of the XML attributes read in readAttributes.
     */
    private enum CopyType {
        FIRST, SECOND, THIRD
    }

    private enum HeadlineType {
        FIRST, SECOND
    }

    private enum LeftIconType {
        VISIBLE, HIDDEN
    }

    private enum PlateType {
        FIRST, SECOND, THIRD, FOURTH
    }

    private enum RightIconType {
        VISIBLE, HIDDEN
    }

    private enum SecondaryButtonType {
        FIRST, SECOND, THIRD
    }
}
