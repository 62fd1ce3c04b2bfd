/*
 * Maps a temperature sensor model to a SimpleItem with a fixed icon. Its subtitle is a localized
 * label followed by the sensor value as the shared temperature formatter renders it. Models of any
 * other device type yield null.
 */
package app.devices.items2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.dashboard.DeviceItem;
import app.dashboard.SimpleItem;
import app.resources.ResourceIds;

import java.util.Locale;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.TemperatureSensor;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public class TemperatureItemProvider extends DeviceMapper2 {

    TemperatureItemProvider(Context conext, Utils utils) {
        super(conext, utils);
    }

    @Override
    public DeviceItem map(DeviceModel deviceModel) {
        if (deviceModel.getType() != DeviceType.TEMPERATURE) {
            return null;
        }

        TemperatureSensor sensor = (TemperatureSensor) deviceModel;
        String temperature = sensor.getValue();

        // The raw string value goes to the Utils temperature formatter unparsed. This method does
        // no parsing, null check or error logging of its own, unlike the thermostat and humidity
        // mappers.
        final String label = String.format(
            Locale.getDefault(), "%s %s", context.getString(ResourceIds.ResourceIds2.temperature_label),
            utils.getTemperatureFormatter().formatStringValue(temperature));

        final Drawable icon = context.getDrawable(ResourceIds.DrawableIds.ic_temperature);

        DeviceItem item = new SimpleItem();

        item.setIcon(icon);
        item.setSubtitleText(label);

        return item;
    }
}
