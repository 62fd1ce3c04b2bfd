/*
 * Device model for a Harmony non-AV device whose action is a plain on/off boolean, labeled by its
 * functional name. createOppositeAction returns a clone with the boolean inverted, and setAction
 * converts any object through ValueConverter. State equality compares the name and the boolean.
 */
package app.harmony.device;

import app.device.CloneableDevice;
import app.device.RemoteControllable;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.Actionable;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.ValueConverter;

import java.util.Objects;

public class HarmonyNonAvDevice extends DeviceModel implements Actionable, RemoteControllable, CloneableDevice<HarmonyNonAvDevice> {
    private volatile String functionalName;
    /**
     * Starts false until the factory, setValue or setAction sets it.
     */
    private volatile boolean value;

    public HarmonyNonAvDevice() {
    }

    @Override
    public HarmonyNonAvDevice cloneDevice() {
        return new HarmonyNonAvDevice(this);
    }

    @Override
    public Boolean getAction() {
        return Boolean.valueOf(this.value);
    }

    /**
     * Uses the functional name, whereas the AV model labels its action with the device name.
     */
    public String getActionName() {
        return getFunctionalName();
    }

    public String getFunctionalName() {
        return this.functionalName;
    }

    public boolean getValue() {
        return this.value;
    }

    @Override
    public DeviceType getType() {
        return DeviceType.LOGITECH_HARMONY_NON_AV;
    }

    @Override
    public boolean isAvailableAsAction() {
        return true;
    }

    @Override
    public boolean isRemoteControllable() {
        return true;
    }

    @Override
    public HarmonyNonAvDevice createOppositeAction() {
        HarmonyNonAvDevice cloneDevice = cloneDevice();
        // Negates this device's value rather than the clone's, though both are equal right after
        // cloning; for example, true yields a clone holding false.
        cloneDevice.setValue(!this.value);
        return cloneDevice;
    }

    @Override
    public void setAction(Object obj) {
        this.value = ValueConverter.toBoolean(obj);
    }

    public void setFunctionalName(String str) {
        this.functionalName = str;
    }

    public void setValue(boolean z) {
        this.value = z;
    }

    @Override
    protected boolean stateEquals(DeviceModel deviceModel) {
        // Throws ClassCastException unless given a HarmonyNonAvDevice; the boxed Boolean compares
        // equal with the autoboxed value of the other device.
        HarmonyNonAvDevice harmonyNonAvDevice = (HarmonyNonAvDevice) deviceModel;
        return Objects.equals(this.functionalName, harmonyNonAvDevice.functionalName) && Boolean.valueOf(this.value).equals(harmonyNonAvDevice.value);
    }

    @Override
    public String toString() {
        return "HarmonyNonAvDevice{value=" + this.value + ", functionalName='" + this.functionalName + "'}" + super.toString();
    }

    public HarmonyNonAvDevice(HarmonyNonAvDevice harmonyNonAvDevice) {
        // The DeviceModel copy constructor runs first, then this class copies its own two fields.
        super(harmonyNonAvDevice);
        this.value = harmonyNonAvDevice.value;
        this.functionalName = harmonyNonAvDevice.functionalName;
    }
}
