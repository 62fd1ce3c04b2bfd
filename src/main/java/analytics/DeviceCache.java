/*
 * Serves the actor list of the automation rule that HomeStateManager currently holds, taking it
 * from the base part or the entry part according to a local-only flag. removeScene and addScene
 * edit the list that getActors returns. getScene falls back to the device repository and also
 * stores the flag it receives in a field. addScene has no flag parameter and reads that field
 * instead, so it works on the part chosen by the last getScene call, or on the entry part before
 * any such call.
 */
package analytics;

import app.automation.items.AutomationCopier;
import app.automation8.AutomationBaseRule;
import app.automation8.AutomationRule2;
import app.devicemenu.DeviceRepository;
import app.devices.SceneStore;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeviceCache implements SceneStore {

    public DeviceCache(HomeStateManager stateHolder, DeviceRepository remoteRepo, AutomationCopier deviceMapper) {
        this.stateHolder = stateHolder;
        this.remoteRepo = remoteRepo;
        this.deviceMapper = deviceMapper;
    }

    private final HomeStateManager stateHolder;
    private final DeviceRepository remoteRepo;
    private final AutomationCopier deviceMapper;
    /**
     * Set only through getScene and read by addScene; it starts false, which selects the entry
     * rule.
     */
    private boolean localOnly;

    /**
     * Returns a fresh empty list when no rule is current or the chosen part is null, so edits made
     * then reach nothing held by the rule.
     */
    private List<DeviceModel> loadDevices(boolean localOnly) {
        AutomationRule2 rule = stateHolder.getState();
        if (rule == null) {
            return new ArrayList<>();
        }
        AutomationBaseRule base;
        if (localOnly) {
            base = rule.getBaseRule();
        } else {
            base = rule.getEntryRule();
        }

        return base == null ? new ArrayList<>() : base.getActors();
    }

    private void setLocalOnly(boolean localOnly) {
        this.localOnly = localOnly;
    }

    @Override
    public List<DeviceModel> getScenes(boolean localOnly) {
        return loadDevices(localOnly);
    }

    @Override
    public void removeScene(String deviceUuid, boolean localOnly) {
        // Removes every entry with a matching uuid, not only the first; a null deviceUuid throws
        // NullPointerException at equals.
        List<DeviceModel> devices = loadDevices(localOnly);
        Iterator<DeviceModel> iterator = devices.iterator();
        while (iterator.hasNext()) {
            if (deviceUuid.equals(iterator.next().getUuid())) {
                iterator.remove();
            }
        }
    }

    @Override
    public void addScene(DeviceModel device, String id) {
        // Replaces the first stored device whose uuid matches and stops there; when none matches,
        // the device is appended at the end.
        List<DeviceModel> devices = loadDevices(isLocalOnly());
        for (int index = 0; index < devices.size(); index++) {
            DeviceModel storedDevice = devices.get(index);
            if (storedDevice.getUuid().equals(device.getUuid())) {
                devices.set(index, device);
                return;
            }
        }

        devices.add(device);
    }

    @Override
    public DeviceModel getScene(String deviceId, boolean localOnly) {
        setLocalOnly(localOnly);
        List<DeviceModel> devices = loadDevices(localOnly);
        for (DeviceModel device : devices) {
            if (deviceId.equals(device.getUuid())) {
                return device;
            }
        }

        // Not in the current rule: a device known to the repository is returned as the copy made
        // by copyDeviceWithRoom, and an unknown id gives null.
        DeviceModel device = remoteRepo.getDevice(deviceId);
        if (device != null) {
            return deviceMapper.copyDeviceWithRoom(device);
        }
        return null;
    }

    public boolean isLocalOnly() {
        return localOnly;
    }
}
