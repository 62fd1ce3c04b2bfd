/*
 * Sensor detail dialog for a soil moisture sensor, plotted on a 0 to 100 scale titled with a
 * percent sign. onCreate injects the repository, the bus and the logger, hands the base dialog the
 * device for the inherited deviceId, and registers for sensor updates; each update calls refresh.
 * onDestroy unregisters. readDeviceValue supplies the sensor reading as a float.
 */
package de.meldalio.smarthomeb2c.devices.garden.remotecontrol.levelb;

import com.squareup.otto.Subscribe;
import app.resources.ColorIds;

import android.os.Bundle;

import com.squareup.otto.Bus;

import de.meldalio.smarthome.android.event.success.UpdateMultilevelSensorSuccessEvent;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.view.dialog.AbstractSensorDetailsDialog;

import app.devicemenu.DeviceRepository;

import garden.device.SoilMoistureSensor;

import javax.inject.Inject;

public class MoistureSensorFragment extends AbstractSensorDetailsDialog {

    @Inject
    DeviceRepository remoteControlManager;

    @Inject
    Bus eventBus;

    @Inject
    SentryHelper logger;

    @Override
    public String getTitle() {
        return "%";
    }

    @Override
    public float getMaxValue() {
        return 100f;
    }

    @Override
    public float getMinValue() {
        return 0f;
    }

    @Override
    public float readDeviceValue() {
        float floatValue;

        try {
            // The sensor reports a string; for example, "42.5" becomes 42.5f. A non-numeric value,
            // a missing value or a device of another type ends in the catch.
            floatValue = Float.parseFloat(((SoilMoistureSensor) device).getValue());
        } catch (Exception e) {
            logger.captureExceptionWithMessage(e, "Failed to parse device value humidity");
            // Failures are logged and read as 0, the bottom of the scale.
            floatValue = 0;
        }
        return floatValue;
    }

    @Override
    public int getPrimaryColorRes() {
        return ColorIds.garden_moisture_sensor_graph_primary_color;
    }

    @Override
    public Integer getSecondaryColorRes() {
        return ColorIds.garden_moisture_sensor_graph_secondary_color;
    }

    @Override
    public int getAccentColorRes() {
        return ColorIds.garden_moisture_sensor_graph_accent_color;
    }

    @Override
    public void prepareLayout() {
    }

    @Subscribe
    public void handleSensorUpdate(final UpdateMultilevelSensorSuccessEvent event) {
        refresh();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before setDevice and register, because both use the injected
        // repository and bus.
        BraderoApplication.getInstance().getAppComponent().injectMoistureSensorFragment(this);

        super.setDevice(remoteControlManager.getDevice(this.deviceId));
        eventBus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }
}
