/*
 * Turns a device model into an overview tile for a climate control unit, or yields null for any
 * other kind of device. bind looks up the unit's temperature sensor through the device repository
 * and wraps the unit, that sensor, the context and the logger in a private tile item. The tile
 * answers each display query from what it was given: the icon and the switch state follow the AC
 * state, the switch appears only while the unit is connected, and the state text embeds the sensor
 * reading with one decimal place and a degree sign. Shared layout choices are delegated to
 * DeviceTileDefaults.
 */
package de.meldalio.smarthomeb2c.devices.climatecontrol.remotecontrol.overview;

import app.resources.DrawableIds;
import app.resources.StringIds;

import android.content.Context;
import android.graphics.Bitmap;

import app.ui.devices.DeviceBinder;
import app.ui.devices.DeviceTileDefaults;
import app.ui.devices.DeviceTileItem;

import app.devicemenu.DeviceRepository;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.climatecontrol.ClimateControlDevice;
import de.meldalio.smarthome.android.data.remotecontrol.climatecontrol.ClimateControlTemperatureSensor;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.devices.climatecontrol.commons.GetClimateControlTemperature;

public class ClimateControlBindingFactory implements DeviceBinder<DeviceTileItem> {

    /**
     * Used only in bind, to find the temperature sensor that belongs to a climate control unit.
     */
    private final DeviceRepository remoteControlManager;
    private SentryHelper logger;

    public ClimateControlBindingFactory(DeviceRepository remoteControlManager, SentryHelper logger) {
        this.remoteControlManager = remoteControlManager;
        this.logger = logger;
    }

    @Override
    public DeviceTileItem bind(DeviceModel device, Context context) {
        // Any other device type yields null, so callers must be prepared to get no tile. The
        // sensor may also be absent, and the tile then shows no temperature.
        if (device instanceof ClimateControlDevice) {
            ClimateControlDevice climateControlDevice = (ClimateControlDevice) device;
            ClimateControlTemperatureSensor temperatureSensor = GetClimateControlTemperature.findTemperatureSensor(climateControlDevice, remoteControlManager);
            return new ClimateControlDeviceDataBinding(climateControlDevice, temperatureSensor, context, logger);
        }
        return null;
    }

    /**
     * Read-only tile view of one climate control unit and its optional temperature sensor; none of
     * its methods writes to the device or the sensor.
     */
    private static class ClimateControlDeviceDataBinding implements DeviceTileItem {

        private final ClimateControlDevice device;
        private final ClimateControlTemperatureSensor climateControlTemperatureSensor;
        private final Context context;
        private SentryHelper logger;

        @Override
        public int getControlIcon() {
            return DeviceTileDefaults.defaultControlIcon(this);
        }

        @Override
        public int getDefaultStateText() {
            return StringIds.device_state_inactive;
        }

        @Override
        public int getIcon() {
            // A running AC shows the plain thermometer icon and an idle one the grey variant.
            // isSwitchControlChecked reads the same flag, so the icon and the switch agree.
            return device.getAcState() ? DrawableIds.ic_hvac_thermometer_without_bg : DrawableIds.ic_hvac_thermometer_grey;
        }

        @Override
        public Bitmap getIconBitmap() {
            return DeviceTileDefaults.defaultIconBitmap(this);
        }

        @Override
        public String getNameText() {
            return device.getName();
        }

        @Override
        public String getStateText() {
            // The chosen template receives the formatted temperature as its format argument; that
            // argument is an empty string when no reading is available.
            return context.getString(device.isInManualMode() ? StringIds.device_state_climatecontrol_temperature_manual : StringIds.device_state_climatecontrol_temperature_normal, getTemperature());
        }

        @Override
        public boolean hasDeviceControl() {
            return false;
        }

        @Override
        public boolean hasDeviceControlContainer() {
            return false;
        }

        @Override
        public boolean hasSwitchControl() {
            // The switch is offered only for connected devices.
            return device.isDeviceConnected();
        }

        @Override
        public boolean isSwitchControlChecked() {
            return device.getAcState();
        }

        @Override
        public boolean shouldScrollStateText() {
            return DeviceTileDefaults.defaultShouldScrollStateText(this);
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

        private ClimateControlDeviceDataBinding(ClimateControlDevice device, ClimateControlTemperatureSensor climateControlTemperatureSensor, Context context,
            SentryHelper logger) {
            // The tile reads from the object returned by cloneDevice, not from the instance handed
            // to bind.
            this.device = device.cloneDevice();
            this.climateControlTemperatureSensor = climateControlTemperatureSensor;
            this.context = context;
            this.logger = logger;
        }

        private String getTemperature() {
            if (climateControlTemperatureSensor != null) {
                try {
                    // The sensor value arrives as a string. In an English default locale, "21.46"
                    // parses to 21.46 and is formatted below as "21.5" followed by the degree
                    // sign, and 1234.5 becomes "1,234.5" because of the grouping flag.
                    Double temperature = Double.valueOf(climateControlTemperatureSensor.getValue());
                    return String.format("%1$,.1f", temperature) + context.getString(StringIds.sign_degree);
                } catch (NumberFormatException e) {
                    logger.captureException(e);
                }
            }

            return "";
        }
    }
}
