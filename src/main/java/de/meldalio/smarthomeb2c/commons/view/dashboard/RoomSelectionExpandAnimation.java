/*
 * Animates a view's layout height between 0 and a target height, requesting a layout on every
 * frame. With COlLAPSE the view is set to height 0 and made visible at construction, then grows to
 * targetHeight. With EXPAND it shrinks from targetHeight to 0, then ends GONE with its height
 * reset to WRAP_CONTENT. Progress is eased by an accelerate-decelerate interpolator.
 */
package de.meldalio.smarthomeb2c.commons.view.dashboard;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class RoomSelectionExpandAnimation extends Animation {

    private int targetHeight;
    private View view;
    private AnimationType type;

    public RoomSelectionExpandAnimation(final View view, final int targetHeight,
                                        final int duration, final AnimationType type) {
        setDuration(duration);
        this.view = view;
        this.type = type;
        this.targetHeight = targetHeight;
        if (type == AnimationType.COlLAPSE) {
            // Height is zeroed before the view becomes visible, so it appears from zero height
            // rather than at its layout size.
            view.getLayoutParams().height = 0;
            this.view.setVisibility(View.VISIBLE);
        }
        setInterpolator(new AccelerateDecelerateInterpolator());
    }

    @Override
    protected void applyTransformation(final float interpolatedTime, final Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        if (interpolatedTime < 1.0f) {
            if (type == AnimationType.COlLAPSE) {
                // Example: targetHeight 200 at time 0.5 gives 100, since the accelerate-decelerate
                // curve maps 0.5 to 0.5.
                view.getLayoutParams().height =
                        (int) (targetHeight *
                                getInterpolator().getInterpolation(interpolatedTime));
            } else {
                view.getLayoutParams().height = targetHeight -
                        (int) (targetHeight *
                                getInterpolator().getInterpolation(interpolatedTime));
            }
            view.requestLayout();
        } else {
            // The last frame sets exact end values, because the int cast truncates heights during
            // the animation.
            if (type == AnimationType.COlLAPSE) {
                view.getLayoutParams().height = targetHeight;
                view.requestLayout();
            } else {
                view.getLayoutParams().height = 0;
                view.setVisibility(View.GONE);
                view.requestLayout();
                // Leaves WRAP_CONTENT in place so the now GONE view sizes to its content if it is
                // made visible again.
                view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }
    }

    public enum AnimationType {
        EXPAND, COlLAPSE
    }
}
