/*
 * ViewPager subclass whose swipe paging can be switched off at run time: both touch hooks pass an
 * event to the base pager only while a flag is on, so with it off the pager neither intercepts nor
 * consumes touches.
 */
package de.meldalio.smarthomeb2c.commons.ui.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NonSwipeablePagerAdapter extends ViewPager {

    /**
     * Starts true, so swiping works until setPagingEnabled(false) is called.
     */
    private boolean isPagingEnabled = true;

    public NonSwipeablePagerAdapter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonSwipeablePagerAdapter(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Ignore touches while the pager has no pages
        if (getCurrentItem() == 0 && getChildCount() == 0) {
            return false;
        }
        try {
            return isPagingEnabled && super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Ignore touches while the pager has no pages
        if (getCurrentItem() == 0 && getChildCount() == 0) {
            return false;
        }
        return isPagingEnabled && super.onTouchEvent(event);
    }

    public void setPagingEnabled(boolean isPagingEnabled) {
        this.isPagingEnabled = isPagingEnabled;
    }
}
