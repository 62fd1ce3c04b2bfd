/*
 * Fills the hooks of the shared sensor details dialog for a noise sensor: title, colours, a 0 to
 * 120 scale and six reference rows. The current value comes from parsing the NoiseSensor's string
 * value. onCreate loads the device by deviceId and registers on the Otto bus, so any
 * multilevel-sensor update triggers refresh until onDestroy unregisters.
 */
package de.meldalio.smarthomeb2c.commons.view.dialog;

import android.os.Bundle;

import com.squareup.otto.Bus;

import app.devicemenu.DeviceRepository;
import com.squareup.otto.Subscribe;
import app.resources.ColorIds;
import resources.StringIds;

import de.meldalio.smarthome.android.data.remotecontrol.NoiseSensor;
import de.meldalio.smarthome.android.event.success.UpdateMultilevelSensorSuccessEvent;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

import javax.inject.Inject;

public class NoiseSensorDetailsDialogRemote extends AbstractSensorDetailsDialog {

    @Inject
    DeviceRepository deviceManager;
    @Inject
    Bus eventBus;
    @Inject
    SentryHelper sentryHelper;

    @Override
    public String getTitle() {
        return getString(StringIds.noise_sensor_title);
    }

    @Override
    public float readDeviceValue() {
        try {
            // Example: "45.5" gives 45.5. A null or non-numeric value is reported and yields 0.0,
            // the bottom of the scale.
            return Float.parseFloat(((NoiseSensor) device).getValue());
        } catch (NumberFormatException | NullPointerException e) {
            sentryHelper.captureExceptionWithMessage(e, "Failed to parse device value NoiseSensor");
            return 0.0F;
        }
    }

    @Override
    public int getPrimaryColorRes() {
        return ColorIds.noise_primary;
    }

    @Override
    public int getAccentColorRes() {
        return ColorIds.noise_accent;
    }

    @Override
    public float getMaxValue() {
        // Together with getMinValue this sets the scale range, 0 to 120.
        return 120;
    }

    @Override
    public float getMinValue() {
        return 0;
    }

    @Override
    public void prepareLayout() {
        // Rows are added in ascending order at 10, 20, 40, 60, 80 and 110, all within the 0 to 120
        // range.
        addSimpleRow(getString(StringIds.noise_level_10), 10);
        addSimpleRow(getString(StringIds.noise_level_20), 20);
        addSimpleRow(getString(StringIds.noise_level_40), 40);
        addSimpleRow(getString(StringIds.noise_level_60), 60);
        addSimpleRow(getString(StringIds.noise_level_80), 80);
        addSimpleRow(getString(StringIds.noise_level_110), 110);
    }

    @Subscribe
    public void handleSensorUpdate(UpdateMultilevelSensorSuccessEvent event) {
        refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first because deviceManager is used on the next line. Registering on
        // the bus only after the device is set means a refresh always finds a device model.
        BraderoApplication.getInstance().getAppComponent().injectNoiseSensorDetailsDialogRemote(this);
        // get current device model
        super.setDevice(deviceManager.getDevice(deviceId));
        eventBus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so no events reach the dialog after it is
        // destroyed.
        eventBus.unregister(this);
    }

}
