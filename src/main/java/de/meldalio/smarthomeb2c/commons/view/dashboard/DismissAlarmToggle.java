/*
 * Implements a slide-to-dismiss control in which the user drags the divider view sideways inside
 * the toggle container. initView measures the drag range after each layout and attaches the touch
 * handler. handleDrag moves the divider by rewriting its left margin. animateToPosition ends the
 * gesture by animating that margin to either end of the track. Both paths share the drag range and
 * the finger offset, and only an animation that ends at a positive position reports a dismissal.
 */
package de.meldalio.smarthomeb2c.commons.view.dashboard;

import app.resources.DimenIds;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import de.meldalio.smarthomeb2c.databinding.DismissAlarmToggleLayoutBinding;

public class DismissAlarmToggle extends RelativeLayout {

    /**
     * Fraction of totalDragWidth the divider must pass on release to count as a dismissal; with a
     * range of 200 px the margin must exceed 160 px.
     */
    public static final float SWIPE_THRESHOLD = 0.8f;
    /**
     * Gap between the finger's raw X and the divider's margin at touch-down, so the divider keeps
     * its grip point instead of jumping under the finger.
     */
    private int offsetX;
    /**
     * Largest left margin the divider may take; it stays 0 until the first layout pass.
     */
    private int totalDragWidth;
    private AlarmToggleListener alarmToggleListener;
    private final DismissAlarmToggleLayoutBinding viewBinding;

    /**
     * Snap animation duration in milliseconds.
     */
    private static final int SNAP_ANIM_TIME = 250;

    public DismissAlarmToggle(Context context) {
        super(context);
        viewBinding = DismissAlarmToggleLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        initView();
    }

    public DismissAlarmToggle(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewBinding = DismissAlarmToggleLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        initView();
    }

    public DismissAlarmToggle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        viewBinding = DismissAlarmToggleLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        initView();
    }

    /**
     * Animates the divider's left margin from start to end with ease-in-out timing, clamping each
     * frame to 0..totalDragWidth.
     */
    private void animateToPosition(int start, int end) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.setDuration(SNAP_ANIM_TIME);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(valueAnimator1 -> {
            float x = (float) valueAnimator.getAnimatedValue();

            if (x < 0) {
                x = 0;
            }

            if (x > totalDragWidth) {
                x = totalDragWidth;
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewBinding.divider.getLayoutParams();
            layoutParams.leftMargin = (int) x;

            viewBinding.divider.setLayoutParams(layoutParams);
        });

        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // end comes from the call, so a snap back to 0 never dismisses; only a snap to the
                // right end does.
                if (alarmToggleListener != null && end > 0) {
                    alarmToggleListener.onAlarmDismissed();
                }
            }
        });

        valueAnimator.start();
    }

    /**
     * Always returns true so the divider consumes the gesture and keeps receiving MOVE and UP
     * after DOWN.
     */
    private boolean handleDrag(View view, MotionEvent motionEvent) {
        int x_cord = (int) motionEvent.getRawX();

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) viewBinding.divider.getLayoutParams();
                // Example: touch-down at raw X 300 with margin 50 gives offsetX 250, so a later
                // move to 420 puts the margin at 170.
                offsetX = x_cord - lParams.leftMargin;
                break;

            case MotionEvent.ACTION_MOVE:
                // The label hides once dragging starts and reappears only when the divider snaps
                // back.
                viewBinding.label.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewBinding.divider.getLayoutParams();

                layoutParams.leftMargin = x_cord - offsetX;
                if (layoutParams.leftMargin <= 0) {
                    layoutParams.leftMargin = 0;
                }

                if (layoutParams.leftMargin >= totalDragWidth) {
                    layoutParams.leftMargin = totalDragWidth;
                    layoutParams.rightMargin = 0;
                }

                viewBinding.divider.setLayoutParams(layoutParams);
                break;

            case MotionEvent.ACTION_UP:
                RelativeLayout.LayoutParams finalParams = (RelativeLayout.LayoutParams) viewBinding.divider.getLayoutParams();
                int currentLeft = finalParams.leftMargin;

                // past the threshold the toggle snaps to the end and dismisses the alarm
                if (currentLeft > totalDragWidth * SWIPE_THRESHOLD) {
                    // Example: with totalDragWidth 200, a release at 170 animates to 200 and
                    // dismisses, while a release at 150 restores the label and returns to 0.
                    animateToPosition(currentLeft, totalDragWidth);
                } else {
                    viewBinding.label.setVisibility(View.VISIBLE);
                    animateToPosition(currentLeft, 0);
                }
                break;
        }

        return true;
    }

    private void initView() {
        // Range is container width minus divider width minus togglePadding on both sides, e.g. 400
        // - 80 - 2*10 = 300 px; the listener stays registered, so it follows later size changes.
        getViewTreeObserver().addOnGlobalLayoutListener(() -> totalDragWidth = viewBinding.toggleContainer.getWidth() - viewBinding.divider.getWidth() - getResources().getDimensionPixelSize(DimenIds.togglePadding) * 2);
        viewBinding.divider.setOnTouchListener((View view, MotionEvent motionEvent) -> handleDrag(view, motionEvent));
    }

    public void setAlarmToggleListener(AlarmToggleListener alarmToggleListener) {
        this.alarmToggleListener = alarmToggleListener;
    }

    public interface AlarmToggleListener {
        void onAlarmDismissed();
    }
}
