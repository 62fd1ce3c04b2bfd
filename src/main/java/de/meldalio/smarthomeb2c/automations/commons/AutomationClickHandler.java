/*
 * Decides which automation click action to open for an entry, from its device id, its device type
 * string and an optional thing holder. resolveClickType runs a fixed series of checks and the
 * first match wins: special ids first, then fixed device types, then item devices by item kind,
 * then a catalog lookup by type, then the geofence and range sensor lists. Tablet mode is read
 * once at construction and picks the tablet variant where one exists. If nothing matches, the
 * result is null.
 */
package de.meldalio.smarthomeb2c.automations.commons;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.RemoteControlDevice;
import de.meldalio.smarthome.shared.devices.things.Item;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;

import hk.DeviceCatalog;

import ji.ItemDevice;

import nl.GeofenceSensor;
import nl.RangeSensor;

import yh.ThingHolder;

public class AutomationClickHandler {

    /**
     * Read once from layoutConfiguration.a() in the constructor and never updated, so a later
     * change in layout does not affect results.
     */
    private boolean tabletMode;
    private DeviceCatalog deviceCatalog;

    public AutomationClickHandler(LayoutConfiguration layoutConfiguration, DeviceCatalog deviceCatalog) {
        tabletMode = layoutConfiguration.a();
        this.deviceCatalog = deviceCatalog;
    }

    /**
     * A null thing gives false, so callers may pass null when no holder is known.
     */
    private boolean isRemoteControl(ThingHolder thing) {
        return thing != null && thing.a() instanceof RemoteControlDevice;
    }

    /**
     * deviceId must be non-null because methods are called on it directly, while deviceType may be
     * null since it is only ever the argument of equals. For example, id "time_state_x" on a
     * tablet returns TIME_STATE_TABLET whatever the type is.
     */
    public AutomationClickType resolveClickType(String deviceId, String deviceType, ThingHolder thing) {

        if (deviceId.equalsIgnoreCase("home_state_id")) {
            return AutomationClickType.HOME_STATE;
        }

        if (deviceId.startsWith("time_state_")) {
            if (tabletMode) {
                return AutomationClickType.TIME_STATE_TABLET;
            } else {
                return AutomationClickType.TIME_STATE;
            }
        }

        // The first type is compared case-sensitively and the second case-insensitively.
        if (DeviceType.CAMERA_SENSOR.toString().equals(deviceType) ||
                DeviceType.ROXXTER_BELNOVIO.toString().equalsIgnoreCase(deviceType)) {
            return AutomationClickType.MULTIPLE_SELECTION_DEVICE;
        } else if (DeviceType.LUX_SENSOR.toString().equals(deviceType)) {
            if (tabletMode) {
                return AutomationClickType.LUX_SENSOR_DEVICE_DETAILS_TABLET;
            } else {
                return AutomationClickType.LUX_SENSOR_DEVICE_DETAILS;
            }
        }


        if (DeviceType.ITEM_DEVICE.toString().equals(deviceType)) {

            // For an item-device type, h(deviceId) must yield an ItemDevice, or the cast fails.
            ItemDevice itemDevice = (ItemDevice) deviceCatalog.h(deviceId);

            Item item = itemDevice.k();

            // A null item or any other item kind falls through to the later checks.
            if (item != null && ("doorLock".equals(item.q()) ||
                    "gpsTracker".equalsIgnoreCase(item.q()))) {
                return AutomationClickType.MULTIPLE_SELECTION_DEVICE;
            }


        }

        // A non-null entry for the type wins before the geofence and range lists are searched.
        if (deviceCatalog.f(deviceType) != null) {
            return AutomationClickType.SIMPLE_SENSOR_DEVICE_DETAILS;
        }

        // A matching geofence sensor gives geofence details only when the holder wraps a remote
        // control, and simple details otherwise.
        for (GeofenceSensor geofenceSensor : deviceCatalog.n().c()) {
            if (geofenceSensor.k().equalsIgnoreCase(deviceType)) {
                if (isRemoteControl(thing)) {
                    if (tabletMode) {
                        return AutomationClickType.GEOFENCE_SENSOR_DEVICE_DETAILS_TABLET;
                    } else {
                        return AutomationClickType.GEOFENCE_SENSOR_DEVICE_DETAILS;
                    }
                } else {
                    return AutomationClickType.SIMPLE_SENSOR_DEVICE_DETAILS;
                }
            }
        }

        // Reached only when no geofence sensor matched; the type is matched case-insensitively
        // against each k().
        for (RangeSensor rangeSensor : deviceCatalog.n().b()) {
            if (rangeSensor.k().equalsIgnoreCase(deviceType)) {
                if (tabletMode) {
                    return AutomationClickType.RANGE_SENSOR_DEVICE_DETAILS_TABLET;
                } else {
                    return AutomationClickType.RANGE_SENSOR_DEVICE_DETAILS;
                }
            }
        }
        // No rule matched, so callers must handle null.
        return null;
    }

    /**
     * Tablet variants sit beside their phone counterparts; only constant names matter, since no
     * ordinal is used here.
     */
    public enum AutomationClickType {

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
