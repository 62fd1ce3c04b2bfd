package app.dashboard;

/**
 * Device item with no extra state; reports SIMPLE so the adapter inflates the simple card layout.
 */
public class SimpleItem extends DeviceItem {

    @Override
    public ControlType getControlType() {
        return ControlType.SIMPLE;
    }

}
