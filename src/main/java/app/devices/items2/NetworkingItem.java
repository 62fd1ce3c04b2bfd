/*
 * Maps a device model to a plain item by copying the name, state text and icon from the
 * DeviceBinder tile; a null tile maps to null.
 */
package app.devices.items2;

import android.content.Context;

import app.ui.devices.DeviceBinder;
import app.dashboard.DeviceItem;
import app.dashboard.SimpleItem;
import app.ui.devices.DeviceTileItem;
import de.meldalio.networking.NetworkingFacade;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public class NetworkingItem extends DeviceMapper2 {

    private final DeviceBinder<DeviceTileItem> binder;

    NetworkingItem(Context context, Utils utils, NetworkingFacade networking, DeviceBinder<DeviceTileItem> binder) {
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
        // There is no default-text fallback here, unlike BindingItem, so a null state text is
        // passed on as the subtitle.
        result.setSubtitleText(item.getStateText());
        result.setIcon(context.getDrawable(item.getIcon()));
        return result;
    }
}
