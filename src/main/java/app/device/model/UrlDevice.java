/*
 * Device whose value string is stored by setValue and returned as given by getValue3.
 */
package app.device.model;

public class UrlDevice extends SmartDevice {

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
