/*
 * Holds two flags for a motion detector, whether motion is detected and whether it belongs to a
 * camera, with a copy constructor and a state comparison over both.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

import de.meldalio.networking.enums.DeviceType;

public class MotionDetector extends DeviceModel {

    private boolean motionDetected;
    private boolean partOfCamera;

    public boolean getMotionDetected() {
        return motionDetected;
    }

    @Override
    public DeviceType getType() {
        return DeviceType.MOTION_DETECTOR;
    }

    public boolean getPartOfCamera() {
        return partOfCamera;
    }

    public void setMotionDetected(boolean motionDetected) {
        this.motionDetected = motionDetected;
    }

    public void setPartOfCamera(boolean partOfCamera) {
        this.partOfCamera = partOfCamera;
    }

    @Override
    protected boolean stateEquals(DeviceModel o) {
        // Both flags must match; the unchecked cast throws ClassCastException for any other
        // DeviceModel subtype.
        MotionDetector that = (MotionDetector) o;
        if (motionDetected != that.motionDetected) return false;
        return partOfCamera == that.partOfCamera;
    }

    @Override
    public String toString() {
        // The output labels the partOfCamera field as isPartOfCamera.
        return "MotionDetector{" +
                "motionDetected=" + motionDetected +
                ", isPartOfCamera=" + partOfCamera +
                '}';
    }

    public MotionDetector(MotionDetector e) {
        super(e);
        motionDetected = e.motionDetected;
        partOfCamera = e.partOfCamera;
    }


    public MotionDetector() {
    }
}
