/*
 * Scroller whose two startScroll overrides both forward to the five-argument base call with the
 * stored duration.
 */
package de.meldalio.smarthomeb2c.commons.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller that always scrolls with the duration given in the constructor.
 */
public class FixedDurationScroller extends Scroller {

    private int duration;

    public FixedDurationScroller(Context context, Interpolator interpolator, int duration) {
        super(context, interpolator);

        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The caller's duration argument is discarded: a request of 250 ms with 1000 stored runs
        // for 1000 ms.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
