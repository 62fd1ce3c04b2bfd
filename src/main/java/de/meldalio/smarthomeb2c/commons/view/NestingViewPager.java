package de.meldalio.smarthomeb2c.commons.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Extension of ViewPager serves as nesting ViewPager. Main usage intends parent views to be
 * registered as child views, so {@link #onInterceptTouchEvent} can intercept touch events via
 * flags.
 */
public class NestingViewPager extends ViewPager {

    private float x1;
    private float y1;
    private List<ViewGroup> childViews = new ArrayList<>();

    public NestingViewPager(Context context) {
        super(context);
    }

    public NestingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Contract: childViews have to be registered.
     *
     *
     * Decides if its children or itself process MotionEvents.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Only DOWN records the start point, so MOVE, UP and HOVER_MOVE deltas are measured from
        // the last DOWN.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x1 = event.getX();
                y1 = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_HOVER_MOVE:
                final float x2 = event.getX();
                final float y2 = event.getY();

                final float diffX = x2 - x1;
                final float diffY = y2 - y1;

                // Vertical scroll
                if (Math.abs(diffX) < Math.abs(diffY)) {
                    // With no registered views this class only defers to the ViewPager.
                    if (childViews == null || childViews.isEmpty()) {
                        break;
                    }
                    for (ViewGroup childView : childViews) {
                        // Each registered view is told not to intercept, so the vertical gesture
                        // reaches its children.
                        childView.requestDisallowInterceptTouchEvent(true);
                    }
                }

                break;
        }
        // Give children chance to process MotionEvents
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Registers target viewGroups. Children of the viewGroup are now able to process events when
     * intended intercepted.
     *
     * @param viewGroup             Target View, which can intercept to prohibit parent to handle
     *                              touch events (at least in the case of this class)
     */
    public void setChildView(ViewGroup viewGroup) {
        // Duplicates are not filtered, so a view added twice gets the request twice. There is no
        // way to unregister.
        childViews.add(viewGroup);
    }
}
