/*
 * Exposes a single boolean state, which is false unless set; the class has no setter.
 */
package de.meldalio.networking.json;

public class WindowJson extends AbstractDeviceJson {

    private boolean state;

    public boolean isState() {
        return state;
    }

}
