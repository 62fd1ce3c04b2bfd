/*
 * Device payload with two read-only flags: whether it is part of a camera, and its state.
 */
package de.meldalio.networking.json;

import com.google.gson.annotations.SerializedName;

public class MotionDetectorJson extends AbstractDeviceJson {

    @SerializedName("isPartOfCamera")
    private boolean isPartOfCamera;

    /**
     * Has no key annotation, so its JSON key follows the naming policy. It is false when absent.
     */
    private boolean state;

    public boolean isPartOfCamera() {
        return isPartOfCamera;
    }

    public boolean isState() {
        return state;
    }
}
