/*
 * Maps device ids to order numbers under one parent, identified by an id and an order id. Devices
 * with no entry get Integer.MAX_VALUE as their order.
 */
package de.meldalio.networking.beans;

import java.util.HashMap;
import java.util.Map;

public class ParentOrder {

    private String id;
    private int orderId;

    /**
     * Starts empty and grows only through putLogicDeviceOrder; adding an existing device id again
     * replaces its order.
     */
    private Map<String, Integer> logicDeviceOrderMap = new HashMap<>();

    public String getId() {
        return id;
    }

    /**
     * Returns Integer.MAX_VALUE for an unknown device, so an ascending sort puts it after all
     * known devices. A device stored with a null order returns null, because containsKey is true.
     */
    public Integer getOrderForDevice(String deviceId) {
        return logicDeviceOrderMap.containsKey(deviceId) ? logicDeviceOrderMap.get(deviceId) : Integer.MAX_VALUE;
    }

    public int getOrderId() {
        return orderId;
    }

    public void putLogicDeviceOrder(String deviceId, Integer orderId) {
        logicDeviceOrderMap.put(deviceId, orderId);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
