/*
 * Supplies the CO2 sensor's values to the sensor details dialog it extends: a title, two colours,
 * a fixed range of 0 to 5000, three threshold rows at 350, 1000 and 2000, and the current reading
 * parsed from the device state. In onCreate it is injected, looks up its device by deviceId and
 * registers on the event bus. onDestroy unregisters it, so update events refresh it only between
 * those two calls.
 */
package de.meldalio.smarthomeb2c.commons.view.dialog;

import android.os.Bundle;

import com.squareup.otto.Bus;

import javax.inject.Inject;

import app.devicemenu.DeviceRepository;
import com.squareup.otto.Subscribe;
import app.resources.ColorIds;
import resources.StringIds;
import de.meldalio.smarthome.android.data.remotecontrol.Co2SensorState;
import de.meldalio.smarthome.android.event.success.UpdateMultilevelSensorSuccessEvent;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

public class Co2SensorDetailsDialogRemote extends AbstractSensorDetailsDialog {

    @Inject
    DeviceRepository sensorProvider;
    @Inject
    Bus eventBus;
    @Inject
    SentryHelper sentryHelper;

    @Override
    public String getTitle() {
        return getString(StringIds.co2SensorTitle);
    }

    @Override
    public float readDeviceValue() {
        float result = 0;
        // A missing state or value, or text that is not a number, is reported to Sentry and read
        // as 0. For example, "812.5" gives 812.5 while "n/a" gives 0.
        try {
            Co2SensorState sensorState = (Co2SensorState) device;
            result = Float.parseFloat(sensorState.getValue());
        } catch (NumberFormatException | NullPointerException e) {
            sentryHelper.captureExceptionWithMessage(e, "Failed to parse device value CO2Sensor");
        }
        return result;
    }

    @Override
    public int getPrimaryColorRes() {
        return ColorIds.co2PrimaryColor;
    }

    @Override
    public int getAccentColorRes() {
        return ColorIds.co2AccentColor;
    }

    @Override
    public float getMaxValue() {
        return 5000f;
    }

    @Override
    public float getMinValue() {
        return 0f;
    }

    @Override
    public void prepareLayout() {
        addSimpleRow(getString(StringIds.co2Threshold350Label), 350);
        addSimpleRow(getString(StringIds.co2Threshold1000Label), 1000);
        addSimpleRow(getString(StringIds.co2Threshold2000Label), 2000);
    }

    @Subscribe
    public void handleSensorUpdate(UpdateMultilevelSensorSuccessEvent event) {
        refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, because the repository and the bus used on the next two
        // lines are injected fields.
        BraderoApplication.getInstance().getAppComponent().injectCo2SensorDetailsDialogRemote(this);
        super.setDevice(sensorProvider.getDevice(deviceId));
        eventBus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }
}
