/*
 * Fills the no-devices screen of EmptyDataNoDevicesBaseView for the house-sitter feature with its
 * animation, title, body and icon resource ids, and getWebshopLink resolves the general webshop
 * URL from string resources. It shares title, body, animation and icon with
 * HouseSitterNotConfiguredView; only the base class and the webshop link differ.
 */
package de.meldalio.smarthomeb2c.commons.view.emptydataset;

import app.resources.DrawableIds;
import app.resources.ResourceIds2;
import app.resources.SoundResourceIds;

import android.content.Context;
import android.util.AttributeSet;

public class HouseSitterEmptyDataView extends EmptyDataNoDevicesBaseView {
    public HouseSitterEmptyDataView(Context context) {
        super(context);
    }

    public HouseSitterEmptyDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HouseSitterEmptyDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getAnimationResId() {
        return SoundResourceIds.house_sitter_animation;
    }

    @Override
    protected int getTitleStringId() {
        return ResourceIds2.house_sitter_title;
    }

    @Override
    protected int getBodyStringId() {
        return ResourceIds2.house_sitter_body;
    }

    @Override
    protected String getWebshopLink() {
        return getContext().getString(ResourceIds2.webshop_url);
    }

    @Override
    protected int getIconResId() {
        return DrawableIds.ic_house_sitter;
    }

}
