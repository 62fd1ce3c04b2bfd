/*
 * Shows a power consumption sensor reading in the shared sensor details dialog. It parses the
 * device's string value to a float and picks a scale range and marker rows from three bands: below
 * 120, below 1000, and everything else. onCreate injects dependencies, loads the device by
 * deviceId and registers on the Otto bus, so each UpdateMultilevelSensorSuccessEvent triggers
 * refresh(); onDestroy unregisters. Parse failures are reported to errorReporter and treated as 0,
 * which falls into the lowest band.
 */
package de.meldalio.smarthomeb2c.commons.view.dialog;

import android.os.Bundle;

import com.squareup.otto.Bus;

import app.devicemenu.DeviceRepository;
import com.squareup.otto.Subscribe;
import app.resources.ColorIds;
import app.resources.ResourceIds2;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.PowerConsumptionSensor;
import de.meldalio.smarthome.android.event.success.UpdateMultilevelSensorSuccessEvent;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

public class PowerSensorDetailsDialog extends AbstractSensorDetailsDialog {

    /**
     * Package-visible so the app component can fill these three fields during onCreate.
     */
    DeviceRepository sensorMapper;
    Bus eventBus;
    SentryHelper errorReporter;


    /**
     * Re-parses the current value on every call and maps it to the top of its band.
     */
    private float computeMaxValue(DeviceModel device) {
        float deviceValue = 0;

        try {
            deviceValue = Float.parseFloat(((PowerConsumptionSensor) device).getValue());
        } catch (NumberFormatException | NullPointerException e) {
            errorReporter.captureExceptionWithMessage(e, "Failed to parse maximum value PowerSensor");
        }

        // Example: 450 fails the first test and passes the second, so the scale tops out at 1000;
        // 2500 gives 3000, and 0 from a failed parse gives 120.
        if (deviceValue < 120) {
            return 120;
        } else if (deviceValue < 1000) {
            return 1000;
        } else {
            return 3000;
        }
    }

    /**
     * Same parse as computeMaxValue, but returns the bottom of the band.
     */
    private float computeMinValue(DeviceModel device) {
        float deviceValue = 0;

        try {
            deviceValue = Float.parseFloat(((PowerConsumptionSensor) device).getValue());
        } catch (NumberFormatException | NullPointerException e) {
            errorReporter.captureExceptionWithMessage(e, "Failed to parse minimum value PowerSensor");
        }

        // The same thresholds give the lower bound: 450 yields 100, 2500 yields 900, and anything
        // under 120, including a failed parse, yields 0.
        if (deviceValue < 120) {
            return 0;
        } else if (deviceValue < 1000) {
            return 100;
        } else {
            return 900;
        }
    }

    @Override
    public String getTitle() {
        return getString(ResourceIds2.power_sensor_title);
    }

    @Override
    public float readDeviceValue() {
        // Nothing is cached here; each call reads and parses the device value afresh, and 0 is
        // returned when parsing fails.
        float deviceValue = 0;
        String stringValue = "";
        try {
            stringValue = ((PowerConsumptionSensor) device).getValue();
            deviceValue = Float.parseFloat(stringValue);
        } catch (NumberFormatException | NullPointerException e) {
            errorReporter.captureExceptionWithMessage(e, "Failed to parse device value PowerSensor");
        }

        return deviceValue;
    }

    @Override
    public int getPrimaryColorRes() {
        return ColorIds.power_sensor_primary;
    }

    @Override
    public int getAccentColorRes() {
        return ColorIds.power_sensor_accent;
    }

    @Override
    public float getMaxValue() {
        return computeMaxValue(device);
    }

    @Override
    public float getMinValue() {
        return computeMinValue(device);
    }

    @Override
    public void prepareLayout() {
        // Uses the same 120 and 1000 thresholds as the min/max helpers, so every marker lies
        // inside the chosen range. For example, 450 shows markers from 120 to 900 on a 100 to 1000
        // scale, and 50 shows 10 to 100 on a 0 to 120 scale.
        final float power = readDeviceValue();
        if (power < 120) {
            addSimpleRow(getString(ResourceIds2.power_marker_100), 100);
            addSimpleRow(getString(ResourceIds2.power_marker_70), 70);
            addSimpleRow(getString(ResourceIds2.power_marker_60), 60);
            addSimpleRow(getString(ResourceIds2.power_marker_35), 35);
            addSimpleRow(getString(ResourceIds2.power_marker_10), 10);
            addSimpleRow(getString(ResourceIds2.power_marker_15), 15);
        } else if (power < 1000) {
            addSimpleRow(getString(ResourceIds2.power_marker_900), 900);
            addSimpleRow(getString(ResourceIds2.power_marker_650), 650);
            addSimpleRow(getString(ResourceIds2.power_marker_450), 450);
            addSimpleRow(getString(ResourceIds2.power_marker_300), 300);
            addSimpleRow(getString(ResourceIds2.power_marker_200), 200);
            addSimpleRow(getString(ResourceIds2.power_marker_120), 120);
        } else {
            addSimpleRow(getString(ResourceIds2.power_marker_2900), 2900);
            addSimpleRow(getString(ResourceIds2.power_marker_2800), 2800);
            addSimpleRow(getString(ResourceIds2.power_marker_2500), 2500);
            addSimpleRow(getString(ResourceIds2.power_marker_1700), 1700);
            addSimpleRow(getString(ResourceIds2.power_marker_1200), 1200);
        }
    }

    @Subscribe
    public void handleSensorUpdate(UpdateMultilevelSensorSuccessEvent event) {
        // Any multilevel sensor success event triggers a redraw; the event contents are not
        // checked.
        refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the next two lines, which use sensorMapper and eventBus, the fields this
        // component call is asked to fill.
        BraderoApplication.getInstance().getAppComponent().injectPowerSensorDetailsDialog(this);
        super.setDevice(sensorMapper.getDevice(deviceId));
        // Registering after setDevice means a bus event cannot reach refresh() before the dialog
        // has a device.
        eventBus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from calling refresh() on a destroyed dialog; Otto throws if
        // this object was never registered.
        eventBus.unregister(this);
    }
}
