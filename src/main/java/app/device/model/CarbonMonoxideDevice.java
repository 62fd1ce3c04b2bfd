package app.device.model;

/**
 * A stored carbon monoxide sensor; setValue and getValue3 share one field, as for the other
 * value-carrying devices.
 */
public class CarbonMonoxideDevice extends SmartDevice {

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
