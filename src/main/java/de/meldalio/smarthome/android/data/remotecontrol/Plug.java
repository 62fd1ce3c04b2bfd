/*
 * Switchable plug with an on flag and string readings for consumption and total; all three count
 * in stateEquals.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

import de.meldalio.networking.enums.DeviceType;

public class Plug extends DeviceModel {
    private boolean on;
    private String consumption;
    private String total;

    public Plug() {
    }

    /**
     * Copies the base fields through the DeviceModel copy constructor, then this class's three
     * fields.
     */
    public Plug(Plug other) {
        super(other);
        on = other.isOn();
        consumption = other.getConsumption();
        total = other.getTotal();
    }

    public String getConsumption() {
        return consumption;
    }

    @Override
    public DeviceType getType() {
        return DeviceType.PLUG;
    }

    public String getTotal() {
        return total;
    }

    public boolean isOn() {
        return on;
    }

    public void setConsumption(String consumption) {
        this.consumption = consumption;
    }

    public void setOn(boolean on) {
        this.on = on;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    @Override
    protected boolean stateEquals(DeviceModel other) {
        // The cast assumes the other device is a Plug; the boolean is compared before the strings.
        Plug otherPlug = (Plug) other;
        if (on != otherPlug.on) return false;
        // Each string is compared null-safely: consumption null on both sides passes, while "5"
        // against null fails.
        if (consumption != null ? !consumption.equals(otherPlug.consumption) : otherPlug.consumption != null)
            return false;
        return total != null ? total.equals(otherPlug.total) : otherPlug.total == null;
    }

    @Override
    public String toString() {
        return "Plug{" +
                "on=" + on +
                ", consumption='" + consumption + '\'' +
                ", total='" + total + '\'' +
                '}';
    }
}
