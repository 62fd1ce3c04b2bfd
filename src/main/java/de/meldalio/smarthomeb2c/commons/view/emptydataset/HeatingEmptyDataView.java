/*
 * Fills the no-devices screen of EmptyDataNoDevicesBaseView for heating, with the hooks returning
 * its animation, title, body and icon resource ids. getWebshopLink resolves a heating-specific
 * webshop URL string, unlike the sibling views, which use the general webshop URL.
 */
package de.meldalio.smarthomeb2c.commons.view.emptydataset;

import app.resources.DrawableIds;
import app.resources.ResourceIds2;
import app.resources.SoundResourceIds;

import android.content.Context;
import android.util.AttributeSet;

public class HeatingEmptyDataView extends EmptyDataNoDevicesBaseView {
    public HeatingEmptyDataView(Context context) {
        super(context);
    }

    public HeatingEmptyDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeatingEmptyDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getAnimationResId() {
        return SoundResourceIds.heating_animation;
    }

    @Override
    protected int getTitleStringId() {
        return ResourceIds2.heating_empty_title;
    }

    @Override
    protected int getBodyStringId() {
        return ResourceIds2.heating_empty_body;
    }

    /**
     * Resolved from string resources through getContext on every call rather than cached.
     */
    @Override
    protected String getWebshopLink() {
        return getContext().getString(ResourceIds2.heating_webshop_url);
    }

    @Override
    protected int getIconResId() {
        return DrawableIds.ic_heating;
    }
}
