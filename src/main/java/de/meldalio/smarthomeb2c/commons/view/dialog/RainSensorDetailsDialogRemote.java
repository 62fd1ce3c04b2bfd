/*
 * Shows a rain sensor reading, with the title, scale maximum and marker values chosen by the
 * device type: RAIN_SENSOR_CURRENT, RAIN_SENSOR, or any other type. The value is parsed from the
 * AbstractRainSensor string and kept in lastValue. The lifecycle matches the other sensor dialogs:
 * inject, look up the device by deviceId, register on the bus, refresh on each multilevel sensor
 * update, and unregister in onDestroy.
 */
package de.meldalio.smarthomeb2c.commons.view.dialog;

import android.os.Bundle;

import com.squareup.otto.Bus;

import app.devicemenu.DeviceRepository;
import com.squareup.otto.Subscribe;
import app.resources.ColorIds;
import app.resources.ResourceIds2;
import de.meldalio.smarthome.android.data.remotecontrol.AbstractRainSensor;
import de.meldalio.smarthome.android.event.success.UpdateMultilevelSensorSuccessEvent;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

public class RainSensorDetailsDialogRemote extends AbstractSensorDetailsDialog {
    DeviceRepository sensorMapper;
    /**
     * Holds the latest parse result; it is reset to 0 on failure so that a bad reading never
     * leaves an older value behind.
     */
    private float lastValue;
    Bus eventBus;
    SentryHelper errorReporter;

    @Override
    public String getTitle() {
        // RAIN_SENSOR_24HOURS gets its own title but falls into the default branch in getMaxValue
        // and prepareLayout, so it shares the 60 scale and the 15/25/40/60 markers with any other
        // type.
        switch (device.getType()) {
            case RAIN_SENSOR:
                return getString(ResourceIds2.rain_sensor_title);
            case RAIN_SENSOR_24HOURS:
                return getString(ResourceIds2.rain_sensor_24hours_title);
            case RAIN_SENSOR_CURRENT:
                return getString(ResourceIds2.rain_sensor_current_title);
            default:
                return getString(ResourceIds2.rain_sensor_title);
        }
    }

    @Override
    public float readDeviceValue() {
        try {
            // A null device string makes Float.parseFloat throw NullPointerException, which the
            // catch turns into 0.
            lastValue = Float.parseFloat(((AbstractRainSensor) device).getDeviceValue());
        } catch (NumberFormatException | NullPointerException e) {
            errorReporter.captureExceptionWithMessage(e, "Failed to parse device value RainSensor");
            lastValue = 0;
        }
        return lastValue;
    }

    @Override
    public int getPrimaryColorRes() {
        return ColorIds.rain_sensor_primary;
    }

    @Override
    public int getAccentColorRes() {
        return ColorIds.rain_sensor_accent;
    }


    @Override
    public float getMaxValue() {
        // The scale always runs from 0 (see getMinValue) up to this value; for example, a
        // RAIN_SENSOR reading of 12 sits about a third of the way along 0 to 35.
        switch (device.getType()) {
            case RAIN_SENSOR_CURRENT:
                return 10;
            case RAIN_SENSOR:
                return 35;
            default:
                return 60;
        }
    }

    @Override
    public float getMinValue() {
        return 0;
    }

    @Override
    public void prepareLayout() {
        float mm1, mm2, mm3, mm4, increase;
        // Each branch sets four marker thresholds plus a first marker value. The top marker always
        // equals getMaxValue for the same type: 10, 35 or 60.
        switch (device.getType()) {

            case RAIN_SENSOR_CURRENT:
                mm1 = 0.5f;
                mm2 = 1.5f;
                mm3 = 5;
                mm4 = 10;
                increase = 0.1f;
                break;
            case RAIN_SENSOR:
                mm1 = 2.5f;
                mm2 = 8;
                mm3 = 20;
                mm4 = 35;
                increase = 0.1f;
                break;
            default:
                mm1 = 15;
                mm2 = 25;
                mm3 = 40;
                mm4 = 60;
                increase = 1.0f;
                break;
        }
        // The first row uses increase, 0.1 or 1.0, as its value, which is the smallest marker on
        // every scale.
        addSimpleRow(getString(ResourceIds2.rain_marker_first), increase);
        addSimpleRow(getString(ResourceIds2.rain_marker_second), mm1);
        addSimpleRow(getString(ResourceIds2.rain_marker_fourth), mm3);
        addSimpleRow(getString(ResourceIds2.rain_marker_third), mm2);
        addSimpleRow(getString(ResourceIds2.rain_marker_fifth), mm4);

    }

    @Subscribe
    public void handleSensorUpdate(UpdateMultilevelSensorSuccessEvent event) {
        // Any multilevel sensor success event redraws the dialog, whichever device it concerns.
        refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first because the next line uses sensorMapper and the one after uses
        // eventBus.
        BraderoApplication.getInstance().getAppComponent().injectRainSensorDetailsDialogRemote(this);
        super.setDevice(sensorMapper.getDevice(deviceId));
        eventBus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy still keeps bus events from reaching refresh() once
        // the dialog is gone.
        eventBus.unregister(this);
    }
}
