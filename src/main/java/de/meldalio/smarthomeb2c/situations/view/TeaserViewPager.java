/*
 * A ViewPager whose page changes animate for a settable duration. init uses reflection to replace
 * the pager's private scroller with a FixedSpeedScroller on a decelerating curve, and swallows any
 * exception, which leaves the stock scroller in place. Both startScroll overloads then ignore the
 * duration the pager passes in and use the stored value, 500 ms until setScrollDuration changes
 * it.
 */
package de.meldalio.smarthomeb2c.situations.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class TeaserViewPager extends ViewPager {

    private FixedSpeedScroller mScroller = null;

    public TeaserViewPager(Context context) {
        super(context);
        init();
    }

    public TeaserViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        try {
            // Relies on ViewPager declaring a field with exactly this name; if it is absent,
            // getDeclaredField throws and the catch below keeps the default scroller.
            Field mScrollerField = ViewPager.class.getDeclaredField("mScroller");
            mScrollerField.setAccessible(true);
            mScroller = new FixedSpeedScroller(getContext(),
                    new DecelerateInterpolator());
            FixedSpeedScroller scroller = mScroller;
            mScrollerField.set(this, scroller);
        } catch (Exception e) {
            //NO-OP
        }
    }

    public void setScrollDuration(int duration) {
        // If init failed before the scroller was created, mScroller is still null here and this
        // call has no effect.
        if (mScroller != null) {
            mScroller.setDuration(duration);
        }
    }


    /**
     * custom scroller with custom duration
     */
    private class FixedSpeedScroller extends Scroller {

        private int duration = 500;

        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public void setDuration(int time){
            duration = time;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }


}
