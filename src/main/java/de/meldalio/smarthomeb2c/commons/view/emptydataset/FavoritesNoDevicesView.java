/*
 * The favorites empty state for when no devices exist. It uses the favorites visuals and the
 * general webshop link. On a tablet layout it hides both the icon and the animation and moves the
 * guideline to the start of the parent.
 */
package de.meldalio.smarthomeb2c.commons.view.emptydataset;

import app.resources.DrawableIds;
import app.resources.ResourceIds2;
import app.resources.SoundResourceIds;

import android.content.Context;
import android.util.AttributeSet;

public class FavoritesNoDevicesView extends EmptyDataNoDevicesBaseView {

    public FavoritesNoDevicesView(Context context) {
        super(context);
    }

    @Override
    protected int getAnimationResId() {
        return SoundResourceIds.favoritesAnimation;
    }

    @Override
    protected int getBodyStringId() {
        return ResourceIds2.favoritesBody;
    }

    @Override
    protected int getIconResId() {
        return DrawableIds.favoritesIcon;
    }

    @Override
    protected int getTitleStringId() {
        return ResourceIds2.favoritesTitle;
    }

    @Override
    protected String getWebshopLink() {
        return getContext().getString(ResourceIds2.webshopLink);
    }

    /**
     * Lets callers restart the animation on demand.
     */
    public void playAnimation() {
        animationView.playAnimation();
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        // layoutConfiguration can be used here because the base injects it before calling
        // setupViews.
        if(layoutConfiguration.isTabletLayout()){
            icon.setVisibility(GONE);
            animationView.setVisibility(GONE);
            // A percent of 0.0 places the guideline at the very start of the parent along its
            // axis.
            guideline.setGuidelinePercent(0.0f);
        }
    }

    public FavoritesNoDevicesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FavoritesNoDevicesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
