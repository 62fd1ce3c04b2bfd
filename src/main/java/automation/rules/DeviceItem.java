/*
 * Wraps a DeviceModel with an optional custom name and trigger State, passing most lookups through
 * to the model. Equality uses only the model and the state.
 */
package automation.rules;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.automations.triggers.State;
import de.meldalio.smarthome.android.data.remotecontrol.Activatable;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

import java.util.Objects;

public class DeviceItem {
    /**
     * Shared placeholder with a null device. Its getUuid, getDisplayName, getRoomId, getRoomName
     * and getType all throw NullPointerException, while equals and hashCode still work.
     */
    public static final DeviceItem EMPTY = new DeviceItem(null);

    private DeviceModel device;
    private String customName;
    private State state;

    public DeviceItem(DeviceModel device) {
        this.device = device;
    }

    public DeviceItem(DeviceModel device, State state) {
        this.device = device;
        this.state = state;
    }

    public DeviceModel getDevice() {
        return device;
    }

    public String getCustomName() {
        return customName;
    }

    public final String getUuid() {
        return device.getUuid();
    }

    /**
     * For an Activatable model the status text is shown in place of the model name.
     */
    public String getDisplayName() {
        if (device instanceof Activatable) {
            return ((Activatable) device).getStatus();
        }
        return device.getName();
    }

    public String getRoomId() {
        return device.getRoomId();
    }

    public String getRoomName() {
        return device.getRoomName();
    }

    public State getState() {
        return state;
    }

    public DeviceType getType() {
        return device.getType();
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public void setState(State state) {
        this.state = state;
    }

    @Override
    public boolean equals (Object o) {
        boolean result = true;

        if (this == o) {
            result = true;
        } else if (!(o instanceof DeviceItem)) {
            result = false;
        } else {
            DeviceItem t = (DeviceItem)o;

            // The custom name is left out, so two items that differ only in it are equal.
            if (!Objects.equals(getDevice(), t.getDevice())) {
                result = false;
            } else if (!Objects.equals(getState(), t.getState())) {
                result = false;
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getDevice(), getState());
    }
}
