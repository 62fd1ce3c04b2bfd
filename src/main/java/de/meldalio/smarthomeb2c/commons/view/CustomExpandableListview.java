package de.meldalio.smarthomeb2c.commons.view;

import app.resources.DimenIds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ExpandableListView;

/**
 * Checks that only vertical scrolling is handled by the Expandable List View.
 */
public class CustomExpandableListview extends ExpandableListView {

  private GestureDetector mGestureDetector;

  public CustomExpandableListview(Context context) {
    super(context);
    init(context);
  }

  public CustomExpandableListview(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public CustomExpandableListview(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private int calcHorizontalDistance(float historicalX, MotionEvent motionEvent) {
    return (int) Math.abs(motionEvent.getX() - historicalX);
  }

  private void init(Context context) {
    mGestureDetector = new GestureDetector(context, new ScrollGestureListener());
    mGestureDetector.setIsLongpressEnabled(false);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    // The detector needs the down event to measure scrolls from the start of the gesture.
    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
      mGestureDetector.onTouchEvent(event);
    }
    // History holds earlier positions batched into this move event. With none, no distance can be
    // measured, so the default decision applies.
    if (event.getHistorySize() > 0) {
      int size = event.getHistorySize();
      // Distance from the latest historical X to the current X covers only this batch, not the
      // whole swipe. Example: historical 100, current 130 gives 30 px.
      if (calcHorizontalDistance(event.getHistoricalX(size - 1), event)
          > // minimum horizontal moving distance
          getResources().getDimensionPixelSize(DimenIds.min_horizontal_swipe_distance)) {
        return super.onInterceptTouchEvent(event) && mGestureDetector
            .onTouchEvent(event); // intercept only if the list would and the gesture is mainly vertical
      }
    }
    return super.onInterceptTouchEvent(event);
  }

  class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
      // If either event is null, the scroll is not treated as vertical and nothing is intercepted.
      if (e1 != null && e2 != null) {
        // Measured from the gesture's down event, not per step. Example: down at (0,0), now at
        // (10,40) means |40| > |10|, so the motion is vertical.
        float dx = e2.getX() - e1.getX(),
            dy = e2.getY() - e1.getY();
        if (Math.abs(dy) > Math.abs(dx)) { // if |dy| > |dx| the motion is primarily vertical
          return true;
        }
      }
      return false;
    }
  }
}
