/*
 * An in-memory cache of remote-control data: devices keyed by UUID, scenes (Room) keyed by id, the
 * subset of devices that are remotes, and observers. It also keeps an index from room id to device
 * sets, published as detached snapshots through roomDevicesLiveData, and one MutableLiveData
 * holder per device UUID. copyFrom, addDevice, addScene and clear take the write lock, the two
 * LiveData getters take the read lock, and most other queries synchronize on the collection they
 * read. Every LiveData update uses postValue, so observers receive it later on the main thread and
 * may see only the last of several quick posts.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

import androidx.lifecycle.MutableLiveData;

import de.meldalio.networking.enums.DeviceType;

import app.device.item.ItemDevice;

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

public class RemoteControlCache {

    /**
     * Iterating a Collections.synchronizedMap requires holding its own monitor, which is why the
     * queries below wrap their loops in synchronized (devicesByUuid).
     */
    private final Map<String, RemoteDevice> devicesByUuid = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, Room> scenesById = Collections.synchronizedMap(new HashMap<>());
    /**
     * Holds only devices of type REMOTE, which addDevice casts to RemoteControl. RemoteControl's
     * equals and hashCode decide what counts as a duplicate and what gets removed.
     */
    private final Set<RemoteControl> remotes = Collections.synchronizedSet(new HashSet<>());
    private final Set<RemoteObserver> observers = Collections.synchronizedSet(new HashSet<>());

    /**
     * Receives copies made by snapshotRoomDevices and never roomDevices itself, so observers
     * cannot see or race with later edits.
     */
    private final MutableLiveData<Map<String, Set<RemoteDevice>>> roomDevicesLiveData = new MutableLiveData<>();
    /**
     * Kept sorted by room id. ConcurrentSkipListMap rejects null keys, so devices without a room
     * id are never indexed here.
     */
    private final Map<String, Set<RemoteDevice>> roomDevices = new ConcurrentSkipListMap<>();
    /**
     * A plain HashMap. Writers change it only under the write lock, and getDeviceLiveData reads it
     * under the read lock. Holders are reused across updates so that observers already attached
     * keep receiving values.
     */
    private final Map<String, MutableLiveData<RemoteDevice>> deviceLiveData = new HashMap<>();

    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Reconciles the holders with the given map. Each device's holder is reused, or created, and
     * then posted; afterwards every holder whose UUID is not a key of other is dropped. For
     * example, holders {a, b} with other {b, c} leave b posted with the new device, c created and
     * a removed. Keys match UUIDs because addDevice keys devicesByUuid by device.getUuid().
     */
    private void syncDeviceLiveData(Map<String, RemoteDevice> other) {
        for (RemoteDevice device : other.values()) {
            if (deviceLiveData.containsKey(device.getUuid())) {
                MutableLiveData<RemoteDevice> remoteDeviceLiveData = deviceLiveData.get(device.getUuid());
                if (remoteDeviceLiveData != null) {
                    remoteDeviceLiveData.postValue(device);
                }
            } else {
                MutableLiveData<RemoteDevice> liveData = new MutableLiveData<>();

                deviceLiveData.put(device.getUuid(), liveData);
                liveData.postValue(device);
            }
        }

        final Set<String> liveDataUuid = other.keySet();
        Iterator<Map.Entry<String, MutableLiveData<RemoteDevice>>> it = deviceLiveData.entrySet().iterator();
        while (it.hasNext()) {
            if (!liveDataUuid.contains(it.next().getKey())) {
                it.remove();
            }
        }
    }

    /**
     * Creates a room's set on first use. Each set is guarded by its own monitor, and a copy of the
     * whole index is handed to roomDevicesLiveData after every addition.
     */
    private void addToRoomIndex(RemoteDevice device) {
        String roomId = device.getRoomId();
        // The device stays in devicesByUuid; only the room index skips it.
        if (roomId == null) {
            return;
        }

        // This get-then-put is not atomic on its own. Its only caller, addDevice, holds the write
        // lock while it runs.
        Set<RemoteDevice> roomDeviceSet = roomDevices.get(roomId);
        if (roomDeviceSet == null) {
            roomDeviceSet = new HashSet<>();
            roomDevices.put(roomId, roomDeviceSet);
        }

        synchronized (roomDeviceSet) {
            roomDeviceSet.add(device);
        }

        // The whole index is posted after each addition, so a single post carries the state of
        // every room.
        roomDevicesLiveData.postValue(snapshotRoomDevices());
    }

    /**
     * Each room's set is copied while holding that set's monitor, the same one the index add and
     * remove use, so a concurrent edit cannot disturb the copy. The result shares device objects
     * with the cache but no collections.
     */
    private Map<String, Set<RemoteDevice>> snapshotRoomDevices() {
        Map<String, Set<RemoteDevice>> snapshot = new ConcurrentSkipListMap<>();
        for (Map.Entry<String, Set<RemoteDevice>> entry : roomDevices.entrySet()) {
            Set<RemoteDevice> roomDeviceSet = entry.getValue();
            synchronized (roomDeviceSet) {
                snapshot.put(entry.getKey(), new HashSet<>(roomDeviceSet));
            }
        }
        return snapshot;
    }

    /**
     * Scans every room, because the replaced device may sit in a different room from the new one.
     * Emptied sets stay in the index, and nothing is posted here; addDevice's later addToRoomIndex
     * posts when the new device has a room id.
     */
    private void removeFromRoomIndex(RemoteDevice device) {
        for (Set<RemoteDevice> roomDeviceSet : roomDevices.values()) {
            synchronized (roomDeviceSet) {
                roomDeviceSet.remove(device);
            }
        }
    }

    /**
     * Unlike syncDeviceLiveData, this only adds or updates one holder and never removes any
     * others.
     */
    private void updateDeviceLiveData(RemoteDevice device) {
        MutableLiveData<RemoteDevice> remoteDeviceLiveData = deviceLiveData.get(device.getUuid());
        if (remoteDeviceLiveData != null) {
            remoteDeviceLiveData.postValue(device);
        } else {
            MutableLiveData<RemoteDevice> newDeviceLiveData = new MutableLiveData<>();
            newDeviceLiveData.postValue(device);

            deviceLiveData.put(device.getUuid(), newDeviceLiveData);
        }
    }

    /**
     * Dropping the holders detaches current observers. getDeviceLiveData then returns null for
     * every UUID until addDevice or copyFrom creates new holders.
     */
    private void clearDevices() {
        devicesByUuid.clear();
        deviceLiveData.clear();
    }

    private void clearScenes() {
        scenesById.clear();
    }

    private void clearRemotes() {
        remotes.clear();
    }

    private void clearObservers() {
        observers.clear();
    }

    public Room getScene(String sceneId) {
        synchronized (scenesById) {
            return scenesById.get(sceneId);
        }
    }

    /**
     * Objects.equals lets a null uuid select devices whose parent uuid is null. The nested
     * getDevices call re-enters the same monitor, which Java monitors allow.
     */
    public List<RemoteDevice> getChildDevices(String uuid) {
        synchronized (devicesByUuid) {
            List<RemoteDevice> devices = new ArrayList<>();
            for (RemoteDevice device : getDevices()) {
                if (Objects.equals(uuid, device.getParentUuid())) {
                    devices.add(device);
                }
            }
            return devices;
        }
    }

    /**
     * Types are compared with ==, so a null type matches only devices whose type is null.
     */
    public boolean hasDeviceOfType(DeviceType type) {
        synchronized (devicesByUuid) {
            for (RemoteDevice device : devicesByUuid.values()) {
                if (type == device.getType()) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * No explicit block is needed, since isEmpty on the synchronized set takes the set's monitor.
     * The answer can already be stale when the caller uses it.
     */
    public boolean hasRemotes() {
        return !remotes.isEmpty();
    }

    /**
     * Replaces every collection with the source's contents. Device holders are reconciled instead
     * of cleared, so observers of UUIDs present in both caches keep receiving updates, while
     * holders for vanished UUIDs are dropped. The copy is shallow: devices, rooms, observers and
     * even the per-room HashSets of roomDevices are the source's own objects, so later room-index
     * edits in either cache show up in both. The source's LiveData objects are not copied.
     */
    public void copyFrom(RemoteControlCache cache) {
        lock.writeLock().lock();
        try {
            scenesById.clear();
            scenesById.putAll(cache.scenesById);

            devicesByUuid.clear();
            devicesByUuid.putAll(cache.devicesByUuid);

            remotes.clear();
            remotes.addAll(cache.remotes);

            observers.clear();
            observers.addAll(cache.observers);

            roomDevices.clear();
            roomDevices.putAll(cache.roomDevices);
            roomDevicesLiveData.postValue(snapshotRoomDevices());

            syncDeviceLiveData(cache.devicesByUuid);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Keeps devicesByUuid, the room index, the device holder and remotes consistent for one UUID.
     * When a device replaces an earlier one, the old instance is removed from every room set and
     * from remotes before the new one is added. For example, replacing remote A in room r1 with A'
     * in room r2 of another type takes A out of r1, adds A' to r2 and removes A from remotes. A
     * device of type REMOTE must be a RemoteControl, or the cast throws ClassCastException.
     */
    public void addDevice(RemoteDevice device) {
        lock.writeLock().lock();
        try {
            RemoteDevice previous = devicesByUuid.put(device.getUuid(), device);
            if (previous != null) {
                removeFromRoomIndex(previous);
                remotes.remove(previous);
            }
            addToRoomIndex(device);
            updateDeviceLiveData(device);

            if (device.getType() == DeviceType.REMOTE) {
                remotes.add((RemoteControl) device);
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * A room whose id is already present replaces the stored room.
     */
    public void addScene(Room room) {
        lock.writeLock().lock();
        try {
            scenesById.put(room.getId(), room);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Runs without the lock. The synchronized set ignores an observer that is already present by
     * equals.
     */
    public void addObserver(RemoteObserver observer) {
        observers.add(observer);
    }

    /**
     * Empties devices and their holders, scenes, remotes, observers and roomDevices, and posts the
     * emptied room index to roomDevicesLiveData.
     */
    public void clear() {
        lock.writeLock().lock();
        try {
            clearDevices();
            clearScenes();
            clearRemotes();
            clearObservers();
            roomDevices.clear();
            roomDevicesLiveData.postValue(snapshotRoomDevices());
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Keeps remotes that have a non-null command and whose parent uuid equals the argument. Each
     * remote's parent uuid must be non-null, and a null argument yields an empty list.
     */
    public List<RemoteControl> getCommandRemotesByParent(String uuid) {
        synchronized (remotes) {
            List<RemoteControl> remotesByUuid = new ArrayList<>();
            for (RemoteControl remote : remotes) {
                if (remote.getCommand() != null && remote.getParentUuid().equals(uuid)) {
                    remotesByUuid.add(remote);
                }
            }
            return remotesByUuid;
        }
    }

    /**
     * Collects each distinct type text once; every device must have a non-null type.
     */
    public Set<String> getDeviceTypeTexts() {
        synchronized (devicesByUuid) {
            Set<String> deviceTypeTexts = new HashSet<>();
            for (RemoteDevice device : devicesByUuid.values()) {
                deviceTypeTexts.add(device.getType().getText());
            }
            return deviceTypeTexts;
        }
    }

    /**
     * Returns a copy, so callers can iterate or modify it without holding the monitor.
     */
    public List<RemoteDevice> getDevices() {
        synchronized (devicesByUuid) {
            return new ArrayList<>(devicesByUuid.values());
        }
    }

    /**
     * Devices without a room id are left out even when their type matches, unlike in
     * getDevicesOfType.
     */
    public List<RemoteDevice> getDevicesOfTypes(List<DeviceType> deviceTypes) {
        synchronized (devicesByUuid) {
            List<RemoteDevice> filteredDevices = new ArrayList<>();
            for (RemoteDevice device : devicesByUuid.values()) {
                if (device.getRoomId() != null && deviceTypes.contains(device.getType())) {
                    filteredDevices.add(device);
                }
            }
            return filteredDevices;
        }
    }

    /**
     * A null roomId returns an empty list before any locking.
     */
    public List<RemoteDevice> getDevicesInRoom(String roomId) {
        List<RemoteDevice> filtered = new ArrayList<>();

        if (roomId == null) {
            return filtered;
        }

        synchronized (devicesByUuid) {
            for (RemoteDevice device : devicesByUuid.values()) {
                if (device == null) {
                    continue;
                }

                if (!roomId.equals(device.getRoomId())) {
                    continue;
                }

                filtered.add(device);
            }

            return filtered;
        }
    }

    /**
     * The ArrayList constructor copies through toArray, which the synchronized wrapper runs under
     * the set's monitor.
     */
    public List<RemoteControl> getRemotes() {
        return new ArrayList<>(remotes);
    }

    public List<RemoteControl> getRemotesByParent(String uuid) {
        synchronized (remotes) {
            List<RemoteControl> remotesByUuid = new ArrayList<>();
            for (RemoteControl remote : remotes) {
                if (remote.getParentUuid().equals(uuid)) {
                    remotesByUuid.add(remote);
                }
            }
            return remotesByUuid;
        }
    }

    public List<Room> getScenes() {
        synchronized (scenesById) {
            return new ArrayList<>(scenesById.values());
        }
    }

    public RemoteDevice getDevice(String uuid) {
        synchronized (devicesByUuid) {
            return devicesByUuid.get(uuid);
        }
    }

    /**
     * The read lock keeps this from interleaving with copyFrom or clear. The result is null when
     * no holder exists for that UUID.
     */
    public MutableLiveData<RemoteDevice> getDeviceLiveData(String uuid) {
        lock.readLock().lock();
        try {
            return deviceLiveData.get(uuid);

        } finally {
            lock.readLock().unlock();
        }

    }

    /**
     * Unlike getDevicesOfTypes, this includes devices that have no room id.
     */
    public List<RemoteDevice> getDevicesOfType(DeviceType deviceType) {
        synchronized (devicesByUuid) {
            List<RemoteDevice> devicesOfType = new ArrayList<>();
            for (RemoteDevice device : devicesByUuid.values()) {
                if (device == null) {
                    continue;
                }
                if (deviceType == device.getType()) {
                    devicesOfType.add(device);
                }
            }
            return devicesOfType;
        }
    }

    public List<RemoteDevice> getDevicesOfTypeInRoom(DeviceType deviceType, String roomId) {
        List<RemoteDevice> filtered = new ArrayList<>();

        if (roomId == null) {
            return filtered;
        }

        synchronized (devicesByUuid) {
            for (RemoteDevice device : devicesByUuid.values()) {
                if (device == null) {
                    continue;
                }

                if (device.getType() != deviceType) {
                    continue;
                }

                if (!roomId.equals(device.getRoomId())) {
                    continue;
                }

                filtered.add(device);
            }

            return filtered;
        }
    }

    public List<RemoteDevice> getDevicesInRoomOfTypes(String roomId, List<DeviceType> deviceTypes) {
        List<RemoteDevice> devices = new ArrayList<>();

        if (roomId == null) {
            return devices;
        }

        synchronized (devicesByUuid) {
            for (RemoteDevice device : devicesByUuid.values()) {
                if (!roomId.equals(device.getRoomId())) {
                    continue;
                }

                if (!deviceTypes.contains(device.getType())) {
                    continue;
                }

                devices.add(device);
            }
            return devices;
        }
    }

    /**
     * Always the same instance, created once with the cache, so an observer attached to it
     * survives copyFrom and clear.
     */
    public MutableLiveData<Map<String, Set<RemoteDevice>>> getRoomDevicesLiveData() {
        lock.readLock().lock();
        try {
            return roomDevicesLiveData;
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Considers only ITEM_DEVICE entries that have a room id, because it goes through
     * getDevicesOfTypes. Each one is cast to ItemDevice so its inner device's name can be matched,
     * and the name test runs after the monitor is released.
     */
    public List<RemoteDevice> getItemDevicesByNames(List<String> deviceNames) {
        List<RemoteDevice> filteredDevices = new ArrayList<>();

        for (RemoteDevice device : getDevicesOfTypes(Collections.singletonList(DeviceType.ITEM_DEVICE))) {
            if (deviceNames.contains(((ItemDevice) device).getDevice().getName())) {
                filteredDevices.add(device);
            }
        }

        return filteredDevices;
    }

    public List<RemoteControl> copyRemotes() {
        synchronized (remotes) {
            return new ArrayList<>(remotes);
        }
    }

    /**
     * ALARM_SYSTEM keeps remotes whose command is activateAlarmSystem or deactivateAlarmSystem,
     * HOME_STATE keeps those with setHomeState, and any other type returns an empty list. Entries
     * are keyed by parent uuid, so a parent with both alarm remotes contributes only one, and
     * which one survives depends on HashSet iteration order.
     */
    public List<RemoteControl> getRemotesForType(RemoteType remoteType) {
        synchronized (remotes) {
            // one remote per device
            Map<String, RemoteControl> remotesByParentUuid = new HashMap<>();
            for (RemoteControl remote : remotes) {
                String command = remote.getCommand();

                switch (remoteType) {
                    case ALARM_SYSTEM:
                        if ("activateAlarmSystem".equals(command) || "deactivateAlarmSystem".equals(command)) {
                            remotesByParentUuid.put(remote.getParentUuid(), remote);
                        }
                        break;
                    case HOME_STATE:
                        if ("setHomeState".equals(command)) {
                            remotesByParentUuid.put(remote.getParentUuid(), remote);
                        }
                        break;
                    case SITUATION:
                    case SCENE:
                    default:
                        break;
                }

            }
            return new ArrayList<>(remotesByParentUuid.values());
        }

    }

    /**
     * A linear scan that skips null entries and returns the first remote whose UUID equals the
     * argument, or null if none does. Each remote's UUID must be non-null.
     */
    public RemoteControl getRemote(String uuid) {
        synchronized (remotes) {
            for (RemoteControl remote : remotes) {
                if (remote == null) {
                    continue;
                }

                if (remote.getUuid().equals(uuid)) {
                    return remote;
                }
            }
            return null;
        }
    }

    /**
     * Selects which remote commands getRemotesForType accepts.
     */
    public enum RemoteType {
        ALARM_SYSTEM, SITUATION, HOME_STATE, SCENE
    }
}
