/*
 * Maps climate control devices to simple items. The icon follows the AC on/off state. The subtitle
 * combines the manual or auto mode string with the temperature of a sensor found through the
 * DeviceRepository.
 */
package app.devices.items2;

import android.content.Context;

import app.dashboard.DeviceItem;
import app.dashboard.SimpleItem;
import app.devicemenu.DeviceRepository;
import app.resources.DrawableIds;
import app.resources.StringIds;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.TemperatureSensor;
import de.meldalio.smarthome.android.data.remotecontrol.climatecontrol.ClimateControlDevice;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.devices.climatecontrol.commons.GetClimateControlTemperature;

public class ClimateControlItem extends DeviceMapper2 {

    private final DeviceRepository repository;

    ClimateControlItem(Context context, Utils utils, DeviceRepository repository) {
        super(context, utils);
        this.repository = repository;
    }

    @Override
    public DeviceItem map(DeviceModel deviceModel) {

        if (DeviceType.CLIMATE_CONTROL != deviceModel.getType()) {
            return null;
        }

        ClimateControlDevice climate = (ClimateControlDevice) deviceModel;
        int icon = climate.getAcState() ? DrawableIds.climateOn : DrawableIds.climateOff;
        String subtext = "";

        // A null sensor leaves the subtitle empty, so the mode is not shown either.
        TemperatureSensor temperatureSensor = GetClimateControlTemperature.findTemperatureSensor(climate, repository);
        if (temperatureSensor != null) {
            double temperature = 0;
            // Non-numeric readings are never parsed; they produce an empty temperature text, but
            // the mode string is still formatted with it.
            boolean isNumeric = utils.getNumbers().isNumeric(temperatureSensor.getValue());

            if (isNumeric) {
                temperature = Double.valueOf(temperatureSensor.getValue());
            }

            // Uses the default locale, grouping and one decimal: a reading of 21.46 becomes "21.5"
            // followed by the unit string.
            String temperatureText = isNumeric
                    ? String.format("%1$,.1f", temperature) + context.getString(StringIds.temperatureUnit)
                    : "";

            int modeTextId = climate.isInManualMode()
                    ? StringIds.climateManualMode
                    : StringIds.climateAutoMode;
            subtext = context.getString(modeTextId, temperatureText);
        }

        DeviceItem item = new SimpleItem();
        item.setSubtitleText(subtext);
        item.setIcon(context.getDrawable(icon));

        return item;
    }
}
