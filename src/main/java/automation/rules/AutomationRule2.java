/*
 * Mutable rule model holding a name, a StateValue and three lists: devices, schedules and tags.
 * Equality and hashing are value-based over all five, and the alias getters read the same fields
 * as the plain getters.
 */
package automation.rules;

import app.schedule2.Schedule;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AutomationRule2 {
    private StateValue state;
    private String name;
    private List<DeviceItem> devices;
    private List<Schedule> actions;
    private List<String> tags;

    /**
     * The lists start empty so the add methods work at once; name and state stay null until set.
     */
    public AutomationRule2() {
        devices = new ArrayList<DeviceItem>();
        actions = new ArrayList<Schedule>();
        tags = new ArrayList<String>();
    }

    public void addTag(String tag) {
        tags.add(tag);
    }

    public void addAction(Schedule action) {
        actions.add(action);
    }

    public void addDevice(DeviceItem device) {
        devices.add(device);
    }

    public String getName() {
        return name;
    }

    public StateValue getState() {
        return state;
    }

    /**
     * The live list is returned, not a copy, so changes made by a caller change this rule, its
     * equality and its hash.
     */
    public List<DeviceItem> getDevices() {
        return devices;
    }

    public List<Schedule> getActions() {
        return actions;
    }

    /**
     * The home state the rule waits for; the same value as getState.
     */
    public StateValue getHomeState() {
        return state;
    }

    /**
     * The times the rule runs at; the same list as getActions.
     */
    public List<Schedule> getTimes() {
        return actions;
    }

    /**
     * The devices that trigger the rule; the same list as getDevices.
     */
    public List<DeviceItem> getTriggers() {
        return devices;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setName(String n) {
        name = n;
    }

    public void setState(StateValue v) {
        state = v;
    }

    /**
     * The setters replace the list reference itself; after a null is set, the matching add method
     * throws NullPointerException.
     */
    public void setDevices(List<DeviceItem> list) {
        devices = list;
    }

    public void setActions(List<Schedule> list) {
        actions = list;
    }

    public void setTags(List<String> list) {
        tags = list;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = true;

        if (this == o) {
            result = true;
        } else if (!(o instanceof AutomationRule2)) {
            result = false;
        } else {
            AutomationRule2 t = (AutomationRule2)o;

            // Fields are compared in the order devices, actions, state, name, tags. List equality
            // follows element order, so the same devices in another order make two rules unequal.
            if (!Objects.equals(getDevices(), t.getDevices())) {
                result = false;
            } else if (!Objects.equals(getActions(), t.getActions())) {
                result = false;
            } else if (!Objects.equals(getState(), t.getState())) {
                result = false;
            } else if (!Objects.equals(getName(), t.getName())) {
                result = false;
            } else if (!Objects.equals(getTags(), t.getTags())) {
                result = false;
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        // The hash uses the same five fields as equals, so it changes whenever any of them,
        // including list contents, changes.
        return Objects.hash(new Object[] { getDevices(), getActions(), getState(), getName(), getTags() });
    }
}
