/*
 * Abstract base for device variants. On top of DeviceBase's id and pinned flag it adds a
 * timestamp, display texts, three state flags, a DeviceType and an int index. Subclasses that
 * carry a single value override setValue and getValue3; the rest inherit the defaults here, where
 * setValue discards its argument and getValue3 returns null.
 */
package app.device.model;

import de.meldalio.networking.enums.DeviceType;

/*
 * Base class of devices that carry a device type, display texts
 * and state flags.
 *
 */

public abstract class SmartDevice extends DeviceBase {

    /**
     * Boxed Long, so unlike the primitive fields it can be null when no time has been set.
     */
    protected Long timestamp;
    protected String description;
    protected boolean active;
    protected boolean enabled;
    protected boolean visible;
    protected DeviceType deviceType;
    protected String label;
    protected String title;
    protected String summary;
    protected String location;
    /**
     * Primitive int that defaults to 0; setIndex stores any value without a range check.
     */
    protected int index;


    /**
     * Empty by default, so calling it on a subclass that does not override it changes nothing.
     * CounterDevice calls it through super after storing its own copy.
     */
    public void setValue(String value) {

    }

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getDescription() {
        return description;
    }


    public String getLocation() {
        return location;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Default value text for subclasses that have no value of their own; callers must allow for
     * null.
     */
    public String getValue3() {
        return null;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isActive() {
        return active;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
