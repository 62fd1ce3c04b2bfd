/*
 * Animates a view's layout height between zero and a fixed target, rewriting its LayoutParams
 * height on each frame and requesting a layout. With COlLAPSE, the constructor resets the view to
 * zero height and makes it visible, and the view then grows to targetHeight. With EXPAND, the view
 * shrinks from targetHeight to zero and ends GONE.
 */
package ui.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ExpandCollapseAnimation extends Animation {

  public enum Direction {
    EXPAND,
    COlLAPSE
  }

  private View view;
  private int targetHeight;
  private Direction direction;

  public ExpandCollapseAnimation(View view, int targetHeight, int duration, Direction direction) {
    setDuration(duration);
    this.view = view;
    this.direction = direction;
    this.targetHeight = targetHeight;
    // Setting zero height before the first frame keeps the view from showing briefly at its old
    // size.
    if (direction == Direction.COlLAPSE) {
      view.getLayoutParams().height = 0;
      this.view.setVisibility(View.VISIBLE);
    }
    setInterpolator(new AccelerateDecelerateInterpolator());
  }

  @Override
  protected void applyTransformation(float interpolatedTime, Transformation t) {
    super.applyTransformation(interpolatedTime, t);

    // The final frame is handled on its own, so the end height is exact and not subject to float
    // truncation.
    if (interpolatedTime < 1.0f) {
      if (direction == Direction.COlLAPSE) {
        // interpolatedTime already has the interpolator applied; with targetHeight 200
        // and time 0.5, height is 100.
        view.getLayoutParams().height = (int) (targetHeight * interpolatedTime);
      } else {
        // Shrinks from the full target: with targetHeight 200 and time 0.25, the height is 200 -
        // 50 = 150.
        view.getLayoutParams().height = targetHeight - (int) (targetHeight * interpolatedTime);
      }
      view.requestLayout();
    } else {
      if (direction == Direction.COlLAPSE) {
        view.getLayoutParams().height = targetHeight;
        view.requestLayout();
      } else {
        view.getLayoutParams().height = 0;
        view.setVisibility(View.GONE);
        view.requestLayout();
        // Height goes back to WRAP_CONTENT after the final layout request, so the view measures
        // its content again if it is shown later.
        view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
      }
    }
  }
}
