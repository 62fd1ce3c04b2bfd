/*
 * Turns an air humidity sensor model into a dashboard SimpleItem. Its subtitle shows the rounded
 * humidity percentage and its icon marks the value as low, normal or high. Models of any other
 * device type yield null. The context and utils it uses come from the DeviceMapper2 base.
 */
package app.devices.items2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.dashboard.DeviceItem;
import app.dashboard.SimpleItem;
import app.resources.ResourceIds;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.AirHumiditySensor;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public class AirHumidityItemProvider extends DeviceMapper2 {

    AirHumidityItemProvider(Context conext, Utils utils) {
        super(conext, utils);
    }

    @Override
    public DeviceItem map(DeviceModel deviceModel) {
        if (deviceModel.getType() != DeviceType.AIR_HUMIDITY_SENSOR) {
            return null;
        }

        AirHumiditySensor sensor = (AirHumiditySensor) deviceModel;

        final String humidity = sensor.getHumidity();
        String label = "- %";
        Drawable icon;

        // A null value, or the literal text "null", keeps the "- %" placeholder and takes the
        // normal icon.
        if (humidity != null && !"null".equals(sensor.getHumidity())) {
            try {
                // Rounding comes before banding: 39.6 becomes 40 and 60.4 becomes 60, both normal,
                // while 39.4 becomes 39 (low) and 60.5 becomes 61 (high).
                final int iValue = Math.round(Float.parseFloat(sensor.getHumidity()));

                if (iValue < 40) {
                    icon = context.getDrawable(ResourceIds.DrawableIds.ic_humidity_low);

                } else if (iValue > 60) {
                    icon = context.getDrawable(ResourceIds.DrawableIds.ic_humidity_high);

                } else {
                    icon = context.getDrawable(ResourceIds.DrawableIds.ic_humidity_normal);
                }

                label = iValue + " %";

            } catch (NumberFormatException | NullPointerException e) {
                // An unparseable value is reported through the Sentry helper, and the item still
                // shows the placeholder label with the normal icon.
                utils.getSentryHelper().logException(e, "Failed to parse device value Air Humidity");
                icon = context.getDrawable(ResourceIds.DrawableIds.ic_humidity_normal);
            }
        } else {
            icon = context.getDrawable(ResourceIds.DrawableIds.ic_humidity_normal);
        }

        final DeviceItem item = new SimpleItem();
        item.setSubtitleText(label);
        item.setIcon(icon);

        return item;
    }
}
