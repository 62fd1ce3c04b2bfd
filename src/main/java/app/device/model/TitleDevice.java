/*
 * Device with a single value string, which getValue3 returns.
 */
package app.device.model;

public class TitleDevice extends SmartDevice {

    private String value;

    @Override
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Writes the same field as setValue; both paths store the argument unchanged.
     */
    public void setRawValue(String value) {
        this.value = value;
    }

    @Override
    public String getValue3() {
        return value;
    }

}
