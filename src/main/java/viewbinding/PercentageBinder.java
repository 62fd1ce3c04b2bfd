/*
 * Binds soil moisture sensors to a display state with a fixed icon and description and with the
 * sensor value shown as a percentage; any other model gives null.
 */
package viewbinding;

import android.content.Context;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

import app.resources.DrawableIds;
import app.resources.StringIds;
import app.ui.devices.DeviceBinder;
import app.ui.devices.DisplayState;

import garden.device.SoilMoistureSensor;

public class PercentageBinder implements DeviceBinder<DisplayState> {
    @Override
    public DisplayState bind(DeviceModel deviceModel, Context context) {
        if (deviceModel instanceof SoilMoistureSensor) {
            return new PercentageItem((SoilMoistureSensor) deviceModel);
        }
        return null;
    }

    /**
     * Holds the passed sensor itself, with no clone, so getStateText reads whatever value the
     * sensor has when it is called.
     */
    static class PercentageItem implements DisplayState {
        private final SoilMoistureSensor device;

        @Override
        public int getContentDescription() {
            return StringIds.soilMoistureDescription;
        }

        @Override
        public int getDefaultStateText() {
            // -1 here means there is no default state text resource.
            return -1;
        }

        @Override
        public int getIcon() {
            return DrawableIds.soilMoisture;
        }

        @Override
        public String getStateText() {
            // The value is followed by a percent sign, so a value of 42 shows as "42%".
            return this.device.getValue() + "%";
        }

        private PercentageItem(SoilMoistureSensor device) {
            this.device = device;
        }
    }
}
