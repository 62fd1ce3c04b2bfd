/*
 * Builds a DeviceItem from a DeviceModel by asking each registered mapper in turn and taking the
 * first non-null result. It then fills in the fields every item shares from the model.
 * createForFavorite first rejects Favorizable devices that report they cannot be favorited. Both
 * methods return null when no mapper matches.
 */
package app.dashboard;

import app.device.Favorizable;
import app.devices.items2.DeviceMapper2;
import app.devices.items2.MapperProvider;
import app.resources.ResourceIds2;

import android.content.Context;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;

public class DeviceItemFactory {

    private Context context;
    private MapperProvider providers;

    public DeviceItemFactory(Context context) {
        this.context = context;
        providers = BraderoApplication.getInstance().getSettingsComponent();
    }

    private void applyCommonFields(DeviceItem item, DeviceModel device) {

        item.setUuid(device.getUuid());
        item.setParentUuid(device.getParentUuid());

        // A name the mapper already set is kept, and the model's name is only a fallback.
        if (item.getName() == null) {
            item.setName(device.getName());
        }

        item.setConnected(device.isDeviceConnected());
        // The low-battery flag is set only for connected devices. For example, a disconnected
        // device with a low battery gets false.
        item.setBatteryLow(device.isBatteryLow() && device.isDeviceConnected());
        // Connected devices keep whatever subtitle the mapper set.
        if (!device.isDeviceConnected()) {
            item.setSubtitleText(context.getString(ResourceIds2.deviceNotConnected));
        }
    }

    private static boolean isSupported(DeviceModel device) {
        // A device that is not Favorizable always passes.
        return !(device instanceof Favorizable) || ((Favorizable) device).isFavorizable();
    }

    public DeviceItem createForFavorite(DeviceModel device) {
        if (!isSupported(device)) {
            return null;
        }

        // Mapper order decides the result when more than one mapper could handle the same device.
        for (DeviceMapper2 mapper : providers.getMappers()) {
            final DeviceItem deviceItem = mapper.map(device);
            if (deviceItem != null) {
                applyCommonFields(deviceItem, device);
                return deviceItem;
            }
        }

        return null;
    }

    public DeviceItem createItem(DeviceModel device) {
        for (DeviceMapper2 mapper : providers.getMappers()) {
            final DeviceItem deviceItem = mapper.map(device);
            if (deviceItem != null) {
                applyCommonFields(deviceItem, device);
                return deviceItem;
            }
        }

        return null;
    }

}
