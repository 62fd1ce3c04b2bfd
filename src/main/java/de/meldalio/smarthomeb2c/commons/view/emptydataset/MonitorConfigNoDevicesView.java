/*
 * Fills EmptyDataNoDevicesBaseView for the monitor configuration screen with title, body and icon
 * resource ids, and getWebshopLink returns the general webshop URL. Unlike most sibling no-devices
 * views, it returns 0 from getAnimationResId instead of an animation resource. It shares its title
 * with MonitorDetailsNoDevicesView, but its body string differs.
 */
package de.meldalio.smarthomeb2c.commons.view.emptydataset;

import app.resources.DrawableIds;
import app.resources.ResourceIds2;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Monitor no devices screen.
 */
public class MonitorConfigNoDevicesView extends EmptyDataNoDevicesBaseView {
    public MonitorConfigNoDevicesView(Context context) {
        super(context);
    }

    public MonitorConfigNoDevicesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MonitorConfigNoDevicesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getAnimationResId() {
        return 0;
    }

    @Override
    protected int getTitleStringId() {
        return ResourceIds2.monitor_no_devices_title;
    }

    @Override
    protected int getBodyStringId() {
        return ResourceIds2.monitor_config_body;
    }

    @Override
    protected String getWebshopLink() {
        return getContext().getString(ResourceIds2.webshop_url);
    }

    @Override
    protected int getIconResId() {
        return DrawableIds.ic_monitor;
    }
}
