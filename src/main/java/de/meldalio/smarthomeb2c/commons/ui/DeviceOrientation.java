/*
 * Watches the rotation sensor on phones and reports switches between portrait and landscape to a
 * callback. It also lets callers ask the activity for a sensor-driven portrait or landscape
 * orientation. The listener built in the constructor maps each reading to an Orientation. It calls
 * back only when the result differs from the last one reported. Readings are dropped while the
 * activity says it is locked. onResume lets an orientation-aware activity run its own step before
 * the sensor is enabled.
 */
package de.meldalio.smarthomeb2c.commons.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.view.OrientationEventListener;

import de.meldalio.smarthomeb2c.R;

public class DeviceOrientation {
    private final Activity activity;
    private final OrientationEventListener orientationListener;
    /**
     * Last orientation passed to the callback; it starts null, so the first usable reading is
     * always reported.
     */
    private Orientation currentOrientation;

    public DeviceOrientation(Activity activity, final OrientationCallback callback) {
        this.activity = activity;
        this.orientationListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (isOrientationLocked()) {
                    return;
                }
                final Orientation computedOrientation = orientationForAngle(orientation);

                if (computedOrientation != null && computedOrientation != currentOrientation) {
                    callback.onOrientation(computedOrientation);
                    currentOrientation = computedOrientation;
                }
            }
        };
    }

    /**
     * Angles 0–45, 136–225 and 316 upward give PORTRAIT, and 46–135 and 226–315 give LANDSCAPE;
     * for example 100 gives LANDSCAPE and 200 gives PORTRAIT. Negative values, such as the
     * listener's unknown reading when the device lies flat, give null, which the caller ignores.
     */
    private Orientation orientationForAngle(int angle) {
        if (angle < 0) {
            return null;
        } else if (angle <= 45) {
            return Orientation.PORTRAIT;
        } else if (angle <= 135) {
            return Orientation.LANDSCAPE;
        } else if (angle <= 225) {
            return Orientation.PORTRAIT;
        } else if (angle <= 315) {
            return Orientation.LANDSCAPE;
        } else {
            return Orientation.PORTRAIT;
        }
    }

    /**
     * The sensor and requested-orientation methods below act only when the is_tablet resource is
     * false.
     */
    private boolean isPhone() {
        Resources resources = activity.getResources();
        return !resources.getBoolean(R.bool.is_tablet);
    }

    public void disableSensor() {
        if (isPhone()) {
            orientationListener.disable();
        }
    }

    public void enableSensor() {
        if (isPhone()) {
            orientationListener.enable();
        }
    }

    /**
     * An activity that is not an OrientationAwareActivity counts as locked, so no orientation is
     * ever reported for it.
     */
    public boolean isOrientationLocked() {
        if (activity instanceof OrientationAwareActivity) {
            return ((OrientationAwareActivity) activity).isLocked();
        }
        return true;
    }

    public void requestLandscape() {
        if (isPhone()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    public void requestPortrait() {
        if (isPhone()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    public void onResume() {
        if (activity instanceof OrientationAwareActivity) {
            ((OrientationAwareActivity) activity).onResumeOrientation();
        }
        enableSensor();
    }

    @FunctionalInterface
    public interface OrientationCallback {
        void onOrientation(Orientation orientation);
    }

    public enum Orientation {
        LANDSCAPE,
        PORTRAIT
    }
}
