/*
 * Fills the no-devices screen of EmptyDataNoDevicesBaseView for remote control with its animation,
 * title, body and icon resource ids. getWebshopLink resolves the general webshop URL from string
 * resources on each call. The house-sitter, monitor, scenes and widget no-devices views use the
 * same resource.
 */
package de.meldalio.smarthomeb2c.commons.view.emptydataset;

import app.resources.DrawableIds;
import app.resources.ResourceIds2;
import app.resources.SoundResourceIds;

import android.content.Context;
import android.util.AttributeSet;

public class RemoteControlEmptyDataView extends EmptyDataNoDevicesBaseView {
    public RemoteControlEmptyDataView(Context context) {
        super(context);
    }

    public RemoteControlEmptyDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RemoteControlEmptyDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getAnimationResId() {
        return SoundResourceIds.remote_control_animation;
    }

    @Override
    protected int getTitleStringId() {
        return ResourceIds2.remote_control_title;
    }

    @Override
    protected int getBodyStringId() {
        return ResourceIds2.remote_control_body;
    }

    @Override
    protected String getWebshopLink() {
        return getContext().getString(ResourceIds2.webshop_url);
    }

    @Override
    protected int getIconResId() {
        return DrawableIds.ic_remote_control;
    }
}
