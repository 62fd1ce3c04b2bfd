/*
 * Shows a light sensor's value on a scale from AbstractSensorDetailsDialog, using one of two fixed
 * threshold tables. Each Threshold pairs a lux bound with a scale position and a label.
 * readDeviceValue finds the two thresholds the reading falls between and interpolates the position
 * linearly, using the fallbacks below the first and from the last bound up. createLowRangeFragment
 * and createHighRangeFragment pick the table and maximum, and every
 * UpdateDevicePropertySuccessEvent triggers refresh.
 */
package de.meldalio.smarthomeb2c.devices.shared.ui;

import app.resources.ColorIds;
import app.resources.ResourceIds2;
import app.resources.StringResources;
import app.lightsensor.LuxSensor;
import app.devicemenu.DeviceRepository;
import com.squareup.otto.Subscribe;
import app.devices.wrapper.DeviceWrapper;

import android.os.Bundle;

import com.squareup.otto.Bus;

import de.meldalio.smarthome.android.event.success.UpdateDevicePropertySuccessEvent;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.view.dialog.AbstractSensorDetailsDialog;

public class SensorDeviceFragment extends AbstractSensorDetailsDialog {

    private static final Threshold luxStepLow = new Threshold(10, 1, ResourceIds2.lux_sensor_low);
    private static final Threshold luxStepMidLow = new Threshold(19, 50, ResourceIds2.lux_sensor_mid_low);
    private static final Threshold luxStepMidHigh = new Threshold(28, 400, ResourceIds2.lux_sensor_mid_high);
    private static final Threshold luxStepHigh = new Threshold(37, 1000, ResourceIds2.lux_sensor_high);
    /**
     * Equals the last low-range step's base value, 37, so readings at or above 1000 lux sit at the
     * top of that scale.
     */
    private static final int defaultLowMax = Threshold.getBaseValue(luxStepHigh);
    private static final Threshold[] luxSteps = {luxStepLow, luxStepMidLow, luxStepMidHigh, luxStepHigh};

    private static final Threshold kiloStepLow = new Threshold(10, 1, ResourceIds2.lux_sensor_kilo_low);
    private static final Threshold kiloStepMidLow = new Threshold(24, 50, ResourceIds2.lux_sensor_kilo_mid_low);
    private static final Threshold kiloStepMidHigh = new Threshold(35, 750, ResourceIds2.lux_sensor_kilo_mid_high);
    private static final Threshold kiloStepHigh = new Threshold(57, 12000, ResourceIds2.lux_sensor_kilo_high);
    private static final Threshold kiloStepMax = new Threshold(75, 30000, ResourceIds2.lux_sensor_kilo_max);
    /**
     * Built from a throwaway Threshold only to read its base value, 83, which sits above the last
     * kilo step's 57.
     */
    private static final int defaultKiloMax = Threshold.getBaseValue(new Threshold(83, 90000, 0));
    private static final Threshold[] kiloSteps = {kiloStepLow, kiloStepMidLow, kiloStepMidHigh, kiloStepHigh, kiloStepMax};

    DeviceRepository deviceManager;
    Bus bus;
    SentryHelper sentryHelper;
    /**
     * Default to the low range; createFragment replaces these for the instances it builds.
     */
    private Threshold[] thresholds = luxSteps;
    private int minFallback = 0;
    private int maxFallback = defaultLowMax;

    /**
     * Returns the index of the last threshold whose lux bound is at or below the reading, or -1
     * when the first one is already above it. With the low table, 25 gives 0 because 1 <= 25 < 50,
     * and 0.5 gives -1. The scan stops at the first larger bound, so the tables must be sorted by
     * lux ascending.
     */
    private int findThresholdIndex(float luxValue) {
        int baseIndex = -1;

        for (int i = 0; i < thresholds.length; i++) {
            if (Threshold.getLuxValue(thresholds[i]) > luxValue) {
                return baseIndex;
            }
            baseIndex = i;
        }
        return baseIndex;
    }

    private LuxSensor getDeviceState() {
        return (LuxSensor) ((DeviceWrapper) device).getDevice();
    }

    static SensorDeviceFragment createLowRangeFragment() {
        return createFragment(luxSteps, 0, defaultLowMax);
    }

    private static SensorDeviceFragment createFragment(Threshold[] thresholds, int minFallback, int maxFallback) {
        SensorDeviceFragment sensorDeviceFragment = new SensorDeviceFragment();
        sensorDeviceFragment.thresholds = thresholds;
        sensorDeviceFragment.minFallback = minFallback;
        sensorDeviceFragment.maxFallback = maxFallback;
        return sensorDeviceFragment;
    }

    static SensorDeviceFragment createHighRangeFragment() {
        return createFragment(kiloSteps, 0, defaultKiloMax);
    }

    @Override
    public float getDisplayValue() {
        float val = (float) getDeviceState().getValue();
        // Readings of 1000 and more are shown in thousands, e.g. 2500 becomes 2.5; getTitle
        // switches the unit at the same bound.
        return val < 1000 ? val : val / 1000;
    }

    @Override
    public String getTitle() {
        return StringResources.getStringByResourceName(
                getDeviceState().getValue() < 1000.0d ? "lux_sensor_measure_unit" : "lux_sensor_measure_unit_kilo");
    }

    @Override
    public float readDeviceValue() {
        try {
            float deviceValue = (float) getDeviceState().getValue();
            int baseIndex = findThresholdIndex(deviceValue);
            // Below the first threshold the scale rests at minFallback.
            if (baseIndex < 0) {
                return minFallback;
            }
            if (baseIndex < thresholds.length - 1) {
                // Linear interpolation between the two neighbouring thresholds
                Threshold lowerBound = thresholds[baseIndex];
                Threshold upperBound = thresholds[baseIndex + 1];
                // Worked example on the low table with 25 lux: lower is (10, 1), upper is (19,
                // 50), luxSpan 49, valueSpan 9, progress 24/49 ≈ 0.49, result ≈ 14.41.
                float luxSpan = Threshold.getLuxValue(upperBound) - Threshold.getLuxValue(lowerBound);
                float valueSpan = Threshold.getBaseValue(upperBound) - Threshold.getBaseValue(lowerBound);
                float stepProgress = (deviceValue - Threshold.getLuxValue(lowerBound)) / luxSpan;
                return Threshold.getBaseValue(lowerBound) + (stepProgress * valueSpan);
            }
            // Only the last threshold can be the base here, meaning the reading reached the top
            // lux bound.
            return maxFallback;
        } catch (NumberFormatException | NullPointerException e) {
            // Reports the failure and returns 0 instead of rethrowing.
            sentryHelper.captureExceptionWithMessage(e, "Failed to parse device value LightSensor");
            return 0.0f;
        }
    }

    @Override
    protected String getValueFormat() {
        double value = getDeviceState().getValue();
        // Values from 100 up to below 1000 get one decimal; smaller values and those of 1000 or
        // more get two.
        return value >= 100.0d && value < 1000.0d ? "%.1f" : "%.2f";
    }

    @Override
    public int getPrimaryColorRes() {
        return ColorIds.color_gray;
    }

    @Override
    public int getAccentColorRes() {
        return ColorIds.color_gray_light;
    }

    @Override
    public float getMaxValue() {
        return maxFallback;
    }

    @Override
    public float getMinValue() {
        return minFallback;
    }

    @Override
    protected String getEmptyText() {
        return "";
    }

    @Override
    public boolean usesDeviceValue() {
        return true;
    }

    @Override
    public void prepareLayout() {
        // One row per threshold, in table order, passing its label string and base value to
        // addSimpleRow.
        for (Threshold threshold : thresholds) {
            addSimpleRow(
                    getString(Threshold.getLabelResId(threshold)),
                    Threshold.getBaseValue(threshold));
        }
    }

    @Subscribe
    public void handleSensorUpdate(UpdateDevicePropertySuccessEvent event) {
        refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The injected fields stay null until this call, so it must precede the repository and bus
        // calls below.
        BraderoApplication.getInstance().getAppComponent().injectSensorComponent(this);
        super.setDevice(deviceManager.getDevice(deviceId));
        bus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
    }

    /**
     * Pairs a scale position with a lux bound and a label string resource; the outer class reads
     * it only through the static getters.
     */
    private static class Threshold {
        private int baseValue;
        private float luxValue;
        private int labelResId;

        static int getLabelResId(Threshold threshold) {
            return threshold.labelResId;
        }

        static int getBaseValue(Threshold threshold) {
            return threshold.baseValue;
        }

        static float getLuxValue(Threshold threshold) {
            return threshold.luxValue;
        }

        private Threshold(int baseValue, float luxValue, int labelResId) {
            this.baseValue = baseValue;
            this.luxValue = luxValue;
            this.labelResId = labelResId;
        }
    }
}
