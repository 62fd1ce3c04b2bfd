/*
 * Maps a thermostat model to a SimpleItem with a fixed icon. Its subtitle is a localized label,
 * the temperature to one decimal place, and a literal °C. Models of any other device type yield
 * null.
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
import de.meldalio.smarthome.android.data.remotecontrol.Thermostat;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public class ThermostatItemProvider extends DeviceMapper2 {

    ThermostatItemProvider(Context conext, Utils utils) {
        super(conext, utils);
    }

    @Override
    public DeviceItem map(DeviceModel deviceModel) {
        if (deviceModel.getType() != DeviceType.THERMOSTAT) {
            return null;
        }

        Thermostat thermostat = (Thermostat) deviceModel;

        String temperature;
        try {
            // The value is formatted to one decimal in the default locale. For example, "21.46"
            // becomes "21.5", or "21,5" in a locale that uses a decimal comma.
            final float aValue = Float.parseFloat(thermostat.getTemperature());
            temperature = String.format(Locale.getDefault(), "%.1f", aValue);

        } catch (NumberFormatException | NullPointerException e) {
            // A null or unparseable temperature shows "--" and is reported to the Sentry helper,
            // and the item is still built.
            temperature = "--";

            utils.getSentryHelper().logException(e, "Failed to parse thermostat temperature");
        }

        // The °C suffix is fixed text, so it appears even next to the "--" placeholder.
        String label = String.format(
            Locale.getDefault(), "%s %s °C", context.getString(ResourceIds.ResourceIds2.thermostat_temperature_label), temperature
        );

        Drawable icon = context.getDrawable(ResourceIds.DrawableIds.ic_thermostat);

        DeviceItem item = new SimpleItem();
        item.setSubtitleText(label);
        item.setIcon(icon);

        return item;
    }
}
