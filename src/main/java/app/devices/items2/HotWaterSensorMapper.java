/*
 * Shows a hot-water sensor reading as a SimpleItem: the label plus the raw value run through the
 * temperature formatter. The icon becomes the hot variant above 40. Other models give null.
 */
package app.devices.items2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.dashboard.DeviceItem;
import app.dashboard.SimpleItem;
import app.resources.ResourceIds;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.JunkersHotWaterSensor;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import java.util.Locale;

public class HotWaterSensorMapper extends DeviceMapper2 {
    HotWaterSensorMapper(Context context, Utils utils) {
        super(context, utils);
    }

    @Override
    public DeviceItem map(DeviceModel deviceModel) {
        if (deviceModel.getType() != DeviceType.JUNKERS_HOT_WATER_SENSOR) {
            return null;
        }

        JunkersHotWaterSensor junkersHotWaterSensor = (JunkersHotWaterSensor) deviceModel;
        String numericValue = junkersHotWaterSensor.getValue();

        Drawable drawable = context.getDrawable(ResourceIds.DrawableIds.hot_water_sensor);
        try {
            // Parsing only picks the icon: "40" keeps the normal icon, while "40.5" switches to
            // hot.
            float value = Float.parseFloat(numericValue);
            if (value > 40) {
                drawable = context.getDrawable(ResourceIds.DrawableIds.hot_water_sensor_hot);
            }
        } catch (NumberFormatException | NullPointerException e) {
            utils.getSentryHelper().logException(e, "Failed to format temperature unit");
        } finally {
            // This runs whether or not parsing succeeded. The subtitle is always the formatter's
            // output for the raw string, so a null or unparsable value still reaches the
            // formatter.
            numericValue = utils.getTemperatureFormatter().formatStringValue(numericValue);
        }

        String text = String.format(Locale.getDefault(), "%s %s", context.getString(ResourceIds.ResourceIds2.hot_water_sensor_label), numericValue);

        DeviceItem item = new SimpleItem();
        item.setIcon(drawable);
        item.setSubtitleText(text);

        return item;
    }
}
