/*
 * Builds device tiles for irrigation devices from the cloneDevice result and the context taken at
 * bind time; other model types give null. The icon and the switch state follow the on/off state.
 * The switch and its container appear only while the device is connected. The state text depends
 * on the on/off state and the time left until the end time. The remaining display choices come
 * from DeviceTileDefaults.
 */
package viewbinding;

import android.content.Context;
import android.graphics.Bitmap;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;

import app.resources.DrawableIds;
import app.resources.StringIds;
import app.ui.devices.DeviceBinder;
import app.ui.devices.DeviceTileDefaults;
import app.ui.devices.DeviceTileItem;

import garden.device.IrrigationDevice;

import java.util.Date;

public class SwitchBinder implements DeviceBinder<DeviceTileItem> {
    private static class SwitchItem implements DeviceTileItem {
        private final Context context;
        private final IrrigationDevice device;

        @Override
        public int getControlIcon() {
            return DeviceTileDefaults.defaultControlIcon(this);
        }

        @Override
        public int getDefaultStateText() {
            return StringIds.irrigationStateOff;
        }

        @Override
        public int getIcon() {
            return this.device.getOnOffState() == IrrigationDevice.OnOffState.ON ? DrawableIds.irrigationOn : DrawableIds.irrigationOff;
        }

        @Override
        public Bitmap getIconBitmap() {
            return DeviceTileDefaults.defaultIconBitmap(this);
        }

        @Override
        public String getNameText() {
            return this.device.getFunctionalNameOrName();
        }

        @Override
        public String getStateText() {
            // Any state other than ON, not just OFF, shows the off text.
            if (this.device.getOnOffState() != IrrigationDevice.OnOffState.ON) {
                return this.context.getString(StringIds.irrigationStateOff);
            }
            Date endTime = this.device.getEndTime();
            // A device that is ON but has no end time shows empty state text instead of a
            // countdown.
            if (endTime == null) {
                return "";
            }
            long minutesUntil = DateTimeUtils.minutesUntil(endTime);
            // Only more than one minute left shows a count: 5 gives the minutes-left text with 5,
            // while 1 or less gives the ending-soon text.
            if (minutesUntil > 1) {
                return this.context.getString(StringIds.irrigationMinutesLeft, Long.valueOf(minutesUntil));
            }
            return this.context.getString(StringIds.irrigationEndingSoon);
        }

        @Override
        public boolean hasDeviceControl() {
            return false;
        }

        @Override
        public boolean hasDeviceControlContainer() {
            // The control container and the switch both hide while the device is disconnected.
            return this.device.isDeviceConnected();
        }

        @Override
        public boolean hasSwitchControl() {
            return this.device.isDeviceConnected();
        }

        @Override
        public boolean isSwitchControlChecked() {
            return this.device.getOnOffState() == IrrigationDevice.OnOffState.ON;
        }

        @Override
        public boolean shouldScrollStateText() {
            return DeviceTileDefaults.defaultSwitchChecked(this);
        }

        @Override
        public boolean shouldShowNameText() {
            return DeviceTileDefaults.defaultShouldShowNameText(this);
        }

        @Override
        public boolean shouldShowStateText() {
            return DeviceTileDefaults.defaultShouldShowStateText(this);
        }

        @Override
        public boolean shouldUseBitmap() {
            return DeviceTileDefaults.defaultShouldUseBitmap(this);
        }

        private SwitchItem(IrrigationDevice device, Context context) {
            // The tile keeps the cloneDevice result rather than the passed model and never
            // refreshes it, so a newer on/off state or end time shows only after a new bind.
            this.device = device.cloneDevice();
            this.context = context;
        }
    }

    @Override
    public DeviceTileItem bind(DeviceModel deviceModel, Context context) {
        if (deviceModel instanceof IrrigationDevice) {
            return new SwitchItem((IrrigationDevice) deviceModel, context);
        }
        return null;
    }
}
