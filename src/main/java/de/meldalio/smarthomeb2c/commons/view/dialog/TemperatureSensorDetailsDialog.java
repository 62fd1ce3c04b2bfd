/*
 * Shows a temperature reading on a fixed scale from -40 to 65, with eleven labelled rows every 10
 * degrees from -40 to 60. The title is a static label built once from a resource prefix plus "C".
 * As with the other sensor dialogs, onCreate injects, loads the device by deviceId and registers
 * on the bus so each multilevel sensor update triggers refresh(), and onDestroy unregisters.
 */
package de.meldalio.smarthomeb2c.commons.view.dialog;

import android.os.Bundle;

import com.squareup.otto.Bus;

import app.devicemenu.DeviceRepository;
import com.squareup.otto.Subscribe;
import app.resources.ColorIds;
import app.resources.ResourceIds2;
import de.meldalio.smarthome.android.data.remotecontrol.TemperatureSensor;
import de.meldalio.smarthome.android.event.success.UpdateMultilevelSensorSuccessEvent;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

public class TemperatureSensorDetailsDialog extends AbstractSensorDetailsDialog {
    /**
     * Built once at class load from the application instance, so the application must already
     * exist when this class is first used; the same string serves as both title and row unit.
     */
    private static final String unitLabel = BraderoApplication.getInstance().getString(ResourceIds2.temperature_unit_prefix) + "C";

    DeviceRepository sensorMapper;
    Bus eventBus;

    SentryHelper errorReporter;


    @Override
    public String getTitle() {
        return unitLabel;
    }

    @Override
    public float readDeviceValue() {
        // The value string is read before the try block; only parsing a non-numeric or null string
        // is caught, and that falls back to 0.
        String stringValue = ((TemperatureSensor) this.device).getValue();
        float value = 0;
        try {
            value = Float.parseFloat(stringValue);
        } catch (NumberFormatException | NullPointerException e) {
            errorReporter.captureExceptionWithMessage(e, "Failed to parse device value TemperatureSensor");
        }
        return value;
    }


    @Override
    public int getPrimaryColorRes() {
        return ColorIds.temperature_sensor_primary;
    }

    @Override
    public int getAccentColorRes() {
        return ColorIds.temperature_sensor_accent;
    }

    @Override
    public float getMaxValue() {
        // Fixed bounds that do not depend on the reading, unlike the power dialog's bands.
        return 65f;
    }

    @Override
    public float getMinValue() {
        return -40f;
    }

    @Override
    public void prepareLayout() {
        // i = -4 gives -40 and i = 6 gives 60, so all eleven rows lie within the -40 to 65 range,
        // and 65 itself gets no row.
        for (int i = -4; i <= 6; i++) {
            int value = i * 10;
            addLabeledRow(String.valueOf(value), unitLabel, value);
        }

    }

    @Subscribe
    public void handleSensorUpdate(UpdateMultilevelSensorSuccessEvent e) {
        refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes before the device lookup and bus registration, which use the fields it
        // is asked to fill.
        BraderoApplication.getInstance().getAppComponent().injectTemperatureSensorDetailsDialog(this);
        super.setDevice(sensorMapper.getDevice(deviceId));
        eventBus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }
}
