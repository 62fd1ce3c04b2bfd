/*
 * Header that inflates a fixed layout into this RelativeLayout on construction and can play a
 * short grow-in animation.
 */
package de.meldalio.uikit;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import app.resources.LayoutIds;

public class ProfileListHeader extends RelativeLayout {

    public ProfileListHeader(Context context) {
        super(context);

        initView(context);
    }

    public ProfileListHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public ProfileListHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }


    private void initView(Context context) {
        View.inflate(context, LayoutIds.profileListHeader, this);
    }

    public void animateAppear() {
        // Scales vertically from 0 to 1 over 200 ms around the view's pivot, which is its center
        // unless changed, so the header unfolds from the middle.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "scaleY", 0f, 1f);
        objectAnimator.setDuration(200);
        objectAnimator.start();

    }
}
