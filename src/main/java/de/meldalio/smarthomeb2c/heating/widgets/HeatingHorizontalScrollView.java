/*
 * Horizontal scroll view whose touch scrolling can be switched off with setScrollingEnabled. When
 * scrolling is off, it stops taking touches away from its children and turns down the first down
 * event, so no drag gesture starts.
 */
package de.meldalio.smarthomeb2c.heating.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroll view whose scrolling can be disabled.
 */

public class HeatingHorizontalScrollView extends HorizontalScrollView {
    /**
     * Starts as true, so the view scrolls like a plain HorizontalScrollView until
     * setScrollingEnabled(false) is called.
     */
    private boolean mScrollable = true;

    public HeatingHorizontalScrollView(Context context) {
        super(context);
    }

    public HeatingHorizontalScrollView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public HeatingHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mScrollable ? super.onInterceptTouchEvent(ev)
                : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked against the flag; every later event of a gesture still goes
        // to the parent class, whatever the flag says.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return mScrollable ? super.onTouchEvent(ev)
                        : false;
            default:
                return super.onTouchEvent(ev);
        }
    }

    public void setScrollingEnabled(boolean enabled) {
        mScrollable = enabled;
    }
}
