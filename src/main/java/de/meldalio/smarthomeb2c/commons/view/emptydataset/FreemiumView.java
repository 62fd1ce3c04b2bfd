/*
 * A configurable premium placeholder whose hooks return placeholder ids or 0; callers fill in the
 * real content afterwards through the public setters for animation, title, body, icon and URL.
 * setupViews does not call the base setup. Instead it hides the icon and the secondary button,
 * sets the freemium background on parent and labels the primary button from linkBuilder. Both
 * click hooks return null, so the primary button has an action only after setFreemiumUrl attaches
 * one.
 */
package de.meldalio.smarthomeb2c.commons.view.emptydataset;

import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.ResourceIds2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class FreemiumView extends EmptyDataBaseView {

    public FreemiumView(Context context) {
        super(context);
    }

    public FreemiumView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FreemiumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getAnimationResId() {
        return 0;
    }

    @Override
    protected int getTitleStringId() {
        return ResourceIds2.placeholder_text;
    }

    @Override
    protected int getBodyStringId() {
        return ResourceIds2.placeholder_text;
    }

    @Override
    protected int getButton1StringId() {
        return ResourceIds2.placeholder_text;
    }

    @Override
    protected int getButton2StringId() {
        return ResourceIds2.placeholder_text;
    }

    @Override
    protected int getIconResId() {
        return DrawableIds.ic_premium;
    }

    /**
     * An id of 0 switches from animation to static icon: the animation view is removed from layout
     * and the icon, which setupViews hid, is shown again. Any other id is loaded into
     * animationView and started at once.
     */
    public void setAnimationResId(int id) {
        if (id == 0) {
            animationView.setVisibility(View.GONE);
            icon.setVisibility(View.VISIBLE);
        } else {
            animationView.setAnimation(id);
            animationView.playAnimation();
        }
    }

    public void setTitleString(String title) {
        this.title.setText(title);
    }

    public void setTitleResId(int id) {
        title.setText(id);
    }

    public void setBodyString(String body) {
        this.body.setText(body);
    }

    /**
     * An id of 0 is ignored, so the body keeps whatever text it already had.
     */
    public void setBodyResId(int resId) {
        if (resId != 0) {
            this.body.setText(resId);
        }
    }

    public void setIconResId(int id) {
        icon.setImageResource(id);
    }

    /**
     * Attaches the listener straight to primaryButton and captures url at call time. Calling this
     * again replaces the previous listener with one for the new URL.
     */
    public void setFreemiumUrl(String url) {
        this.primaryButton.setOnClickListener(v -> utils.getWebUtils().openUrl(activity, url));
    }

    @Override
    protected void setupViews() {
        icon.setVisibility(View.GONE);
        parent.setBackgroundColor(getResources().getColor(ColorIds.freemium_background));
        primaryButton.setText(linkBuilder.build());
        hideSecondaryButton();
    }

    @Override
    protected OnClickListener getButton1ClickListener() {
        return null;
    }

    @Override
    protected OnClickListener getButton2ClickListener() {
        return null;
    }
}
