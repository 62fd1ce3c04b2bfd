/*
 * Turns a mower model into a device tile, with StatusStyles choosing the icon and the state text
 * for the mower. bind returns null for any other model type. The tile keeps the cloneDevice result
 * and the context taken at bind time. It always shows a switch and a control container and never a
 * device control. The switch reads as checked only while the power state is ON. The remaining
 * display choices come from DeviceTileDefaults.
 */
package viewbinding;

import android.content.Context;
import android.graphics.Bitmap;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

import app.resources.StringIds;
import app.status2.StatusStyles;
import app.ui.devices.DeviceBinder;
import app.ui.devices.DeviceTileDefaults;
import app.ui.devices.DeviceTileItem;

import garden.device.MowerDevice;

public class MowerBinder implements DeviceBinder<DeviceTileItem> {
    private final StatusStyles presenter;

    public MowerBinder(StatusStyles statusPresenter) {
        this.presenter = statusPresenter;
    }

    @Override
    public DeviceTileItem bind(DeviceModel deviceModel, Context context) {
        if (deviceModel instanceof MowerDevice) {
            return new MowerItem((MowerDevice) deviceModel, context);
        }
        return null;
    }

    private class MowerItem implements DeviceTileItem {
        private final Context context;
        private final MowerDevice device;

        @Override
        public int getControlIcon() {
            return DeviceTileDefaults.defaultControlIcon(this);
        }

        @Override
        public int getDefaultStateText() {
            return StringIds.mowerDefaultState;
        }

        @Override
        public int getIcon() {
            // The icon comes from the outer binder's presenter, applied to the mower stored at
            // bind time.
            return MowerBinder.this.presenter.getIconRes(this.device);
        }

        @Override
        public Bitmap getIconBitmap() {
            return DeviceTileDefaults.defaultIconBitmap(this);
        }

        @Override
        public String getNameText() {
            return this.device.getName();
        }

        @Override
        public String getStateText() {
            // The presenter returns a string resource id, which is turned into text through the
            // context stored at bind time.
            return this.context.getString(MowerBinder.this.presenter.getTextRes(this.device));
        }

        @Override
        public boolean hasDeviceControl() {
            return false;
        }

        @Override
        public boolean hasDeviceControlContainer() {
            return true;
        }

        @Override
        public boolean hasSwitchControl() {
            return true;
        }

        @Override
        public boolean isSwitchControlChecked() {
            return this.device.getPowerState() == MowerDevice.PowerState.ON;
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

        private MowerItem(MowerDevice device, Context context) {
            // The tile keeps the cloneDevice result rather than the passed model and never
            // refreshes it, so newer mower state shows only after a new bind.
            this.device = device.cloneDevice();
            this.context = context;
        }
    }
}
