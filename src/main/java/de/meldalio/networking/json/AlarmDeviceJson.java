/*
 * Adds nothing to AbstractDeviceJson; Gson reads only the shared device keys.
 */
package de.meldalio.networking.json;

public class AlarmDeviceJson extends AbstractDeviceJson {

    public AlarmDeviceJson() {
    }
}
