/*
 * Shows air pressure on the sensor details bar over 260 to 1260, parsing the reading from the
 * device's string value. onCreate injects dependencies, finds the device by the id from the
 * arguments, and subscribes to the event bus. Each multilevel sensor update then animates the bar
 * again, and onDestroy unsubscribes.
 */
package de.meldalio.smarthomeb2c.commons.view.dialog;

import android.os.Bundle;

import com.squareup.otto.Bus;

import app.devicemenu.DeviceRepository;
import de.meldalio.smarthome.android.data.remotecontrol.AirPressureSensor;
import de.meldalio.smarthome.android.event.success.UpdateMultilevelSensorSuccessEvent;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

public class AirPressureSensorDetailDialogRemote extends AbstractSensorDetailsDialog {

    DeviceRepository deviceMapper;

    Bus bus;

    SentryHelper sentryHelper;

    public String getTitle() {
        return getString(R.string.item_air_pressure_value);
    }

    /**
     * A missing or unparsable value is reported and read as 0, which animateToValue then clamps up
     * to the 260 minimum.
     */
    public float readDeviceValue() {
        try {
            return Float.parseFloat(((AirPressureSensor) device).getValue());
        } catch (NumberFormatException | NullPointerException e) {
            sentryHelper.captureExceptionWithMessage(e, "Failed to parse device value AirPressureSensor");
            return 0.0f;
        }
    }

    @Override
    public int getPrimaryColorRes() {
        return R.color.colorHumidityPrimary;
    }

    @Override
    public int getAccentColorRes() {
        return R.color.colorHumidityAccent;
    }

    @Override
    public float getMaxValue() {
        return 1260f;
    }

    @Override
    public float getMinValue() {
        return 260f;
    }

    @Override
    public void prepareLayout() {
        // No Content
    }

    @com.squareup.otto.Subscribe
    public void handleSensorUpdate(UpdateMultilevelSensorSuccessEvent event) {
        refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BraderoApplication.getInstance().getAppComponent().injectAirPressureSensorDetailDialogRemote(this);
        // super.onCreate must run first because it reads deviceId from the arguments, and
        // injection must come before deviceMapper is used.
        setDevice(this.deviceMapper.getDevice(this.deviceId));
        bus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
    }
}
