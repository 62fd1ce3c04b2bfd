/*
 * Holds one weekday label, fixed at construction, with a selected flag that starts false.
 */
package de.meldalio.smarthomeb2c.commons.view.dayPicker;

public class DayOfWeek {
    private String label;
    private boolean selected;

    public DayOfWeek(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
