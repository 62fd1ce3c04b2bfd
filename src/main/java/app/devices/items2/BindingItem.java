/*
 * Turns a device model into a plain dashboard item through a DeviceBinder. The binder's tile
 * supplies the name, subtitle and icon, and when the binder returns a null tile the method returns
 * null as well.
 */
package app.devices.items2;

import android.content.Context;

import app.ui.devices.DeviceBinder;
import app.dashboard.DeviceItem;
import app.dashboard.SimpleItem;
import app.ui.devices.DeviceTileItem;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public class BindingItem extends DeviceMapper2 {

    private final DeviceBinder<DeviceTileItem> binder;

    BindingItem(Context context, Utils utils, DeviceBinder<DeviceTileItem> binder) {
        super(context, utils);
        this.binder = binder;
    }

    @Override
    public DeviceItem map(DeviceModel deviceModel) {
        DeviceTileItem item = binder.bind(deviceModel, context);
        if (item == null) {
            return null;
        }
        DeviceItem result = new SimpleItem();
        result.setName(item.getNameText());
        result.setSubtitleText(getState(item));
        result.setIcon(context.getDrawable(item.getIcon()));
        return result;
    }

    private String getState(DeviceTileItem item) {
        String text = item.getStateText();
        // Tiles without a live state text fall back to their default string resource, so the
        // subtitle shows that default text instead of null.
        if (text == null) {
            text = context.getString(item.getDefaultStateText());
        }
        return text;
    }
}
