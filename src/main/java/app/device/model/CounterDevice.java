/*
 * Device holding a value string plus an int counter that is set separately from the value.
 */
package app.device.model;

public class CounterDevice extends SmartDevice {

    private String value;
    private int counter;

    @Override
    public void setValue(String value) {
        this.value = value;
        // Also passes the value to SmartDevice.setValue, whose body is empty, so only this class's
        // field keeps it.
        super.setValue(value);
    }

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    @Override
    public String getValue3() {
        return value;
    }



}
