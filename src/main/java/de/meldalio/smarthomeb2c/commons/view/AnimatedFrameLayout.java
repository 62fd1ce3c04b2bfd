/*
 * FrameLayout subclass that adds no behaviour: each of its three constructors only forwards to the
 * matching FrameLayout constructor.
 */
package de.meldalio.smarthomeb2c.commons.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AnimatedFrameLayout extends FrameLayout {
    public AnimatedFrameLayout(Context context) {
        super(context);
    }

    public AnimatedFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
