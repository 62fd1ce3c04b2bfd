/*
 * Watches the device's physical rotation through an orientation event listener and reports each
 * change between portrait and landscape to a callback, unless the host activity has orientation
 * locked. It also lets callers request a fixed orientation.
 */
package app.ui;

import android.app.Activity;
import android.view.OrientationEventListener;

import app.resources.BoolResourceIds;

import de.meldalio.smarthomeb2c.commons.ui.BaseMainActivity;

public class OrientationController {
    private final Activity activity;
    /**
     * Last orientation passed to the callback. It starts as null, so the first known reading taken
     * while unlocked is reported.
     */
    private ScreenOrientation currentOrientation;
    private final OrientationEventListener listener;

    @FunctionalInterface
    public interface OrientationCallback {
        void onOrientationChanged2(ScreenOrientation screenOrientation);
    }

    public enum ScreenOrientation {
        LANDSCAPE,
        PORTRAIT
    }

    public OrientationController(Activity activity, OrientationCallback onOrientationChanged) {
        this.activity = activity;
        this.listener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int degree) {
                // Unknown readings, and any reading while locked, are ignored. The callback fires
                // only when the mapped orientation differs from the last one reported.
                if (!OrientationController.this.isLocked() && OrientationController.this.orientationFor(degree) != null) {
                    ScreenOrientation newOrientation = OrientationController.this.orientationFor(degree);
                    if (newOrientation != OrientationController.this.currentOrientation) {
                        onOrientationChanged.onOrientationChanged2(newOrientation);
                        OrientationController.this.currentOrientation = newOrientation;
                    }
                }
            }
        };
    }

    /**
     * Bands: up to 45 and over 315 are portrait, 46 to 135 landscape, 136 to 225 portrait, and 226
     * to 315 landscape. For example, 100 gives landscape, 200 gives portrait and a negative
     * reading gives null.
     */
    private ScreenOrientation orientationFor(int degree) {
        if (degree < 0) {
            return null;
        }
        if (degree <= 45) {
            return ScreenOrientation.PORTRAIT;
        }
        if (degree <= 135) {
            return ScreenOrientation.LANDSCAPE;
        }
        if (degree <= 225) {
            return ScreenOrientation.PORTRAIT;
        }
        if (degree <= 315) {
            return ScreenOrientation.LANDSCAPE;
        }
        return ScreenOrientation.PORTRAIT;
    }

    /**
     * True when the auto_rotate_enabled boolean resource is false; start, stop and both lock
     * methods act only in that case.
     */
    private boolean isAutoRotateDisabled() {
        return !this.activity.getResources().getBoolean(BoolResourceIds.auto_rotate_enabled);
    }

    public void stopListening() {
        if (isAutoRotateDisabled()) {
            this.listener.disable();
        }
    }

    public void startListening() {
        if (isAutoRotateDisabled()) {
            this.listener.enable();
        }
    }

    public boolean isLocked() {
        Activity host = this.activity;
        if (host instanceof BaseMainActivity) {
            return ((BaseMainActivity) host).isOrientationLocked();
        }
        // A host that is not the main activity type counts as locked, so the listener never
        // reports for it.
        return true;
    }

    public void lockPortrait() {
        if (isAutoRotateDisabled()) {
            this.activity.setRequestedOrientation(6);
        }
    }

    public void lockLandscape() {
        if (isAutoRotateDisabled()) {
            this.activity.setRequestedOrientation(7);
        }
    }

    public void resetOrientation() {
        // Unlocking the host before restarting the listener lets the next reading pass the
        // isLocked check.
        Activity host = this.activity;
        if (host instanceof BaseMainActivity) {
            ((BaseMainActivity) host).unlockOrientation();
        }
        startListening();
    }
}
