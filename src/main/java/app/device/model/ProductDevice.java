/*
 * Device variant adding model and brand strings with plain accessors; getValue3 is not overridden,
 * so it returns null.
 */
package app.device.model;

public class ProductDevice extends SmartDevice {

    private String model;
    private String brand;

    public String getModel() {
        return model;
    }

    public String getBrand() {
        return brand;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }
}
