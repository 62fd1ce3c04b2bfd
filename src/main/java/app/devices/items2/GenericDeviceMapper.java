/*
 * Builds a SimpleItem from whatever DeviceViewBinder produces for a model, copying the name, state
 * text and icon. It has no device-type check of its own, so it maps every model the binder returns
 * a tile for and gives null otherwise.
 */
package app.devices.items2;

import android.content.Context;

import app.dashboard.DeviceItem;
import app.dashboard.SimpleItem;
import app.devices.view.DeviceViewBinder;
import app.resources.ResourceIds;
import app.ui.devices.DeviceTileItem;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public class GenericDeviceMapper extends DeviceMapper2 {

    private final DeviceViewBinder deviceBinder;

    GenericDeviceMapper(Context context, Utils utils, DeviceViewBinder deviceBinder) {
        super(context, utils);
        this.deviceBinder = deviceBinder;
    }

    @Override
    public DeviceItem map(DeviceModel deviceModel) {
        DeviceTileItem tileItem = deviceBinder.bind(deviceModel, context);
        if (tileItem == null) {
            return null;
        }
        DeviceItem item = new SimpleItem();
        item.setName(tileItem.getNameText());
        item.setSubtitleText(tileItem.getStateText());
        // The icon resource id is also kept as the note, as a decimal string.
        item.setNote(String.valueOf(tileItem.getIcon()));
        try {
            item.setIcon(context.getDrawable(tileItem.getIcon()));
        } catch (Exception e) {
            item.setIcon(context.getDrawable(ResourceIds.DrawableIds.device_fallback ));
        }
        return item;
    }
}
