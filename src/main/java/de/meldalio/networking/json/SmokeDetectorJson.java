/*
 * Device payload that adds a single read-only boolean state, which defaults to false.
 */
package de.meldalio.networking.json;

public class SmokeDetectorJson extends AbstractDeviceJson {

    private boolean state;

    public boolean isState() {
        return state;
    }
}
