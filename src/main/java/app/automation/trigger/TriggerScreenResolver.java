/*
 * Chooses which trigger screen to open from a trigger name, the device's state-type text and the
 * matched device item. It checks name patterns first, then fixed device types, then groups and the
 * configured simple and range device lists held by HomeStateManager. The tablet layout, read once
 * at construction, selects the _TABLET variant where one exists. The first matching check wins,
 * and null means no screen applies.
 */
package app.automation.trigger;

import app.command.Item;

import automation.rules.DeviceItem;

import analytics.HomeStateManager;

import app.device.item.ItemDevice;

import app.devicemodel.action.RangeAction;
import app.devicemodel.action.SimpleAction;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.TriggerTypesProvider;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;

public class TriggerScreenResolver {

    private boolean isTablet;
    private HomeStateManager cache;

    public TriggerScreenResolver(LayoutConfiguration layoutConfiguration, HomeStateManager cache) {
        this.isTablet = layoutConfiguration.isTabletLayout();
        this.cache = cache;
    }

    /**
     * Example: the name "time_state_2" on a phone yields TIME_STATE whatever stateType holds,
     * because the name checks run before any type check.
     */
    public ScreenType resolveScreen(String type, String stateType, DeviceItem entry) {
        // The home-state name is compared ignoring case; the time prefix below is case-sensitive.
        if (type.equalsIgnoreCase("home_state_id")) {
            return ScreenType.HOME_STATE;
        }

        if (type.startsWith("time_state_")) {
            if (isTablet) {
                return ScreenType.TIME_STATE_TABLET;
            } else {
                return ScreenType.TIME_STATE;
            }
        }

        // The camera type is compared exactly, the second type ignoring case.
        if (DeviceType.CAMERA_SENSOR.toString().equals(stateType) ||
                DeviceType.ROXXTER_BELNOVIO.toString().equalsIgnoreCase(stateType)) {
            return ScreenType.MULTIPLE_SELECTION_DEVICE;
        }

        if (DeviceType.LUX_SENSOR.toString().equals(stateType)) {
            if (isTablet) {
                return ScreenType.LUX_SENSOR_DEVICE_DETAILS_TABLET;
            } else {
                return ScreenType.LUX_SENSOR_DEVICE_DETAILS;
            }
        }

        if (DeviceType.ITEM_DEVICE.toString().equals(stateType)) {
            // Looks up the device by the trigger name and casts it to ItemDevice; only a door lock
            // or GPS tracker item goes to multiple selection, and any other item falls through to
            // the checks below.
            ItemDevice device = (ItemDevice) cache.getDevice(type);
            Item item = device.getDevice();
            if (item != null && ("doorLock".equals(item.getType()) || "gpsTracker".equalsIgnoreCase(item.getType()))) {
                return ScreenType.MULTIPLE_SELECTION_DEVICE;
            }
        }

        // A group registered under the state type gets the simple detail screen, ahead of the
        // configured device lists.
        if (cache.findGroup(stateType) != null) {
            return ScreenType.SIMPLE_SENSOR_DEVICE_DETAILS;
        }

        for (SimpleAction action : cache.getConfig().getSimpleDevices()) {
            if (action.getDeviceType().equalsIgnoreCase(stateType)) {
                // Simple devices whose model is a TriggerTypesProvider get the geofence screen
                // instead of the simple one.
                if (isRemoteControlItem(entry)) {
                    if (isTablet) {
                        return ScreenType.GEOFENCE_SENSOR_DEVICE_DETAILS_TABLET;
                    } else {
                        return ScreenType.GEOFENCE_SENSOR_DEVICE_DETAILS;
                    }
                }
                return ScreenType.SIMPLE_SENSOR_DEVICE_DETAILS;
            }
        }

        for (RangeAction action : cache.getConfig().getRangeDevices()) {
            if (action.getDeviceType().equalsIgnoreCase(stateType)) {
                if (isTablet) {
                    return ScreenType.RANGE_SENSOR_DEVICE_DETAILS_TABLET;
                } else {
                    return ScreenType.RANGE_SENSOR_DEVICE_DETAILS;
                }
            }
        }
        // Nothing matched; the presenter then opens no screen.
        return null;
    }

    private boolean isRemoteControlItem(DeviceItem item) {
        return item != null && item.getDevice() instanceof TriggerTypesProvider;
    }

    /**
     * Tablet variants are returned only in tablet layout; home state, simple sensor and multiple
     * selection have no tablet variant.
     */
    public enum ScreenType {
        HOME_STATE,
        TIME_STATE,
        SIMPLE_SENSOR_DEVICE_DETAILS,
        MULTIPLE_SELECTION_DEVICE,
        RANGE_SENSOR_DEVICE_DETAILS_TABLET,
        TIME_STATE_TABLET,
        RANGE_SENSOR_DEVICE_DETAILS,
        LUX_SENSOR_DEVICE_DETAILS,
        LUX_SENSOR_DEVICE_DETAILS_TABLET,
        GEOFENCE_SENSOR_DEVICE_DETAILS,
        GEOFENCE_SENSOR_DEVICE_DETAILS_TABLET
    }
}
