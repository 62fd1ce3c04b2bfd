/*
 * Holds a small widget's label, slot number and icon name on top of the inherited device fields,
 * using plain getters and setters that check nothing.
 */
package de.meldalio.smarthomeb2c.commons.domain.db.model;

import app.device.model.DeviceBase;

public class PersistentSmallWidgetData extends DeviceBase {

    private String label;
    /**
     * Defaults to 0 until setSlot is called; no range or uniqueness rule is enforced here.
     */
    private int slot;
    private String iconName;

    public String getLabel() {
        return label;
    }

    public int getSlot() {
        return slot;
    }

    public String getIconName() { return iconName; }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }
}
