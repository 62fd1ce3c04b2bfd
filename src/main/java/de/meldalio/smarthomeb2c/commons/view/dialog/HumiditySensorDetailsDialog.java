/*
 * Supplies an air humidity sensor's value and display settings to AbstractSensorDetailsDialog: a
 * percent unit, a 0 to 100 scale, blue colours and reference rows for dry and wet. onCreate
 * injects dependencies, looks the device up by deviceId and registers on the event bus. Each
 * UpdateMultilevelSensorSuccessEvent then calls refresh, and onDestroy unregisters.
 */
package de.meldalio.smarthomeb2c.commons.view.dialog;

import android.os.Bundle;

import com.squareup.otto.Bus;

import javax.inject.Inject;

import app.devicemenu.DeviceRepository;
import com.squareup.otto.Subscribe;
import app.resources.ColorIds;
import app.resources.ResourceIds2;
import de.meldalio.smarthome.android.data.remotecontrol.AirHumiditySensor;
import de.meldalio.smarthome.android.event.success.UpdateMultilevelSensorSuccessEvent;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

public class HumiditySensorDetailsDialog extends AbstractSensorDetailsDialog {

    @Inject
    Bus eventBus;
    @Inject
    SentryHelper sentryHelper;
    @Inject
    DeviceRepository dataProvider;

    @Override
    public String getTitle() {
        return "%";
    }

    /**
     * The humidity arrives as a string. For example "45.7" parses to 45.7, which with the "%.0f"
     * format from getValueFormat prints as 46.
     */
    @Override
    public float readDeviceValue() {
        try {
            AirHumiditySensor airHumiditySensor = (AirHumiditySensor) device;
            return Float.parseFloat(airHumiditySensor.getHumidity());
        } catch (NumberFormatException | NullPointerException e) {
            sentryHelper.captureExceptionWithMessage(e, "Failed to parse device value HumiditySensor");
            return 0;
        }
    }

    @Override
    protected String getValueFormat() {
        return "%.0f";
    }

    @Override
    public int getPrimaryColorRes() {
        return ColorIds.analog_sensor_dark_blue;
    }

    @Override
    public int getAccentColorRes() {
        return ColorIds.analog_sensor_blue;
    }

    @Override
    public float getMaxValue() {
        return 100;
    }

    @Override
    public float getMinValue() {
        return 0;
    }

    @Override
    public void prepareLayout() {
        // Reference rows sit at 30 (dry) and 70 (wet) on the 0 to 100 scale.
        addSimpleRow(getString(ResourceIds2.analog_sensor_dry), 30);
        addSimpleRow(getString(ResourceIds2.analog_sensor_wet), 70);
    }

    @Subscribe
    public void handleSensorUpdate(UpdateMultilevelSensorSuccessEvent event) {
        refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, and must come before dataProvider and eventBus are used on
        // the next two lines.
        BraderoApplication.getInstance().getAppComponent().injectHumiditySensorDetailsDialog(this);
        super.setDevice(dataProvider.getDevice(deviceId));
        // Registering lets handleSensorUpdate receive events; it is paired with unregister in
        // onDestroy.
        eventBus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }
}
