/*
 * Device whose value string is stored by setValue and read back unchanged by getValue3.
 */
package app.device.model;

public class NameDevice extends SmartDevice {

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
