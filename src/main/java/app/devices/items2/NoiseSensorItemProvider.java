/*
 * Turns a noise-sensor device model into a dashboard SimpleItem with a noise icon and a subtitle
 * made of the rounded reading and its unit. Models of any other type map to null. A missing,
 * "undefined" or unparseable reading keeps a dashed placeholder subtitle, and parse failures are
 * only logged.
 */
package app.devices.items2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.dashboard.DeviceItem;
import app.dashboard.SimpleItem;
import app.resources.ResourceIds;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.NoiseSensor;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NoiseSensorItemProvider extends DeviceMapper2 {

    private static final Logger logger = LoggerFactory.getLogger(NoiseSensorItemProvider.class);

    NoiseSensorItemProvider(Context context, Utils utils) {
        super(context, utils);
    }

    @Override
    public DeviceItem map(DeviceModel deviceModel) {
        // The type is checked before the cast, so the NoiseSensor cast cannot fail for other
        // device types.
        if (deviceModel.getType() != DeviceType.NOISE_SENSOR) return null;

        DeviceItem deviceItem = new SimpleItem();
        // Placeholder subtitle, kept whenever the value is null, "undefined" or fails to parse.
        String deviceState = String.format(Locale.getDefault(), "-- %s",
                context.getString(ResourceIds.ResourceIds2.noise_sensor_unit));

        NoiseSensor noiseSensor = (NoiseSensor) deviceModel;
        Drawable icon = context.getDrawable(ResourceIds.DrawableIds.ic_noise_sensor);
        String deviceValue = noiseSensor.getValue();
        if (deviceValue != null && !"undefined".equals(deviceValue)) {
            try {
                // Rounds to the nearest integer: "41.6" gives 42, so the subtitle becomes "42 "
                // followed by the unit string.
                int intValue = Math.round(Float.parseFloat(deviceValue));
                deviceState = String.format(Locale.getDefault(), "%d %s", intValue,
                        context.getString(ResourceIds.ResourceIds2.noise_sensor_unit));
            } catch (Exception e) {
                // The error is logged only, without the exception, and the placeholder subtitle
                // stays in place.
                logger.error("Failed to parse device value NoiseSensor: {}", deviceValue);
            }
        }

        deviceItem.setIcon(icon);
        deviceItem.setSubtitleText(deviceState);

        return deviceItem;
    }

}
