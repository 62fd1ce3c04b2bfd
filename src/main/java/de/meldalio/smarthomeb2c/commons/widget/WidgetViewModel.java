/*
 * Plain holder for one widget list entry with no logic of its own. Each field is read and written
 * only through its getter and setter, and every value starts as null or false until set.
 */
package de.meldalio.smarthomeb2c.commons.widget;

/**
 * One entry of the widget lists: a scene with its icon name, title, subtitle and whether it has devices.
 */
public class WidgetViewModel {

    private String id;
    private String name;
    private String subtitle;
    private String iconId;
    private WidgetItemType type;
    private boolean hasDevices;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public WidgetItemType getType() {
        return type;
    }

    public void setType(WidgetItemType type) {
        this.type = type;
    }

    /**
     * Named hasDevices rather than getHasDevices or isHasDevices; it returns false until
     * setHasDevices is called.
     */
    public boolean hasDevices() {
        return hasDevices;
    }

    public void setHasDevices(boolean hasDevices) {
        this.hasDevices = hasDevices;
    }
}
