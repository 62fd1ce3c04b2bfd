/*
 * Shows a light sensor's level as a SimpleItem, with a matching icon and text for levels 1, 2 and
 * 3. The raw value is parsed as a double and rounded. Any other result, including a parse failure,
 * keeps the low icon with an empty subtitle. Other models give null.
 */
package app.devices.items2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.dashboard.DeviceItem;
import app.dashboard.SimpleItem;
import app.resources.ResourceIds;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.LightSensor;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public class LightSensorMapper extends DeviceMapper2 {
    LightSensorMapper(Context context, Utils utils) {
        super(context, utils);
    }

    @Override
    public DeviceItem map(DeviceModel deviceModel) {
        if (deviceModel.getType() != DeviceType.LIGHT_SENSOR) {
            return null;
        }

        LightSensor lightSensor = (LightSensor) deviceModel;

        // The empty text and the low icon are the defaults for results outside 1 to 3.
        String text = "";
        Drawable drawable = context.getDrawable(ResourceIds.DrawableIds.light_level_low);

        int value;
        try {
            // "2.6" rounds to 3 and shows high, while "0.4" rounds to 0 and keeps the defaults.
            value = (int) Math.round(Double.parseDouble(lightSensor.getValue()));
        } catch (NumberFormatException | NullPointerException e) {
            utils.getSentryHelper().logException(e, "Failed to parse device value LightSensor");
            // -1 matches no level, so a failed parse shows the defaults.
            value = -1;
        }

        if (value == 3) {
            drawable = context.getDrawable(ResourceIds.DrawableIds.light_level_high);
            text = context.getString(ResourceIds.ResourceIds2.light_level_high);
        } else if (value == 2) {
            drawable = context.getDrawable(ResourceIds.DrawableIds.light_level_medium);
            text = context.getString(ResourceIds.ResourceIds2.light_level_medium);
        } else if (value == 1){
            drawable = context.getDrawable(ResourceIds.DrawableIds.light_level_low);
            text = context.getString(ResourceIds.ResourceIds2.light_level_low);
        }

        DeviceItem item = new SimpleItem();
        item.setIcon(drawable);
        item.setSubtitleText(text);
        return item;
    }
}
