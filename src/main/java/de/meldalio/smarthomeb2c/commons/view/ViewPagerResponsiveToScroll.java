/*
 * Pager that sizes its height to its tallest child, can have swiping turned off, and keeps a
 * parent from taking horizontal drags. Touches are fed to a GestureDetector whose scroll listener
 * reports horizontal movement. Once that happens, the pager asks its parent not to intercept until
 * the finger lifts.
 */
package de.meldalio.smarthomeb2c.commons.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerResponsiveToScroll extends ViewPager {

    private boolean mIsLockOnHorizontalAxis;
    private boolean mSwipeEnabled;
    private GestureDetector mGestureDetector;

    public ViewPagerResponsiveToScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new HorizontalScrollListener());
        mSwipeEnabled = true;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        mSwipeEnabled = swipeEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With swiping off, the pager never intercepts, so its children receive every touch.
        return mSwipeEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            // Each child is measured with unbounded height: pages of 120 and 300 px give a pager
            // of exactly 300 px, and with no children the height is 0.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int measuredHeight = child.getMeasuredHeight();
            if (measuredHeight > height) {
                height = measuredHeight;
            }
        }

        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The lock is latched: once true, it stays until ACTION_UP, even if later moves are
        // vertical.
        if (!mIsLockOnHorizontalAxis) {
            mIsLockOnHorizontalAxis = mGestureDetector.onTouchEvent(ev);
        }

        if (ev.getAction() == MotionEvent.ACTION_UP) {
            mIsLockOnHorizontalAxis = false;
        }

        // This is sent on every event, including when swiping is off, so the parent regains
        // interception after the lift.
        getParent().requestDisallowInterceptTouchEvent(mIsLockOnHorizontalAxis);

        return mSwipeEnabled && super.onTouchEvent(ev);
    }

    private class HorizontalScrollListener
            extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1,
                MotionEvent e2,
                float distanceX,
                float distanceY) {
            boolean consume = false;
            // The comparison is strict: distanceX -8 with distanceY 3 locks, but equal magnitudes
            // do not.
            if (Math.abs(distanceX) > Math.abs(distanceY)) {
                consume = true;
            }
            return consume;
        }
    }
}
