/*
 * Supplies a hot water sensor's temperature and display settings to AbstractSensorDetailsDialog: a
 * degree Celsius unit, a 10 to 95 scale, orange colours and labeled rows every 10 degrees.
 * onCreate injects dependencies, fetches the device by deviceId and registers on the event bus.
 * Each UpdateMultilevelSensorSuccessEvent calls refresh until onDestroy unregisters.
 */
package de.meldalio.smarthomeb2c.commons.view.dialog;

import android.os.Bundle;

import com.squareup.otto.Bus;

import javax.inject.Inject;

import app.devicemenu.DeviceRepository;
import com.squareup.otto.Subscribe;
import app.resources.ColorIds;
import app.resources.ResourceIds2;
import de.meldalio.smarthome.android.data.remotecontrol.JunkersHotWaterSensor;
import de.meldalio.smarthome.android.event.success.UpdateMultilevelSensorSuccessEvent;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

/**
 * Displays details about device and provides method for gathering value data.
 */
public class JunkersHotWaterSensorDetailsDialog extends AbstractSensorDetailsDialog {

    @Inject
    Bus eventBus;

    @Inject
    SentryHelper sentryHelper;
    @Inject
    DeviceRepository dataProvider;
    /**
     * Built once when the class is loaded, from the degree string resource followed by "C". The
     * application instance must already exist by then.
     */
    private static final String unit = BraderoApplication.getInstance().getString(ResourceIds2.degree) + "C";

    @Override
    public String getTitle() {
        return unit;
    }

    @Override
    public float readDeviceValue() {
        // The cast is outside the try, so a device of another type throws ClassCastException to
        // the caller. A null device throws NullPointerException here, also outside the catch.
        String deviceValue = ((JunkersHotWaterSensor) device).getValue();
        try {
            // A null value string makes parseFloat throw NullPointerException. That and
            // non-numeric text are both reported and shown as 0.
            return Float.parseFloat(deviceValue);
        } catch (NumberFormatException | NullPointerException e) {
            sentryHelper.captureExceptionWithMessage(e, "Failed to parse device value JunkersHotWaterSensor");
            return 0;
        }
    }

    @Override
    public int getPrimaryColorRes() {
        return ColorIds.primary_orange;
    }

    @Override
    public int getAccentColorRes() {
        return ColorIds.secondary_orange;
    }

    @Override
    public float getMaxValue() {
        return 95;
    }

    @Override
    public float getMinValue() {
        return 10;
    }

    @Override
    public void prepareLayout() {
        // Adds ten rows at 0, 10, … 90, each labeled with its number and the unit, for example
        // "40" with the degree unit at value 40.
        for (int i = 0; i <= 9; i++) {
            int value = i * 10;
            addLabeledRow(String.valueOf(value), unit, value);
        }
    }

    @Subscribe
    public void handleSensorUpdate(UpdateMultilevelSensorSuccessEvent event) {
        refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection follows super.onCreate and must precede the use of dataProvider and eventBus
        // below.
        BraderoApplication.getInstance().getAppComponent().injectJunkersHotWaterSensorDetailsDialog(this);
        super.setDevice(dataProvider.getDevice(deviceId));
        // Paired with unregister in onDestroy so events stop reaching a destroyed dialog.
        eventBus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }
}
