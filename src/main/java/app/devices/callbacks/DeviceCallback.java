package app.devices.callbacks;

import automation.rules.Operator;

/**
 * Callback for device selection.
 */
public interface DeviceCallback {

    /**
     * Called when a device is chosen.
     *
     * @param deviceUuid Identifier of the chosen device.
     * @param operator   The current operator.
     */
    public void onSelected(String deviceUuid, Operator operator);

    /**
     * Called when a device is removed.
     *
     * @param operator The current operator.
     */
    public void onRemoved(Operator operator);

}
