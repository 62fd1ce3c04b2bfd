/*
 * Supplies a light sensor's sensitivity, scaled to percent, and display settings to
 * AbstractSensorDetailsDialog: a 0 to 100 scale, green and yellow colours, and dark, dusk and
 * bright reference rows. onCreate injects dependencies, looks up the device by deviceId and
 * registers on the event bus. Each UpdateMultilevelSensorSuccessEvent calls refresh until
 * onDestroy unregisters.
 */
package de.meldalio.smarthomeb2c.commons.view.dialog;

import android.os.Bundle;

import com.squareup.otto.Bus;

import javax.inject.Inject;

import app.devicemenu.DeviceRepository;
import com.squareup.otto.Subscribe;
import app.resources.ColorIds;
import app.resources.ResourceIds2;
import de.meldalio.smarthome.android.data.remotecontrol.LightSensor;
import de.meldalio.smarthome.android.event.success.UpdateMultilevelSensorSuccessEvent;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

public class LightSensorDetailsDialogRemote extends AbstractSensorDetailsDialog {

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

    @Override
    public float readDeviceValue() {
        // Example: a sensitivity of 128 gives 128 / 255 × 100 ≈ 50.2, and 255 gives exactly 100. A
        // null device ends in the catch and yields 0.
        try {
            // sensitivity ranges from 0 to 255, shown as percent
            return (float) ((LightSensor) device).getSensitivity() / (float) 255 * (float) 100;
        } catch (NumberFormatException | NullPointerException e) {
            sentryHelper.captureExceptionWithMessage(e, "Failed to parse device value LightSensor");
            return 0;
        }
    }

    @Override
    public int getPrimaryColorRes() {
        return ColorIds.analog_sensor_green;
    }

    @Override
    public int getAccentColorRes() {
        return ColorIds.analog_sensor_yellow;
    }

    @Override
    public float getMaxValue() {
        return 100;
    }

    @Override
    public float getMinValue() {
        return 0;
    }

    /**
     * The base dialog's empty text is replaced with the same "dark" label used for the lowest
     * reference row.
     */
    @Override
    protected String getEmptyText() {
        return getString(ResourceIds2.analog_sensor_dark);
    }

    @Override
    public void prepareLayout() {
        // Rows at 10, 50 and 90 on the percent scale mark dark, dusk and bright.
        addSimpleRow(getString(ResourceIds2.analog_sensor_dark), 10);
        addSimpleRow(getString(ResourceIds2.analog_sensor_dusk), 50);
        addSimpleRow(getString(ResourceIds2.analog_sensor_bright), 90);
    }

    @Subscribe
    public void handleSensorUpdate(UpdateMultilevelSensorSuccessEvent event) {
        refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before dataProvider and eventBus are used on the following lines.
        BraderoApplication.getInstance().getAppComponent().injectLightSensorDetailsDialogRemote(this);
        super.setDevice(dataProvider.getDevice(deviceId));
        // Paired with unregister in onDestroy.
        eventBus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }
}
