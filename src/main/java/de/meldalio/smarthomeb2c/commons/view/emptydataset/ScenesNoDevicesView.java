/*
 * Fills the no-devices screen of EmptyDataNoDevicesBaseView for scenes with animation, title, body
 * and icon resource ids, and getWebshopLink returns the general webshop URL. It uses the same
 * title, body, animation and icon as ScenesNotConfiguredView; the two differ in base class,
 * buttons and click behaviour.
 */
package de.meldalio.smarthomeb2c.commons.view.emptydataset;

import app.resources.DrawableIds;
import app.resources.ResourceIds2;
import app.resources.SoundResourceIds;

import android.content.Context;
import android.util.AttributeSet;

public class ScenesNoDevicesView extends EmptyDataNoDevicesBaseView {
    public ScenesNoDevicesView(Context context) {
        super(context);
    }

    public ScenesNoDevicesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScenesNoDevicesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getAnimationResId() {
        return SoundResourceIds.scenes_animation;
    }

    @Override
    protected int getTitleStringId() {
        return ResourceIds2.scenes_title;
    }

    @Override
    protected int getBodyStringId() {
        return ResourceIds2.scenes_body;
    }

    @Override
    protected String getWebshopLink() {
        return getContext().getString(ResourceIds2.webshop_url);
    }

    @Override
    protected int getIconResId() {
        return DrawableIds.ic_scenes;
    }

}
