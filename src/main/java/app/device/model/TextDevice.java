/*
 * Device whose value string is stored by setValue and returned unchanged by getValue3.
 */
package app.device.model;

public class TextDevice extends SmartDevice {

    private String value;

    @Override
    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String getValue3() {
        return value;
    }
}
