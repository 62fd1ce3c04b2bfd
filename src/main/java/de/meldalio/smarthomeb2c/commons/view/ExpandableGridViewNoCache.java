/*
 * Turns off the list's scrolling and animation caches right after each of the three constructors
 * has run the parent's setup. Every way of creating or inflating the view therefore ends in the
 * same state.
 */
package de.meldalio.smarthomeb2c.commons.view;

import android.content.Context;
import android.util.AttributeSet;

/** An {@link ExpandableGridView} that keeps no drawing cache while it scrolls or animates. */
public class ExpandableGridViewNoCache extends ExpandableGridView {

    public ExpandableGridViewNoCache(Context context) {
        super(context);
        disableCaches();
    }

    public ExpandableGridViewNoCache(Context context, AttributeSet attrs) {
        super(context, attrs);
        disableCaches();
    }

    public ExpandableGridViewNoCache(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        disableCaches();
    }

    private void disableCaches() {
        setScrollingCacheEnabled(false);
        setAnimationCacheEnabled(false);
    }
}
