/*
 * Maps an air pressure sensor model to a SimpleItem with a fixed pressure icon. Its subtitle is
 * the rounded value followed by the localized unit string. Models of any other device type yield
 * null.
 */
package app.devices.items2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.dashboard.DeviceItem;
import app.dashboard.SimpleItem;
import app.resources.ResourceIds;

import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.AirPressureSensor;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public class AirPressureItemProvider extends DeviceMapper2 {
    private static final Logger LOGGER = LoggerFactory.getLogger(AirPressureItemProvider.class);

    AirPressureItemProvider(Context conext, Utils utils) {
        super(conext, utils);
    }

    @Override
    public DeviceItem map(DeviceModel deviceModel) {
        if (deviceModel.getType() != DeviceType.AIR_PRESSURE_SENSOR) {
            return null;
        }

        AirPressureSensor pressure = (AirPressureSensor) deviceModel;

        // This is the placeholder, "--" followed by the unit. It stays in place when the value is
        // null, "undefined" or unparseable.
        String label = String.format(
            Locale.getDefault(), "-- %s", context.getString(ResourceIds.ResourceIds2.air_pressure_unit));

        Drawable icon = context.getDrawable(ResourceIds.DrawableIds.ic_air_pressure);

        final String value = pressure.getValue();

        if (value != null && !"undefined".equals(value)) {
            try {
                // For example, "1013.6" rounds to 1014 and gives "1014" plus the unit, using the
                // default locale's digits.
                final int iValue = Math.round(Float.parseFloat(value));
                label = String.format(Locale.getDefault(), "%d %s", iValue, context.getString(ResourceIds.ResourceIds2.air_pressure_unit));

            } catch (Exception e) {
                // Any parse failure is only logged through SLF4J, so the placeholder label built
                // above remains.
                LOGGER.error("Failed to parse device value AirPressureSensor: {}", value);
            }
        }

        final DeviceItem item = new SimpleItem();
        item.setIcon(icon);
        item.setSubtitleText(label);

        return item;
    }
}
