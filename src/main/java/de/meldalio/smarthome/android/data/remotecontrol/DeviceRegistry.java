/*
 * Keeps an in-memory index of devices by uuid, scenes by uuid, remote buttons and listener
 * devices, plus a per-room index of devices and Android LiveData holders that publish changes.
 * addDevice, copyFrom and clearAll take the write lock and keep the uuid map, the room index, the
 * remotes set and the per-device LiveData in step. Most readers synchronize on the individual
 * synchronized collections rather than on the lock. Query methods scan devicesByUuid while holding
 * its monitor and return new lists, so callers can change the results freely. Updates reach
 * observers through postValue, which delivers them later on the main thread.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

import app.device.item.ItemDevice;
import de.meldalio.networking.enums.DeviceType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * {@code DeviceRegistry} holds the known devices, scenes and remotes.
 */

public class DeviceRegistry {

    /**
     * Main store, where each uuid maps to one device. Iterating it requires holding this map's
     * monitor, which every query method here does.
     */
    private final Map<String, DeviceModel> devicesByUuid = Collections.synchronizedMap(new HashMap<>());

    private final Map<String, RoomModel> scenes = Collections.synchronizedMap(new HashMap<>());

    /**
     * Holds the devices of type REMOTE; addDevice keeps it in step with devicesByUuid.
     */
    private final Set<VirtualButton> remotes = Collections.synchronizedSet(new HashSet<>());

    private final Set<SmappeeDevice> listeners = Collections.synchronizedSet(new HashSet<>());

    /**
     * The observable value of {@link #getRoomDevicesLiveData()}
     */
    private final androidx.lifecycle.MutableLiveData<Map<String, Set<DeviceModel>>> roomDevicesLiveData = new androidx.lifecycle.MutableLiveData<>();

    /**
     * Holds devices that belong to a room.
     */
    private final Map<String, Set<DeviceModel>> devicesByRoom = new ConcurrentSkipListMap<>();

    /**
     * The observable values of {@link #getDeviceLiveData(String)}
     */
    private final Map<String, androidx.lifecycle.MutableLiveData<DeviceModel>> deviceLiveData = new HashMap<>();

    /**
     * A lock to lock the devices lists while updating them
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Publishes every given device to its observable value and drops the observable values
     * of devices that are not in the given map.
     */
    private void syncDeviceLiveData(final Map<String, DeviceModel> updatedDevices) {

        // The first pass posts each device to its holder and creates a holder for any new uuid.
        // The second pass drops holders whose uuid is not in the map. For example, updated {A,B}
        // with holders {A,C} posts to A, creates B and drops C.
        for (DeviceModel deviceModel : updatedDevices.values()) {

            if (deviceLiveData.containsKey(deviceModel.getUuid())) {

                final androidx.lifecycle.MutableLiveData<DeviceModel> deviceModelListener = deviceLiveData.get(deviceModel.getUuid());

                if (deviceModelListener != null) deviceModelListener.postValue(deviceModel);

            } else {

                final androidx.lifecycle.MutableLiveData<DeviceModel> newDeviceModelListener = new androidx.lifecycle.MutableLiveData<>();
                deviceLiveData.put(deviceModel.getUuid(), newDeviceModelListener);
                newDeviceModelListener.postValue(deviceModel);
            }
        }

        // Removing through the iterator lets entries go during the walk without a
        // ConcurrentModificationException.
        for (final Iterator<Map.Entry<String, androidx.lifecycle.MutableLiveData<DeviceModel>>> i = deviceLiveData.entrySet().iterator(); i.hasNext(); ) {

            final Map.Entry<String, androidx.lifecycle.MutableLiveData<DeviceModel>> entry = i.next();

            if (!updatedDevices.keySet().contains(entry.getKey())) i.remove();
        }
    }

    /**
     * Assign the device to its room and publish the updated room map
     *
     * @param deviceModel the object that provides the room ID
     */
    private void indexByRoom(final DeviceModel deviceModel) {

        final String roomId = deviceModel.getRoomId();

        // A device without a room stays out of the room index but remains in devicesByUuid.
        if (roomId == null) return;

        Set<DeviceModel> deviceModels = devicesByRoom.get(roomId);

        // The get followed by put is not atomic by itself; the only caller, addDevice, holds the
        // write lock around it.
        if (deviceModels == null) {

            deviceModels = new HashSet<>();
            devicesByRoom.put(roomId, deviceModels);
        }

        // Room sets are plain HashSets, so every access locks the set itself, as copyFrom also
        // does when it copies one.
        synchronized (deviceModels) {

            deviceModels.add(deviceModel);
        }

        // Posts the live map itself, not a copy, so observers read whatever it holds when the
        // value is delivered.
        roomDevicesLiveData.postValue(devicesByRoom);
    }


    /**
     * Publish the update to the device's observable value
     *
     * @param deviceModel the updated device model
     */
    private void updateDeviceLiveData(final DeviceModel deviceModel) {

        // Reuses an existing holder so its current observers get the new model; the first update
        // for a uuid creates the holder.
        androidx.lifecycle.MutableLiveData<DeviceModel> deviceModelListener = deviceLiveData.get(deviceModel.getUuid());

        if (deviceModelListener != null) {

            deviceModelListener.postValue(deviceModel);

        } else {

            deviceModelListener = new androidx.lifecycle.MutableLiveData<>();
            deviceModelListener.postValue(deviceModel);
            deviceLiveData.put(deviceModel.getUuid(), deviceModelListener);
        }
    }

    /**
     * Also empties devicesByRoom and publishes the emptied room map.
     */
    private void clearDevices() {

        devicesByUuid.clear();
        // Dropping the holders detaches them from the registry: a later addDevice for the same
        // uuid creates a new holder, which earlier observers do not see.
        deviceLiveData.clear();
        devicesByRoom.clear();
        roomDevicesLiveData.postValue(devicesByRoom);
    }

    private void clearScenes() {

        scenes.clear();
    }

    private void clearRemotes() {

        remotes.clear();
    }

    private void clearListeners() {

        listeners.clear();
    }

    public RoomModel getScene(String id) {

        synchronized (scenes) {

            return scenes.get(id);
        }
    }

    /**
     * getAllDevices copies the values under the same monitor, which is reentrant, and the copy is
     * then filtered. A null parentId matches the devices whose parent uuid is null.
     */
    public List<DeviceModel> getChildDevices(String parentId) {

        synchronized (devicesByUuid) {

            List<DeviceModel> children = new ArrayList<>();

            for (DeviceModel d : getAllDevices()) {

                if (Objects.equals(parentId, d.getParentUuid())) {

                    children.add(d);
                }
            }

            return children;
        }
    }

    /**
     * @param deviceType the device type to look for
     * @return true if containing at least one such
     */
    public boolean hasDeviceType(final DeviceType deviceType) {

        synchronized (devicesByUuid) {

            // Stops at the first match; a null deviceType matches only devices whose getType
            // returns null.
            for (DeviceModel deviceModel : devicesByUuid.values()) {

                if (deviceType == deviceModel.getType()) {

                    return true;
                }
            }

            return false;
        }
    }

    /**
     * @return true if there is at least one remote
     */
    public boolean hasRemotes() {

        return !remotes.isEmpty();
    }

    /**
     * Makes this registry hold the same contents as the given one.
     *
     * @param registry the registry to copy from
     */
    public void copyFrom(DeviceRegistry registry) {

        // Shares the source registry's device, scene, remote and listener objects rather than
        // cloning them. Only the room sets are copied into new HashSets, each while holding its
        // own monitor.
        lock.writeLock().lock();

        try {

            scenes.clear();
            scenes.putAll(registry.scenes);

            devicesByUuid.clear();
            devicesByUuid.putAll(registry.devicesByUuid);

            remotes.clear();
            remotes.addAll(registry.remotes);

            listeners.clear();
            listeners.addAll(registry.listeners);

            devicesByRoom.clear();
            for (Map.Entry<String, Set<DeviceModel>> entry : registry.devicesByRoom.entrySet()) {

                synchronized (entry.getValue()) {

                    devicesByRoom.put(entry.getKey(), new HashSet<>(entry.getValue()));
                }
            }
            roomDevicesLiveData.postValue(devicesByRoom);

            // Runs last, so every copied device is posted to its holder and holders for uuids
            // missing from the source are dropped.
            syncDeviceLiveData(registry.devicesByUuid);

        } finally {

            lock.writeLock().unlock();
        }
    }

    /**
     * Handles devices without room as well.
     */
    public void addDevice(final DeviceModel deviceModel) {

        lock.writeLock().lock();

        try {

            // A device with an existing uuid replaces the old entry, also in its room set and in
            // remotes.
            final DeviceModel previous = devicesByUuid.put(deviceModel.getUuid(), deviceModel);

            // For example, when a device with the same uuid moves from room R1 to R2, the old
            // object leaves R1's set here and indexByRoom then adds the new one to R2's set.
            if (previous != null) {

                remotes.remove(previous);

                // A previous device with a null room was never indexed, so there is no room set to
                // remove it from.
                final Set<DeviceModel> previousRoom = previous.getRoomId() == null ? null : devicesByRoom.get(previous.getRoomId());

                if (previousRoom != null) {

                    synchronized (previousRoom) {

                        previousRoom.remove(previous);
                    }

                    roomDevicesLiveData.postValue(devicesByRoom);
                }
            }

            // The room index and LiveData are updated after the uuid map, so all three reflect the
            // new device before the lock is released.
            indexByRoom(deviceModel);

            updateDeviceLiveData(deviceModel);

            // The cast requires every REMOTE-typed device to be a VirtualButton.
            if (deviceModel.getType() == DeviceType.REMOTE) remotes.add((VirtualButton) deviceModel);

        } finally {

            lock.writeLock().unlock();
        }
    }

    public void addScene(final RoomModel roomModel) {

        lock.writeLock().lock();

        try {

            scenes.put(roomModel.getUuid(), roomModel);

        } finally {

            lock.writeLock().unlock();
        }
    }

    public void addListener(final SmappeeDevice smappeeDevice) {

        // Does not take the write lock; only the synchronized set guards this add.
        listeners.add(smappeeDevice);
    }

    /**
     * Also clears devicesByRoom.
     */
    public void clearAll() {

        lock.writeLock().lock();

        try {

            // Every helper clears one collection, and they all run inside a single write lock, so
            // addDevice or copyFrom cannot interleave with them.
            clearDevices();

            clearScenes();

            clearRemotes();

            clearListeners();

        } finally {

            lock.writeLock().unlock();
        }
    }

    public List<VirtualButton> getActiveRemotesByParent(String parentUuid) {

        synchronized (remotes) {

            List<VirtualButton> virtualButtons = new ArrayList<>();

            for (VirtualButton vb : remotes) {

                // Skipping remotes without a command type is the only difference from
                // getRemotesByParent.
                if (vb.getCommandType() == null) continue;

                if (vb.getParentUuid().equals(parentUuid)) virtualButtons.add(vb);
            }

            return virtualButtons;
        }
    }

    public Set<String> getDeviceTypeNames() {

        synchronized (devicesByUuid) {

            Set<String> deviceTypeNames = new HashSet<>();

            for (DeviceModel eachDeviceModel : devicesByUuid.values()) {

                // Collects type texts into a set, so ten plugs add a single name. getType must
                // return a non-null value for every device.
                deviceTypeNames.add(eachDeviceModel.getType().getText());
            }

            return deviceTypeNames;
        }
    }

    public List<DeviceModel> getAllDevices() {

        synchronized (devicesByUuid) {

            return new ArrayList<>(devicesByUuid.values());
        }
    }

    public List<DeviceModel> getDevicesByTypes(List<DeviceType> deviceTypes) {

        synchronized (devicesByUuid) {

            final List<DeviceModel> devices = new ArrayList<>();

            for (DeviceModel eachDeviceModel : devicesByUuid.values()) {

                // Devices without a room are left out even when their type matches.
                if (eachDeviceModel.getRoomId() != null && deviceTypes.contains(eachDeviceModel.getType())) {

                    devices.add(eachDeviceModel);
                }
            }

            return devices;
        }
    }

    public List<DeviceModel> getDevicesByRoom(String roomId) {

        final List<DeviceModel> devices = new ArrayList<>();

        // A null room returns an empty list without scanning.
        if (roomId == null) return devices;

        synchronized (devicesByUuid) {

            for (DeviceModel eachDeviceModel : devicesByUuid.values()) {

                if (eachDeviceModel != null && roomId.equals(eachDeviceModel.getRoomId())) {

                    devices.add(eachDeviceModel);
                }
            }

            return devices;
        }
    }

    public List<VirtualButton> getRemotes() {

        return new ArrayList<>(remotes);
    }

    public List<VirtualButton> getRemotesByParent(String parentUuid) {

        synchronized (remotes) {

            List<VirtualButton> virtualButtons = new ArrayList<>();

            for (VirtualButton eachVirtualButton : remotes) {

                if (eachVirtualButton.getParentUuid().equals(parentUuid)) {

                    virtualButtons.add(eachVirtualButton);
                }
            }

            return virtualButtons;
        }
    }

    public List<RoomModel> getAllScenes() {

        synchronized (scenes) {

            return new ArrayList<>(scenes.values());
        }
    }

    public DeviceModel getDevice(String deviceUUID) {

        synchronized (devicesByUuid) {

            return devicesByUuid.get(deviceUUID);
        }
    }

    public androidx.lifecycle.MutableLiveData<DeviceModel> getDeviceLiveData(final String deviceUuid) {

        // Returns null for a uuid that addDevice or copyFrom has not yet seen, or that a later
        // clear or copy has removed.
        lock.readLock().lock();

        try {

            return deviceLiveData.get(deviceUuid);

        } finally {

            lock.readLock().unlock();
        }
    }

    public List<DeviceModel> getDevicesByType(final DeviceType deviceType) {

        synchronized (devicesByUuid) {

            List<DeviceModel> devices = new ArrayList<>();

            for (DeviceModel eachDeviceModel : devicesByUuid.values()) {

                if (eachDeviceModel != null && deviceType == eachDeviceModel.getType()) {

                    devices.add(eachDeviceModel);
                }
            }

            return devices;
        }
    }

    public List<DeviceModel> getDevicesByTypeAndRoom(final DeviceType deviceType, final String roomId) {

        final List<DeviceModel> devices = new ArrayList<>();

        if (roomId == null) return devices;

        synchronized (devicesByUuid) {

            for (DeviceModel eachDeviceModel : devicesByUuid.values()) {

                if (eachDeviceModel != null && eachDeviceModel.getType() == deviceType && roomId.equals(eachDeviceModel.getRoomId())) {

                    devices.add(eachDeviceModel);
                }
            }

            return devices;
        }
    }

    /**
     * Keeps the devices in the room whose type is in the given list.
     */
    public List<DeviceModel> getDevicesByRoomAndTypes(String roomId, List<DeviceType> typesNotToCompare) {

        final List<DeviceModel> devices = new ArrayList<>();

        if (roomId == null) return devices;

        synchronized (devicesByUuid) {

            for (DeviceModel eachDevice : devicesByUuid.values()) {

                if (roomId.equals(eachDevice.getRoomId()) && typesNotToCompare.contains(eachDevice.getType())) {

                    devices.add(eachDevice);
                }
            }

            return devices;
        }
    }

    public androidx.lifecycle.MutableLiveData<Map<String, Set<DeviceModel>>> getRoomDevicesLiveData() {

        // The holder object never changes, so the read lock only makes this read wait for a write
        // already running.
        lock.readLock().lock();

        try {

            return roomDevicesLiveData;

        } finally {

            lock.readLock().unlock();
        }
    }

    public List<DeviceModel> getItemDevicesByIds(List<String> itemDeviceUniqueIds) {

        final List<DeviceModel> itemDevices = new ArrayList<>();

        // Reuses getDevicesByTypes, so item devices without a room are never found. Each match is
        // cast to ItemDevice and tested by the unique id of the device it wraps.
        for (DeviceModel deviceModel : getDevicesByTypes(Collections.singletonList(DeviceType.ITEM_DEVICE))) {

            final ItemDevice itemDevice = (ItemDevice) deviceModel;

            if (itemDeviceUniqueIds.contains(itemDevice.getDevice().getUniqueId())) {

                itemDevices.add(deviceModel);
            }
        }

        return itemDevices;
    }

    public List<VirtualButton> getRemotesSnapshot() {
        synchronized (remotes) {
            return new ArrayList<>(remotes);
        }
    }

    public List<VirtualButton> getRemotesForAutomation(AutomationKind kind) {
        synchronized (remotes) {
            // Keyed by parent uuid, so at most one remote per parent is kept; if two matching
            // remotes share a parent, whichever the set yields last replaces the first. SITUATION
            // and SCENE fall to default and return an empty list.
            Map<String, VirtualButton> remoteMap = new HashMap<>();

            for (VirtualButton remote : remotes) {
                String commandType = remote.getCommandType();
                switch (kind) {
                    case ALARM_SYSTEM:
                        if ("activateAlarmSystem".equals(commandType) || "deactivateAlarmSystem".equals(commandType)) {
                            remoteMap.put(remote.getParentUuid(), remote);
                        }
                        break;
                    case HOME_STATE:
                        if ("setHomeState".equals(commandType)) {
                            remoteMap.put(remote.getParentUuid(), remote);
                        }
                        break;
                    default:
                        break;
                }
            }

            return new ArrayList<>(remoteMap.values());
        }
    }

    public VirtualButton getRemoteByUuid(String remoteUuid) {

        synchronized (remotes) {
            VirtualButton remote = null;

            // Linear scan that skips null entries and returns null when no remote has the given
            // uuid.
            for (VirtualButton r : remotes) {
                if (r != null && r.getUuid().equals(remoteUuid)) {
                    remote = r;
                    break;

                }
            }
            return remote;
        }

    }

    /**
     * Only ALARM_SYSTEM and HOME_STATE select any remotes in getRemotesForAutomation.
     */
    public enum AutomationKind {
        ALARM_SYSTEM,
        SITUATION,
        HOME_STATE,
        SCENE
    }
}
