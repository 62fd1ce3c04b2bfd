/*
 * Device with a primary value, set by setValue and returned by getValue3, plus a separate
 * secondary value string.
 */
package app.device.model;

public class PairDevice extends SmartDevice {

    private String value;
    private String secondaryValue;

    @Override
    public void setValue(String value) {
        this.value = value;
    }

    public String getSecondaryValue() {
        return secondaryValue;
    }

    /**
     * Stores the argument as the secondary value; getValue3 ignores it.
     */
    public void setSecondaryValue(String uuid) {
        this.secondaryValue = uuid;
    }

    @Override
    public String getValue3() {
        return value;
    }



}
