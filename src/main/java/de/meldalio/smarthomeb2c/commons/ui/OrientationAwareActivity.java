package de.meldalio.smarthomeb2c.commons.ui;

/**
 * An activity that says whether its orientation is locked and handles its own orientation on resume
 * (DeviceOrientation asks it before reporting a rotation).
 */
public interface OrientationAwareActivity {
    boolean isLocked();

    void onResumeOrientation();
}
