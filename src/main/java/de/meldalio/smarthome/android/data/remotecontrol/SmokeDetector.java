/*
 * Models a smoke detector whose state is a single smokeDetected flag. The copy constructor copies
 * it along with the base fields, stateEquals compares only that flag, and toString prints it.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

import de.meldalio.networking.enums.DeviceType;

public class SmokeDetector extends DeviceModel {
    private boolean smokeDetected;

    public SmokeDetector() {
    }

    public SmokeDetector(SmokeDetector other) {
        super(other);
        this.smokeDetected = other.smokeDetected;
    }

    public boolean getSmokeDetected() {
        return this.smokeDetected;
    }

    @Override
    public DeviceType getType() {
        return DeviceType.SMOKE_DETECTOR;
    }

    public void setSmokeDetected(boolean smokeDetected) {
        this.smokeDetected = smokeDetected;
    }

    @Override
    protected boolean stateEquals(DeviceModel that) {
        // The cast throws ClassCastException for any other device type.
        return this.smokeDetected == ((SmokeDetector) that).smokeDetected;
    }

    @Override
    public String toString() {
        return "SmokeDetector{smokeDetected=" + this.smokeDetected + '}';
    }
}
