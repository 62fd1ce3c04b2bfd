/*
 * List row model for a device. It holds display texts, a ScaleConfig state, source and target
 * Operators, an active flag and a position that sets the sort order. The view type it reports lets
 * a list pick the device layout, and ListItem supplies the selection and expansion flags.
 */
package app.items;

import app.chart.scale.ScaleConfig;
import automation.rules.Operator;

public final class DeviceItem extends ListItem implements Comparable<DeviceItem> {
    private String name;
    private String subtitle;
    private String tag;

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setState(ScaleConfig state) {
        this.state = state;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTarget(Operator target) {
        this.target = target;
    }

    private ScaleConfig state;
    private Operator source;
    private Operator target;
    private int position;

    public String getDetails() {
        return details;
    }

    private String details;
    private String description;

    private boolean active;

    public boolean isActive() {
        return active;
    }

    /**
     * Only the four texts are set here; tag, state, source, target and position stay at their
     * defaults (null or 0), and active stays false until its setter runs.
     */
    public DeviceItem(String name, String subtitle, String description, String details) {
        this.name = name;
        this.subtitle = subtitle;
        this.description = description;
        this.details = details;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.DEVICE_VIEW_TYPE;
    }

    /**
     * Sorts ascending by position: an item at 2 compared with one at 5 gives 2 - 5 = -3, so it
     * comes first, and equal positions give 0.
     */
    @Override
    public int compareTo(DeviceItem o) {
        return position - o.getPosition();
    }

    public Operator getSource() {
        return source;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Reads decimals from the state, so setState must have been called first; with no state set,
     * this call throws a NullPointerException.
     */
    public int getStateValue() {
        return state.getDecimals();
    }

    public String getDescription() {
        return description;
    }

    public ScaleConfig getState() {
        return state;
    }

    public String getTag() {
        return tag;
    }

    public Operator getTarget() {
        return target;
    }

    public void setSource(Operator source) {
        this.source = source;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
