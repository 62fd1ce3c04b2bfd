/*
 * Device whose custom name serves as its value: getValue3 returns it, and only setCustomName
 * changes it, because the inherited setValue does nothing.
 */
package app.device.model;

public class CustomNameDevice extends SmartDevice {

    private String customName;

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    @Override
    public String getValue3() {
        return customName;
    }
}
