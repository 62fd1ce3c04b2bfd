/*
 * Renders a hot-circuit model as a SimpleItem with a fixed icon and a subtitle of the circuit
 * label plus the temperature in °C. A missing temperature shows "--", and a value of exactly 0
 * shows the off text instead of a number. Other models give null.
 */
package app.devices.items2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.dashboard.DeviceItem;
import app.dashboard.SimpleItem;
import app.resources.ResourceIds;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.JunkersHotWaterState;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import java.util.Locale;

public class HotCircuitMapper extends DeviceMapper2 {
    HotCircuitMapper(Context context, Utils utils) {
        super(context, utils);
    }

    @Override
    public DeviceItem map(DeviceModel deviceModel) {
        if (deviceModel.getType() != DeviceType.JUNKERS_HOT_CIRCUIT_DEVICE) {
            return null;
        }

        JunkersHotWaterState junkersHotCircuitDevice = (JunkersHotWaterState) deviceModel;
        String text;

        if (junkersHotCircuitDevice.getTemperature() != null) {
            // getTemperatureValue is only read after the null check on getTemperature has passed.
            if (junkersHotCircuitDevice.getTemperatureValue() == 0) {
                text = context.getString(ResourceIds.ResourceIds2.state_off);
            } else {
                // The value gets one decimal in the device locale: 55 gives "55.0", or "55,0"
                // under a German locale.
                String temperature = String.format(Locale.getDefault(), "%.1f", junkersHotCircuitDevice.getTemperatureValue());
                text = String.format(Locale.getDefault(), "%s %s °C", context.getString(ResourceIds.ResourceIds2.hot_circuit_label), temperature);
            }
        } else {
            text = String.format(Locale.getDefault(), "%s %s °C", context.getString(ResourceIds.ResourceIds2.hot_circuit_label), "--");
        }

        Drawable drawable = context.getDrawable(ResourceIds.DrawableIds.hot_circuit);

        DeviceItem item = new SimpleItem();
        item.setSubtitleText(text);
        item.setIcon(drawable);
        return item;
    }
}
