/*
 * Fills the no-devices screen of EmptyDataNoDevicesBaseView for widgets with animation, title,
 * body and icon resource ids, and getWebshopLink returns the general webshop URL. It shares these
 * resource ids with WidgetNotConfiguredView, which adds its own primary-button label and click
 * wiring.
 */
package de.meldalio.smarthomeb2c.commons.view.emptydataset;

import app.resources.DrawableIds;
import app.resources.ResourceIds2;
import app.resources.SoundResourceIds;

import android.content.Context;
import android.util.AttributeSet;

public class WidgetEmptyDataView extends EmptyDataNoDevicesBaseView {
    public WidgetEmptyDataView(Context context) {
        super(context);
    }

    public WidgetEmptyDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WidgetEmptyDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getAnimationResId() {
        return SoundResourceIds.widgets_animation;
    }

    @Override
    protected int getTitleStringId() {
        return ResourceIds2.widgets_title;
    }

    @Override
    protected int getBodyStringId() {
        return ResourceIds2.widgets_body;
    }

    @Override
    protected String getWebshopLink() {
        return getContext().getString(ResourceIds2.webshop_url);
    }

    @Override
    protected int getIconResId() {
        return DrawableIds.ic_widgets;
    }
}
