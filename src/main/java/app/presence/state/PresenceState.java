/*
 * Holds one presence state of a home: identity, active flag, device, schedule, timer and exception
 * lists, excluded ids, heating settings and timestamps. equals compares id, active flag, home id,
 * name and the four lists by UUID. It ignores heating settings, excluded ids, description and
 * timestamps. hashCode uses only the name, which equals also compares, so equal states hash alike.
 * Timer and exception lists start as empty synchronized lists, but the setters store whatever list
 * they are given.
 */
package app.presence.state;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.VirtualButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class PresenceState {

    private String name;
    private String id;
    private String homeId;
    private boolean active;
    /**
     * devices and schedules start null; equals needs both set on both objects, since sameByUuid
     * reads their sizes.
     */
    private List<DeviceModel> devices;
    private List<DeviceModel> schedules;
    private List<VirtualButton> timers = Collections.synchronizedList(new ArrayList<>());
    private List<VirtualButton> exceptions = Collections.synchronizedList(new ArrayList<>());
    /**
     * Starts empty. getExcludedIds returns this same set, so callers edit it in place, and
     * setExcludedIds replaces it.
     */
    private Set<String> excludedIds = new HashSet<>();
    private String profileName;
    private boolean heatingEnabled;
    private boolean automatic;
    private long updatedAt;
    private long createdAt;
    private String description;

    // Lists match when they have the same size and each element equals the element with its UUID in the other list.
    private <T extends DeviceModel> boolean sameByUuid(List<T> one, List<T> two) {
        // Lists of different length never match. With equal sizes, one pass over the first list
        // decides the result.
        if (one.size() == two.size()) {
            Map<String, T> uuidMap = new HashMap<>();
            for (T t : two) {
                // For a duplicate UUID in the second list, the later element wins. For example,
                // one = [a(u1), b(u2)] and two = [b'(u2), a'(u1)] match when a equals a' and b
                // equals b', in any order.
                uuidMap.put(t.getUuid(), t);
            }

            for (T t : one) {
                // A UUID absent from the second list maps to null, and equals with null is false.
                if (!t.equals(uuidMap.get(t.getUuid()))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public List<DeviceModel> getSchedules() {
        return schedules;
    }

    public void setSchedules(List<DeviceModel> schedules) {
        this.schedules = schedules;
    }

    public boolean isAutomatic() {
        return automatic;
    }

    public void setAutomatic(boolean automatic) {
        this.automatic = automatic;
    }

    public boolean isHeatingEnabled() {
        return heatingEnabled;
    }

    public void setHeatingEnabled(boolean heatingEnabled) {
        this.heatingEnabled = heatingEnabled;
    }

    public String getProfileName() {
        return profileName;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public List<VirtualButton> getTimers() {
        return timers;
    }

    public List<VirtualButton> getExceptions() {
        return exceptions;
    }

    public void setExceptions(List<VirtualButton> exceptions) {
        this.exceptions = exceptions;
    }

    public String getDescription() {
        return description;
    }

    public Set<String> getExcludedIds() {
        return excludedIds;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }

        // Requires the exact same class, so a subclass instance never equals a PresenceState.
        if(o == null || getClass() != o.getClass()) {
            return false;
        }

        PresenceState state = (PresenceState) o;

        // id and homeId must be non-null on this object; name below is compared null-safely.
        if (!id.equals(state.getId())) {
            return false;
        }
        if (active != state.active) {
            return false;
        }
        if (!homeId.equals(state.getHomeId())) {
            return false;
        }
        if (!Objects.equals(name, state.name)) {
            return false;
        }

        if (!sameByUuid(this.devices, state.devices)) {
            return false;
        }
        if (!sameByUuid(this.schedules, state.schedules)) {
            return false;
        }
        // VirtualButton lists pass through the same UUID match, which the DeviceModel bound on
        // sameByUuid allows.
        if (!sameByUuid(this.timers, state.timers)) {
            return false;
        }
        if (!sameByUuid(this.exceptions, state.exceptions)) {
            return false;
        }

        return true;
    }

    public List<DeviceModel> getDevices() {
        return devices;
    }

    public String getName() {
        return name;
    }

    public String getHomeId() {
        return homeId;
    }

    @Override
    public int hashCode() {
        // Only name feeds the hash, consistent with equals because equal states have equal names.
        int result = name != null ? name.hashCode() : 0;
        return result;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public String getId() {
        return id;
    }

    public boolean isActive() {
        return active;
    }

    public void setTimers(List<VirtualButton> timers) {
        this.timers = timers;
    }

    public void setExcludedIds(Set<String> excludedIds) {
        this.excludedIds = excludedIds;
    }

    public void setDevices(List<DeviceModel> devices) {
        this.devices = devices;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setId(String id) {
        this.id = id;
    }
}
