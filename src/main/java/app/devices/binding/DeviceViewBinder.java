package app.devices.binding;

import app.automation10.Device2;
import app.devices.items.ItemFactory;
import app.devices.items.ToggleItem;
import app.devices.wrapper.DeviceWrapper;
import app.devices4.ResourceResolver;
import app.ui.devices.DeviceBinder;
import app.ui.devices.DeviceTileDefaults;
import app.ui.devices.DeviceTileItem;

import android.content.Context;
import android.graphics.Bitmap;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A {@link DeviceBinder} implementation that only works for {@link DeviceWrapper} instances.
 */
public class DeviceViewBinder implements DeviceBinder<DeviceTileItem> {

    private static final Logger logger = LoggerFactory.getLogger(DeviceViewBinder.class);

    @Override
    public DeviceTileItem bind(DeviceModel deviceModel, Context context) {
        // Any other model type yields null, which callers must treat as "no tile".
        if (!(deviceModel instanceof DeviceWrapper)) return null;

        // Any failure while building the item is logged and turned into a null result, so one bad
        // device cannot break the tile list.
        try {
            // One resolver is shared by the item creation and the resulting tile, so the icon
            // lookup uses the same context.
            ResourceResolver fakeResources = new ResourceResolver(context);
            Device2 device2 = ((DeviceWrapper) deviceModel).getDevice();
            ToggleItem toggleItem = ItemFactory.instance.createToggleItem(device2, fakeResources);

            // A null toggle item also falls through to null.
            if (toggleItem != null) return new BoundDeviceView(toggleItem, fakeResources);

        } catch (Exception e) {
            logger.error("Cannot create view binding for [" + deviceModel + "]!", e);
        }

        return null;
    }

    /**
     * Device tile backed by a {@link ToggleItem}.
     */
    static class BoundDeviceView implements DeviceTileItem {

        /**
         * All state and text of the tile are read live from this item, so the tile reflects later
         * changes of the item.
         */
        private final ToggleItem device;

        private final ResourceResolver resources;

        private BoundDeviceView(ToggleItem device, ResourceResolver resources) {
            this.device = device;
            this.resources = resources;
        }


        /**
         * Returns the icon resource for the device tile.
         *
         * @return The resource icon to be used
         */
        @Override
        public int getIcon() {
            // The item's icon is mapped to a drawable id through the resolver kept from bind time.
            return resources.getDrawableId(device.getIcon());
        }

        /**
         * Returns the icon bitmap.
         *
         * @return The bitmap to be used
         */
        @Override
        public Bitmap getIconBitmap() {
            return DeviceTileDefaults.defaultIconBitmap(this);
        }

        @Override
        public int getControlIcon() {
            return DeviceTileDefaults.defaultControlIcon(this);
        }

        /**
         * Returns the device name.
         *
         * @return A string representation of device name
         */
        @Override
        public String getNameText() {
            return device.getTitle();
        }

        /**
         * Returns the state text
         *
         * @return A string representation of the device state
         */
        @Override
        public String getStateText() {
            return device.getSubtitle();
        }

        /**
         * Returns the default state text.
         *
         * @return -1, as there is no default state text
         */
        @Override
        public int getDefaultStateText() {
            // Callers must treat -1 as "no resource".
            return -1;
        }

        /**
         * Returns true, if the state text should be displayed
         *
         * @return true, if state text should be shown. False otherwise.
         */
        @Override
        public boolean shouldShowStateText() {
            return DeviceTileDefaults.defaultShouldShowStateText(this);
        }

        /**
         * Returns whether the state text should be scrolled inline.
         *
         * @return true, if state text should be scrolled inline. False otherwise
         */
        @Override
        public boolean shouldScrollStateText() {
            // The scroll flag is taken from the default switch-checked value, so it follows the
            // checked state rather than a separate scrolling rule.
            return DeviceTileDefaults.defaultSwitchChecked(this);
        }

        /**
         * Returns true, if the name text should be displayed
         *
         * @return true, if name text should be displayed. False otherwise
         */
        @Override
        public boolean shouldShowNameText() {
            return DeviceTileDefaults.defaultShouldShowNameText(this);
        }

        /**
         * Returns true, if the device should use the bitmap from getIconBitmap()
         *
         * @return true, if the device should use the bitmap from getIconBitmap(). False otherwise
         */
        @Override
        public boolean shouldUseBitmap() {
            return DeviceTileDefaults.defaultShouldUseBitmap(this);
        }

        /**
         * Indicates whether the device is a switch control device
         *
         * @return true, if the device has a switch. False otherwise
         */
        @Override
        public boolean hasSwitchControl() {
            return device.getSwitchControl();
        }

        /**
         * Returns whether the switch control is checked
         *
         * @return true, if the switch control is checked. False otherwise
         */
        @Override
        public boolean isSwitchControlChecked() {
            return device.getSwitchControlChecked();
        }

        /**
         * Returns whether the device has a device control.
         *
         * @return always false
         */
        @Override
        public boolean hasDeviceControl() {
            // Only the switch is offered; the container below exists exactly when a switch exists.
            return false;
        }

        /**
         * Returns whether the device has a control container.
         *
         * @return true, if the device has a control container. False otherwise
         */
        @Override
        public boolean hasDeviceControlContainer() {
            return device.getSwitchControl();
        }

    }

}
