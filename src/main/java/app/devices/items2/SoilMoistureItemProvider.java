/*
 * Maps a garden soil moisture sensor model to a SimpleItem with a fixed icon and a percentage
 * subtitle. Models of any other device type yield null.
 */
package app.devices.items2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.dashboard.DeviceItem;
import app.dashboard.SimpleItem;
import app.resources.ResourceIds;

import garden.device.SoilMoistureSensor;

import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

public class SoilMoistureItemProvider extends DeviceMapper2 {

    SoilMoistureItemProvider(Context conext, Utils utils) {
        super(conext, utils);
    }

    @Override
    public DeviceItem map(DeviceModel deviceModel) {
        if (deviceModel.getType() != DeviceType.GARDEN_SENSOR_SOIL_MOISTURE) {
            return null;
        }

        SoilMoistureSensor sensor = (SoilMoistureSensor) deviceModel;

        // getValue is concatenated as it is, with no parsing, rounding or space before the sign.
        // For example, 42 gives "42%".
        String label = sensor.getValue() + "%";

        Drawable icon = context.getDrawable(ResourceIds.DrawableIds.ic_soil_moisture);

        DeviceItem item = new SimpleItem();
        item.setIcon(icon);
        item.setSubtitleText(label);

        return item;
    }
}
