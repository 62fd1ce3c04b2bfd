/*
 * Flag device with a separate switchedOn flag; getValue3 reports flagged, not switchedOn.
 */
package app.device.model;

public class SwitchDevice extends FlagDevice {

    private boolean switchedOn;

    public boolean isSwitchedOn() {
        return switchedOn;
    }

    public void setSwitchedOn(boolean switchedOn) {
        this.switchedOn = switchedOn;
    }
}
