/*
 * Turns a CO2 sensor model into a dashboard SimpleItem. Its subtitle shows the reading rounded to
 * a whole number with the unit, and its icon switches to the high variant at 1000 or more. Models
 * of any other type give null.
 */
package app.devices.items2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.dashboard.DeviceItem;
import app.dashboard.SimpleItem;
import app.resources.ResourceIds;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.Co2SensorState;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import java.util.Locale;

public class Co2SensorMapper extends DeviceMapper2 {
    Co2SensorMapper(Context context, Utils utils) {
        super(context, utils);
    }

    @Override
    public DeviceItem map(DeviceModel deviceModel) {
        if (deviceModel.getType() != DeviceType.CO2_SENSOR) {
            return null;
        }

        Drawable drawable = context.getDrawable(ResourceIds.DrawableIds.co2_normal);
        String unit = context.getString(ResourceIds.ResourceIds2.co2_unit);
        // This placeholder stays when the value is null or cannot be parsed. Note the two spaces
        // before the unit.
        String text = String.format(Locale.getDefault(), "--  %s", unit);
        // The cast relies on the type check above: a CO2_SENSOR model that is not a Co2SensorState
        // would throw ClassCastException.
        String value = ((Co2SensorState) deviceModel).getValue();

        if (value != null) {
            try {
                // Math.round on a float rounds half up, so "999.5" becomes 1000 and already gets
                // the high icon.
                int valueInt = Math.round(Float.parseFloat(value));
                text = String.format(Locale.getDefault(), "%d %s", valueInt, unit);
                if (1000 <= valueInt) {
                    drawable = context.getDrawable(ResourceIds.DrawableIds.co2_high);
                }
            } catch (NumberFormatException|NullPointerException e) {
                // On failure the placeholder text and the normal icon remain, and the raw string
                // is logged next to the exception.
                utils.getSentryHelper().logException(e, "Failed to parse device value CO2Sensor: " + value);
            }
        }

        DeviceItem item = new SimpleItem();
        item.setIcon(drawable);
        item.setSubtitleText(text);
        return item;
    }
}
