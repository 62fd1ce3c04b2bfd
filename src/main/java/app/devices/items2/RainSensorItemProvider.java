/*
 * Maps the three rain sensor types to a pinned SimpleItem. The subtitle is the formatted reading
 * plus a unit text looked up by the sensor's situation key, the icon is banded by the amount of
 * rain, and the name is fixed per sensor type. Any other type maps to null. A reading that fails
 * to parse shows a dashed subtitle and the no-rain icon, and the failure is reported to Sentry.
 */
package app.devices.items2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.dashboard.DeviceItem;
import app.dashboard.SimpleItem;
import app.resources.ResourceIds;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.AbstractRainSensor;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public class RainSensorItemProvider extends DeviceMapper2 {

    RainSensorItemProvider(Context context, Utils utils) {
        super(context, utils);
    }

    @Override
    public DeviceItem map(DeviceModel deviceModel) {
        // Only the plain, current and 24-hour rain types pass, so the AbstractRainSensor cast
        // below holds for them.
        if (!(deviceModel.getType() == DeviceType.RAIN_SENSOR
                || deviceModel.getType() == DeviceType.RAIN_SENSOR_CURRENT
                || deviceModel.getType() == DeviceType.RAIN_SENSOR_24HOURS)
        ) return null;

        AbstractRainSensor rainSensor = (AbstractRainSensor) deviceModel;
        String deviceValue = rainSensor.getDeviceValue();
        String deviceState;
        // Stays -1 when parsing fails, which the icon bands below treat as no rain.
        float rainValue = -1;
        try {
            rainValue = Float.parseFloat(deviceValue);
            String resourceByResourceName =
                    app.resources.StringResources.getStringByResourceName(rainSensor.getSituationKey());
            // If the unit lookup or formatting throws, the catch replaces the whole subtitle, but
            // rainValue is already set, so the icon still follows the reading.
            deviceState = utils.getNumberFormatter().format(rainValue) + " " + resourceByResourceName;
        } catch (Exception e) {
            utils.getSentryHelper().captureExceptionWithMessage(e,
                    "Failed to parse device value for RainSensor");
            // Fallback subtitle uses the fixed rain unit string rather than the situation-key
            // lookup.
            deviceState = "-- " + context.getString(ResourceIds.ResourceIds2.rain_unit);

        }

        Drawable icon;
        // Bands: below 0.1 (including -1 from a failed parse) is none, 0.1 to under 2.5 is light,
        // 2.5 to under 7.5 is moderate, 7.5 and above is heavy; e.g. 3.0 picks the moderate icon.
        if (rainValue >= 0.1 && rainValue < 2.5) {
            icon = context.getDrawable(ResourceIds.DrawableIds.ic_rain_light);
        } else if (rainValue >= 2.5 && rainValue < 7.5) {
            icon = context.getDrawable(ResourceIds.DrawableIds.ic_rain_moderate);
        } else if (rainValue >= 7.5) {
            icon = context.getDrawable(ResourceIds.DrawableIds.ic_rain_heavy);
        } else {
            icon = context.getDrawable(ResourceIds.DrawableIds.ic_rain_none);
        }

        DeviceItem deviceItem = new SimpleItem();
        // The guard admits only these three types, so each item gets one of three fixed names.
        switch (deviceModel.getType()) {
            case RAIN_SENSOR:
                deviceItem.setName(context.getString(ResourceIds.ResourceIds2.rain_sensor_name));
                break;
            case RAIN_SENSOR_CURRENT:
                deviceItem.setName(context.getString(ResourceIds.ResourceIds2.rain_sensor_current_name));
                break;
            case RAIN_SENSOR_24HOURS:
                deviceItem.setName(context.getString(ResourceIds.ResourceIds2.rain_sensor_24hours_name));
                break;
            default:
                break;
        }

        // Every rain item is marked pinned, whatever its reading.
        deviceItem.setPinned(true);
        deviceItem.setIcon(icon);
        deviceItem.setSubtitleText(deviceState);

        return deviceItem;
    }

}
