/*
 * Maps a power consumption sensor model to a SimpleItem whose icon is chosen from the raw reading
 * and whose subtitle shows that reading to one decimal with its unit. Other device types map to
 * null. A null or non-numeric reading is reported to Sentry and shown as a dashed placeholder.
 */
package app.devices.items2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.dashboard.DeviceItem;
import app.dashboard.SimpleItem;
import app.resources.ResourceIds;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.PowerConsumptionSensor;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import java.util.Locale;

public class PowerConsumptionItemProvider extends DeviceMapper2 {

    PowerConsumptionItemProvider(Context context, Utils utils) {
        super(context, utils);
    }

    @Override
    public DeviceItem map(DeviceModel deviceModel) {
        if (deviceModel.getType() != DeviceType.POWER_CONSUMPTION_SENSOR) return null;

        PowerConsumptionSensor powerConsumptionSensor = (PowerConsumptionSensor) deviceModel;
        String deviceValue = powerConsumptionSensor.getValue();
        // The icon is picked from the unparsed string, so it is set even when parsing below fails.
        Drawable icon = context.getDrawable(
                utils.getDeviceUiHelper().getConsumptionIcon(deviceValue));
        String deviceState;
        try {
            double powerValue = Double.parseDouble(deviceValue);
            // One decimal in the default locale, e.g. "123.456" gives "123.5" and the unit, or
            // "123,5" in a comma-decimal locale.
            deviceState = String.format(Locale.getDefault(), "%.1f %s", powerValue,
                    context.getString(ResourceIds.ResourceIds2.power_consumption_unit)
            );
        } catch (Exception e) {
            // Double.parseDouble throws for null as well as for non-numeric text; both end here
            // with the placeholder subtitle.
            utils.getSentryHelper().captureExceptionWithMessage(e,
                    "Failed to parse device value from PowerConsumption");
            deviceState = String.format(Locale.getDefault(), "- - %s",
                    context.getString(ResourceIds.ResourceIds2.power_consumption_unit));
        }

        DeviceItem deviceItem = new SimpleItem();
        deviceItem.setIcon(icon);
        deviceItem.setSubtitleText(deviceState);

        return deviceItem;
    }

}
