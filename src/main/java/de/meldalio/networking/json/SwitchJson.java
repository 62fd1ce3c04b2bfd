/*
 * Holds the switch-specific fields of a device record read from JSON, on top of the base device
 * fields. These are a functional name, an int layout array, an order id and a group of trigger
 * fields. Each field is bound by its @SerializedName annotation to the JSON key named there and is
 * read and written through plain getters and setters.
 */
package de.meldalio.networking.json;

import com.google.gson.annotations.SerializedName;

public class SwitchJson extends AbstractDeviceJson {

    @SerializedName("functionalName")
    private String functionalName;

    @SerializedName("layout")
    private int[] layout;

    @SerializedName("orderId")
    private String orderId;

    @SerializedName("triggerName")
    private String triggerName;

    /**
     * A primitive long, so a record without this key leaves it at 0 rather than null.
     */
    @SerializedName("triggerTime")
    private long triggerTime;

    @SerializedName("triggerTypes")
    private String[] triggerTypes;

    @SerializedName("triggerValue")
    private String triggerValue;

    public String getFunctionalName() {
        return functionalName;
    }

    /**
     * Returns the stored array itself, so element changes made by a caller show up in this object.
     */
    public int[] getLayout() {
        return layout;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTriggerName() { return triggerName; }

    public long getTriggerTime() { return triggerTime; }

    public String[] getTriggerTypes() {
        return triggerTypes;
    }

    public String getTriggerValue() {
        return triggerValue;
    }

    public void setFunctionalName(String functionalName) {
        this.functionalName = functionalName;
    }

    public void setLayout(int[] layout) {
        this.layout = layout;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setTriggerName(String triggerName) {
        this.triggerName = triggerName;
    }

    public void setTriggerTime(long triggerTime) {
        this.triggerTime = triggerTime;
    }

    public void setTriggerTypes(String[] triggerTypes) {
        this.triggerTypes = triggerTypes;
    }

    public void setTriggerValue(String triggerValue) {
        this.triggerValue = triggerValue;
    }

}
