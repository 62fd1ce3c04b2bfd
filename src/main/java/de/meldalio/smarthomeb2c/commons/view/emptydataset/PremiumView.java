/*
 * Shows a premium prompt built on EmptyDataBaseView. After the base setup, setupViews hides the
 * secondary button and the animation, shows the premium icon and writes a formatted title. The
 * primary button pops the activity's fragment back stack, returning to the previous back-stack
 * entry.
 */
package de.meldalio.smarthomeb2c.commons.view.emptydataset;

import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.ResourceIds2;
import app.resources.SoundResourceIds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PremiumView extends EmptyDataBaseView {

    public PremiumView(Context context) {
        super(context);
    }

    public PremiumView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PremiumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setupViews() {
        // Runs first so that the following lines override whatever the base setup took from the
        // hooks.
        super.setupViews();

        hideSecondaryButton();
        parent.setBackgroundColor(getResources().getColor(ColorIds.freemium_background));

        // The animation is hidden even though getAnimationResId returns one, so only the icon is
        // visible.
        animationView.setVisibility(View.GONE);
        icon.setImageResource(DrawableIds.ic_premium);
        icon.setVisibility(View.VISIBLE);
        // Builds the title by inserting the premium_title_argument string into the
        // premium_title_format string, replacing the placeholder title id from getTitleStringId.
        title.setText(getContext().getString(ResourceIds2.premium_title_format, getContext().getString(ResourceIds2.premium_title_argument)));
    }

    @Override
    protected int getAnimationResId() {
        return SoundResourceIds.premium_animation;
    }

    @Override
    protected int getButton1StringId() {
        return ResourceIds2.premium_button;
    }

    @Override
    protected int getBodyStringId() {
        return ResourceIds2.premium_body;
    }

    @Override
    protected int getTitleStringId() {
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

    @Override
    protected OnClickListener getButton1ClickListener() {
        return view -> {
            activity.getSupportFragmentManager().popBackStack();
        };
    }

    @Override
    protected OnClickListener getButton2ClickListener() {
        return null;
    }

}
