/*
 * Device model for a Harmony AV hub whose action is choosing an activity by id, or choosing none.
 * The value string holds the selected activity id, with "-1" meaning nothing is selected, and
 * avActivities maps ids to display names. Setters turn null into "-1" or an empty map and strip
 * any "-1" key, so the marker never names an activity. createOppositeAction switches a clone
 * between "-1" and an activity, and copies share the same unmodifiable map.
 */
package app.harmony.device;

import app.device.CloneableDevice;
import app.device.RemoteControllable;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.Actionable;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class HarmonyAvDevice extends DeviceModel implements Actionable, RemoteControllable, CloneableDevice<HarmonyAvDevice> {
    /**
     * Never null: it starts empty, and every later assignment is an unmodifiable copy, an empty
     * map or another instance's map.
     */
    private volatile Map<String, String> avActivities = Collections.emptyMap();
    // "-1" stands for no selected activity
    private volatile String value = "-1";

    public HarmonyAvDevice() {
        setIndex(0);
    }

    /**
     * Takes the first key of a HashMap copy, so which activity is picked depends on hash order,
     * not on the order received. With no activities the value stays as it was.
     */
    private void selectDefaultActivity() {
        Map<String, String> activities = this.avActivities;
        if (activities.size() > 0) {
            setValue(activities.keySet().iterator().next());
        }
    }

    @Override
    public HarmonyAvDevice cloneDevice() {
        return new HarmonyAvDevice(this);
    }

    @Override
    public String getAction() {
        return this.value;
    }

    public String getActionName() {
        return getName();
    }

    public Map<String, String> getAvActivities() {
        return this.avActivities;
    }

    public String getCurrentActivityName() {
        // Returns null while nothing is selected, because "-1" is never a key.
        return this.avActivities.get(this.value);
    }

    @Override
    public DeviceType getType() {
        return DeviceType.LOGITECH_HARMONY_AV;
    }

    public boolean hasActivities() {
        return this.avActivities.size() > 0;
    }

    public boolean isValue(String str) {
        return this.value.equals(str);
    }

    @Override
    public boolean isAvailableAsAction() {
        return hasActivities();
    }

    @Override
    public boolean isRemoteControllable() {
        return true;
    }

    public boolean isActivitySelected() {
        return !"-1".equals(this.value);
    }

    @Override
    public HarmonyAvDevice createOppositeAction() {
        // Example: value "-1" with activities {"12": "Watch TV"} gives a clone set to "12", and
        // value "12" gives a clone set to "-1". With no activities, an unselected device clones
        // unchanged.
        HarmonyAvDevice cloneDevice = cloneDevice();
        if (isActivitySelected()) {
            cloneDevice.setValue("-1");
        } else {
            cloneDevice.selectDefaultActivity();
        }
        return cloneDevice;
    }

    public void setAvActivities(Map<String, String> map) {
        if (map != null) {
            HashMap hashMap = new HashMap(map);
            hashMap.remove("-1");
            this.avActivities = Collections.unmodifiableMap(hashMap);
            return;
        }
        this.avActivities = Collections.emptyMap();
    }

    @Override
    public void setAction(Object obj) {
        if (obj != null) {
            this.value = String.valueOf(obj);
        } else {
            // A null argument leaves the value as it is, since the current value is never null.
            setValue(this.value);
        }
    }

    public void setValue(String str) {
        if (str == null) {
            str = "-1";
        }
        this.value = str;
    }

    @Override
    protected boolean stateEquals(DeviceModel deviceModel) {
        // Throws ClassCastException unless the argument is a HarmonyAvDevice.
        HarmonyAvDevice harmonyAvDevice = (HarmonyAvDevice) deviceModel;
        return Objects.equals(this.avActivities, harmonyAvDevice.avActivities) && Objects.equals(this.value, harmonyAvDevice.value);
    }

    @Override
    public String toString() {
        return "HarmonyAvDevice{avActivities=" + this.avActivities + ", value='" + this.value + "'}" + super.toString();
    }

    public HarmonyAvDevice(HarmonyAvDevice harmonyAvDevice) {
        super(harmonyAvDevice);
        this.avActivities = harmonyAvDevice.avActivities;
        this.value = harmonyAvDevice.value;
    }
}
