/*
 * Device variant that adds one address string; getValue3 is not overridden, so it returns null.
 */
package app.device.model;

public class AddressDevice extends SmartDevice {

    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
