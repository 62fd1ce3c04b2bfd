/*
 * Keeps the in-memory device, room and folder registries filled from a server room/device snapshot
 * and answers lookups from them. syncRoomInfo builds everything into fresh registries: item
 * channels first, then the plain devices they do not already cover. It groups each device into a
 * per-room folder by parent uuid, then copies both registries into the live stores and marks the
 * repository loaded. After a sync that had items, item-state and thing-update streams update the
 * stored item devices and republish the changes through itemUpdateRelay. buildRoomOrder computes
 * an ordering against the live stores; saveRoomOrder sends it only once its Completable is
 * subscribed.
 */
package app.devicemenu;


import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;
import android.content.Context;
import android.text.TextUtils;

import com.squareup.otto.Bus;

import dagger.Lazy;

import de.meldalio.networking.NetworkingFacade;
import de.meldalio.networking.beans.Device;
import de.meldalio.networking.beans.ParentOrder;
import de.meldalio.networking.beans.Room;
import de.meldalio.networking.beans.RoomInfo;
import de.meldalio.networking.beans.RoomOrder;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceGroup;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry2;
import de.meldalio.smarthome.android.data.remotecontrol.RemoteControl;
import de.meldalio.smarthome.android.data.remotecontrol.RoomModel;
import de.meldalio.smarthome.android.data.remotecontrol.SmappeeDevice;
import de.meldalio.smarthome.android.data.remotecontrol.VirtualButton;
import de.meldalio.smarthome.gwcomm.rest.ItemRetriever;
import de.meldalio.smarthomeb2c.commons.business.api.BaseTaskService;
import de.meldalio.smarthomeb2c.commons.event.device.ItemStateUpdateEvent;
import de.meldalio.smarthomeb2c.commons.event.device.ItemUpdatedEvent;
import de.meldalio.smarthomeb2c.commons.event.device.ThingUpdatedEvent;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.LocalCameraCounter;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.util.DashboardLoader;
import de.meldalio.smarthomeb2c.commons.util.DeviceCountTracker;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

import app.core.DeviceFilters;
import app.core.ErrorConsumer;

import io.reactivex.Completable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import app.device.item.ItemDevice;

import app.command.Item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;


/**
 * networkingFacade, used by applyRoomOrder, is not declared here, so it comes from
 * BaseTaskService, whose constructor receives the context, facade, bus, network manager, lazy
 * dashboard loader and utils.
 */
public class DeviceRepository extends BaseTaskService {
    private static final Logger LOG = LoggerFactory.getLogger(DeviceRepository.class);
    /**
     * Live registry of devices, room models (added with addScene, read with getScene/getAllScenes)
     * and remote buttons; syncRoomInfo overwrites it in one copyFrom call at the end.
     */
    private final de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry deviceStore;
    /**
     * Live registry of Room2 folders, each holding DeviceGroups keyed by parent uuid; also
     * overwritten by copyFrom at the end of a sync.
     */
    private final DeviceRegistry2 folderStore;
    private final DeviceMapper2 deviceMapper;
    private final Provider<ItemRetriever> itemRetrieverProvider;
    private final Observable<ItemStateUpdateEvent> itemStateEvents;
    private final Observable<ThingUpdatedEvent> thingUpdateEvents;
    /**
     * Item changes are pushed here; as a BehaviorSubject it replays the latest event to each new
     * subscriber.
     */
    private final BehaviorSubject<ItemUpdatedEvent> itemUpdateRelay;
    private final SentryHelper sentryHelper;
    /**
     * Lazy, so the button handler is only created when the first sync finishes and loads key
     * bindings.
     */
    private final Lazy<remotecontrol.RemoteControlButtonHandler> refreshHelper;
    private final DeviceCountTracker statsReporter;
    private final LocalCameraCounter orderHelper;
    // folders being built while a sync is running
    private DeviceRegistry2 pendingFolders;
    /**
     * False until a syncRoomInfo call completes; reset sets it back to false.
     */
    private boolean loaded;
    /**
     * Kept so that subscribeEvents can dispose the previous subscription before replacing it.
     */
    private Disposable itemSubscription;
    private Disposable thingSubscription;

    /**
     * Package-private; DeviceRepository_Factory passes its arguments in exactly this order.
     */
    DeviceRepository(Context context,
                     de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry deviceStore,
                     DeviceRegistry2 folderStore,
                     NetworkingFacade networkingFacade,
                     Bus bus,
                     NetworkManager networkManager,
                     Lazy<DashboardLoader> customDashboardHelper,
                     Utils utils,
                     SentryHelper sentryHelper,
                     DeviceMapper2 deviceMapper,
                     Provider<ItemRetriever> itemRetrieverProvider,
                     Observable<ItemStateUpdateEvent> itemStateEvents,
                     Observable<ThingUpdatedEvent> thingUpdateEvents,
                     BehaviorSubject<ItemUpdatedEvent> itemUpdateRelay,
                     Lazy<remotecontrol.RemoteControlButtonHandler> refreshHelper,
                     DeviceCountTracker statsReporter,
                     LocalCameraCounter orderHelper) {
        super(context, networkingFacade, bus, networkManager, customDashboardHelper, utils);
        this.deviceStore = deviceStore;
        this.folderStore = folderStore;
        this.deviceMapper = deviceMapper;
        this.itemRetrieverProvider = itemRetrieverProvider;
        this.itemStateEvents = itemStateEvents;
        this.thingUpdateEvents = thingUpdateEvents;
        this.itemUpdateRelay = itemUpdateRelay;
        this.sentryHelper = sentryHelper;
        this.refreshHelper = refreshHelper;
        this.statsReporter = statsReporter;
        this.orderHelper = orderHelper;
    }

    /**
     * Re-subscribes both event streams; disposing the old subscriptions first means repeated syncs
     * do not stack duplicate handlers that would apply each event twice.
     */
    private void subscribeEvents() {
        if (itemSubscription != null)
            itemSubscription.dispose();

        // Handlers run on the Android main thread; stream errors go to ErrorConsumer, while
        // exceptions inside the handlers are caught and logged there.
        itemSubscription = itemStateEvents
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onItemStateUpdate, new ErrorConsumer());

        if (thingSubscription != null)
            thingSubscription.dispose();

        thingSubscription = thingUpdateEvents
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onThingUpdated, new ErrorConsumer());
    }

    /**
     * Requires pendingFolders to be set, which holds only while syncRoomInfo runs. Devices whose
     * room has no folder, or that DeviceFilters rejects, are left out of every folder but stay in
     * the device registry.
     */
    private void attachToFolder(DeviceModel device) {
        de.meldalio.smarthome.android.data.remotecontrol.Room2 deviceFolder = pendingFolders.getDevice(device.getRoomId());
        if (deviceFolder != null && DeviceFilters.matches(device)) {
            RoomOrder roomOrder = deviceFolder.getOrder();
            DeviceGroup deviceGroup = deviceFolder.getDevice(device.getParentUuid());
            // The first device seen for a parent creates its group, so the group label is that
            // first device's name.
            if (deviceGroup == null) {
                deviceGroup = new DeviceGroup();
                // a group is keyed by the parent device's uuid
                deviceGroup.setName(device.getParentUuid());
                deviceGroup.setLabel(device.getName());
                // Example: if the room order holds a parent entry for "P1" with orderId 2, a new
                // group for P1 gets sortOrder 2; without an entry the group keeps its default sort
                // order.
                if (roomOrder != null
                        && roomOrder.getParentOrderById(device.getParentUuid()) != null)
                    deviceGroup.setSortOrder(roomOrder.getParentOrderById(device.getParentUuid()).getOrderId());
                deviceFolder.addDevice(deviceGroup);
            }
            deviceGroup.addDevice(device);

            // The index comes from the same parent entry's per-device map; a device missing from
            // that map gets whatever getOrderForDevice returns for an unknown uuid.
            if (roomOrder != null
                    && roomOrder.getParentOrderById(device.getParentUuid()) != null) {
                Integer index = roomOrder.getParentOrderById(device.getParentUuid()).getOrderForDevice(device.getUuid());
                device.setIndex(index);
            }
        }
    }

    /**
     * Returns true only when the event's item uid matches this item, so callers can stop searching
     * after the first hit.
     */
    private boolean applyItemStateUpdate(ItemStateUpdateEvent event, Item item) {
        if (!event.getItemUid().equals(item.getUid())) return false;
        item.setState(event.getState());
        Item parent = item.getParent();
        // A child item reports its parent, so listeners always receive the top-level item that
        // owns the changed state.
        itemUpdateRelay.onNext(new ItemUpdatedEvent(parent != null ? parent : item));
        return true;
    }

    /**
     * Unlike toRoomModel, the folder model also carries the server room order, which
     * attachToFolder reads for group and device positions.
     */
    private de.meldalio.smarthome.android.data.remotecontrol.Room2 toFolderModel(Room room) {
        de.meldalio.smarthome.android.data.remotecontrol.Room2 deviceFolder = new de.meldalio.smarthome.android.data.remotecontrol.Room2();
        // Only null becomes "" here, while toRoomModel also maps an empty name to "".
        deviceFolder.setName(room.getName() != null ? room.getName() : "");
        deviceFolder.setUuid(room.getUuid());
        deviceFolder.setTemperature(room.getTemperature());
        deviceFolder.setOrder(room.getRoomOrder());
        deviceFolder.setUserDefinedIndex(room.getUserDefinedIndex());
        return deviceFolder;
    }

    private RoomModel toRoomModel(Room room) {
        RoomModel roomModel = new RoomModel();
        roomModel.setName(TextUtils.isEmpty(room.getName()) ? "" : room.getName());
        roomModel.setUuid(room.getUuid());
        roomModel.setTemperature(room.getTemperature());
        roomModel.setUserDefinedIndex(room.getUserDefinedIndex());
        return roomModel;
    }

    /**
     * Scans only ITEM_DEVICE entries, and each one's member items, in registry order.
     */
    private void onItemStateUpdate(ItemStateUpdateEvent event) {
        try {
            List<DeviceModel> devices = deviceStore.getDevicesByTypes(Collections.singletonList(DeviceType.ITEM_DEVICE));
            for (DeviceModel deviceModel : devices) {
                DeviceModel device = deviceModel;
                // The cast relies on every ITEM_DEVICE entry being an ItemDevice; any failure
                // lands in the catch below and is only logged.
                for (Item item : ((ItemDevice) device).getDevice().getMembers()) {
                    if (applyItemStateUpdate(event, item)) {
                        // Writes the changed device back to the store, then returns, so only the
                        // first item with a matching uid is updated per event.
                        deviceStore.addDevice(device);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            // Catching here keeps the event subscription alive, since an exception escaping the
            // handler would end the stream.
            LOG.error("cannot update item", e);
        }
    }

    /**
     * Unlike onItemStateUpdate, every device whose setup config uid matches is renamed and moved
     * to the event's room. Nothing is written back with addDevice; the change is only published on
     * itemUpdateRelay.
     */
    private void onThingUpdated(ThingUpdatedEvent event) {
        try {
            List<DeviceModel> devices = deviceStore.getDevicesByTypes(Collections.singletonList(DeviceType.ITEM_DEVICE));
            for (DeviceModel deviceModel : devices) {
                if (event.getThingUid().equals(deviceModel.getSetupConfigUid())) {
                    deviceModel.setRoomId(event.getRoomId());
                    deviceModel.setName(event.getName());
                    itemUpdateRelay.onNext(new ItemUpdatedEvent(((ItemDevice) deviceModel).getDevice()));
                }
            }
        } catch (Exception e) {
            LOG.error("cannot update item", e);
        }
    }

    /**
     * Any failure from the facade propagates to the caller; saveRoomOrder turns it into the
     * Completable's error.
     */
    private void applyRoomOrder(RoomOrder order) throws Exception {
        networkingFacade.setRoomDevicesOrder(order);
    }

    /**
     * Emits one list of all current cameras and completes.
     */
    private void emitCameras(ObservableEmitter emitter) throws Exception {
        emitter.onNext(deviceStore.getDevicesByType(DeviceType.CAMERA));
        emitter.onComplete();
    }

    /**
     * Cold: the store is read again on each subscription, not when this method is called.
     */
    public Observable<List<DeviceModel>> observeCameras() {
        return Observable.create(this::emitCameras);
    }

    /**
     * Adds the device to the live registry, so it is replaced on the next sync.
     */
    public void storeDevice(DeviceModel device) {
        deviceStore.addDevice(device);
    }

    /**
     * Synchronized so overlapping syncs cannot share pendingFolders. Devices reach the live stores
     * only at the end, so readers see the old contents until copyFrom runs. A null items
     * collection skips the item pass and the event subscription.
     */
    public synchronized void syncRoomInfo(RoomInfo roomInfo, Collection<Item> items) {
        de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry registry = new de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry();
        pendingFolders = new DeviceRegistry2();
        // Each room yields both a room model in the new registry and an empty folder, so
        // attachToFolder can find folders for devices in any listed room.
        for (Room room : roomInfo.getRoomList()) {
            registry.addScene(toRoomModel(room));
            pendingFolders.addDevice(toFolderModel(room));
        }

        // Uuids of devices built from item channels; plain devices with the same uuid are skipped
        // later so they are not registered twice.
        Set<String> ids = new HashSet<>();
        if (items != null) {
            ItemRetriever itemRetriever = itemRetrieverProvider.get();
            for (Item item : items) {
                // Items without a type are skipped entirely, together with their channels.
                if (item.getType() == null) continue;
                // Blocks until the thing's channels arrive; a retrieval error is turned into an
                // empty list, so that thing just contributes no devices.
                List<Item> channels = itemRetriever.getItemsOfThing(item.getUid()).toList().onErrorReturnItem(Collections.emptyList()).blockingGet();
                for (Item channel : channels) {
                    String uid = channel.getUid();
                    // items without a group are placed in the SYSTEM room
                    String roomId = channel.getFirstGroup() != null ? channel.getFirstGroup() : "SYSTEM";
                    // Example: a channel grouped under a room id absent from roomInfo still gets a
                    // device with that room id, but with an empty room name and no folder.
                    Room room = roomInfo.getRoom(roomId);
                    List<Item> subItems = new ArrayList<>();
                    // Smart-lock channels are split into one item per category, each becoming its
                    // own device; other channels yield one device.
                    if (channel.isSmartLock()) {
                        subItems.addAll(channel.splitByCategory());
                    } else {
                        subItems.add(channel);
                    }
                    for (Item item1 : subItems) {
                        // Every sub-item gets the channel's uid and the same room id and room
                        // name.
                        ItemDevice d = new ItemDevice(item1, uid, roomId, room != null ? room.getName() : "");
                        registry.addDevice(d);
                        attachToFolder(d);
                        ids.add(d.getUuid());
                    }
                }
            }
        }

        List<Device> devices = roomInfo.getDeviceList();
        for (Device device : devices) {
            LOG.info(device.toString());
            // Devices already built from item channels are skipped, so the item version wins.
            if (ids.contains(device.getUuid())) continue;
            DeviceModel d = deviceMapper.convert(device);
            // Devices the mapper cannot convert (null) and tamper keypads are dropped without
            // notice.
            if (d == null) continue;
            if (d.getType() == DeviceType.TAMPER_KEYPAD_DEVICE) continue;
            // Devices of this type are registered through addListener and never attached to a
            // folder.
            if (d.getType() == DeviceType.SMAPPEE_DEVICE) {
                registry.addListener((SmappeeDevice) d);
            } else {
                registry.addDevice(d);
                attachToFolder(d);
            }
        }

        // The built registries are copied into the live stores only here, after every device has
        // been placed.
        deviceStore.copyFrom(registry);
        folderStore.copyFrom(pendingFolders);
        // Cleared so that attachToFolder cannot be used outside a sync.
        pendingFolders = null;
        loaded = true;

        // Key bindings are loaded after the stores are filled, so the handler sees the new
        // devices.
        refreshHelper.get().loadKeyBindings();

        // Event streams are only observed when the sync brought at least one item.
        if (items != null && !items.isEmpty())
            subscribeEvents();

        orderHelper.countLocalIpCameras(devices);
        // The remote count comes from buildDeviceGroups, which is the number of distinct parent
        // uuids among the stored remote buttons.
        statsReporter.reportDeviceCounts(deviceStore.getAllDevices(), buildDeviceGroups().size());
    }

    /**
     * List positions become the order. Example: folders [A, B], with A's sorted devices [d1, d2],
     * give A orderId 0 (d1 to 0, d2 to 1) and B orderId 1. The same numbers are written into the
     * live folder's group sortOrder, each stored device's index and the folder's order; nothing is
     * sent to the server here.
     */
    RoomOrder buildRoomOrder(List<DeviceGroup> deviceFolders, String roomId) {
        RoomOrder order = new RoomOrder();
        order.setRoomId(roomId);

        de.meldalio.smarthome.android.data.remotecontrol.Room2 deviceFolder = folderStore.getDevice(roomId);
        // A missing folder is reported through sentryHelper and an order carrying only the room id
        // is returned.
        if (deviceFolder == null) {
            sentryHelper.captureMessage("cannot find folder " + roomId);
            return order;
        }

        Map<String, ParentOrder> logicOrder = new HashMap<>();
        for (int i = 0; i < deviceFolders.size(); i++) {
            DeviceGroup folder = deviceFolders.get(i);
            ParentOrder parentOrder = new ParentOrder();
            parentOrder.setId(folder.getName());
            parentOrder.setOrderId(i);

            // Looks the live group up by the name given to the passed group, which attachToFolder
            // sets to the parent uuid.
            DeviceGroup persistedFolder = deviceFolder.getDevice(folder.getName());
            persistedFolder.setSortOrder(i);

            List<DeviceModel> devices = folder.getSortedDevices();
            for (int j = 0; j < devices.size(); j++) {
                DeviceModel device = devices.get(j);
                String deviceUuid = device.getUuid();
                parentOrder.putLogicDeviceOrder(deviceUuid, j);

                DeviceModel persistedDevice = deviceStore.getDevice(deviceUuid);
                // A device missing from the store is reported, but its position is still recorded
                // in the order.
                if (persistedDevice == null) {
                    sentryHelper.captureMessage("cannot find device " + deviceUuid);
                } else {
                    persistedDevice.setIndex(j);
                }
            }
            logicOrder.put(folder.getName(), parentOrder);
        }

        order.setParentOrderMap(logicOrder);

        deviceFolder.setOrder(order);
        return order;
    }

    /**
     * Same effect as storeDevice.
     */
    public void persistDevice(DeviceModel device) {
        deviceStore.addDevice(device);
    }

    /**
     * Adds or replaces a folder in the live folder store.
     */
    public void saveFolder(de.meldalio.smarthome.android.data.remotecontrol.Room2 folder) {
        folderStore.addDevice(folder);
    }

    /**
     * Empties both stores and marks the repository unloaded until the next syncRoomInfo.
     */
    public void reset() {
        loaded = false;
        folderStore.clear();
        deviceStore.clearAll();
    }

    public List<DeviceModel> getDevices() {
        return deviceStore.getAllDevices();
    }

    public List<RoomModel> getRoomModels() {
        return deviceStore.getAllScenes();
    }

    public DeviceModel getDevice(String deviceUuid) {
        return deviceStore.getDevice(deviceUuid);
    }

    public List<DeviceModel> getDevicesByType(DeviceType deviceType) {
        return deviceStore.getDevicesByType(deviceType);
    }

    /**
     * Returns the group under this key from the first visible folder that has one, or null; hidden
     * folders are never searched.
     */
    public DeviceGroup findParentOrder(String deviceUuid) {
        for (de.meldalio.smarthome.android.data.remotecontrol.Room2 deviceFolder : folderStore.getVisibleDevices()) {
            if (deviceFolder.getDevice(deviceUuid) != null) {
                return deviceFolder.getDevice(deviceUuid);
            }
        }
        return null;
    }

    /**
     * As findParentOrder, but only the visible folder whose uuid equals folderUuid counts.
     */
    public DeviceGroup findParentOrderInFolder(String deviceUuid, String folderUuid) {
        for (de.meldalio.smarthome.android.data.remotecontrol.Room2 deviceFolder : folderStore.getVisibleDevices()) {
            if (deviceFolder.getUuid().equals(folderUuid) && deviceFolder.getDevice(deviceUuid) != null) {
                return deviceFolder.getDevice(deviceUuid);
            }
        }
        return null;
    }

    /**
     * Returns only the folders the folder store reports as visible.
     */
    public List<de.meldalio.smarthome.android.data.remotecontrol.Room2> getFolders() {
        return folderStore.getVisibleDevices();
    }

    /**
     * Groups remote buttons by parent uuid into one RemoteControl each. The first button seen for
     * a parent supplies its connected flag, room, name and uuid; later buttons are only added.
     */
    List<RemoteControl> buildDeviceGroups() {
        Map<String, RemoteControl> groups = new HashMap<>();
        List<VirtualButton> buttons = deviceStore.getRemotesSnapshot();
        for (VirtualButton btn : buttons) {
            if (groups.containsKey(btn.getParentUuid())) {
                RemoteControl remoteControl = groups.get(btn.getParentUuid());
                if (remoteControl != null)
                    remoteControl.addButton(btn);
            } else {
                RemoteControl remote = new RemoteControl();
                remote.setDeviceConnected(btn.isDeviceConnected());
                remote.setRoomId(btn.getRoomId());
                remote.setName(btn.getName());
                remote.addButton(btn);
                remote.setUuid(btn.getParentUuid());
                groups.put(btn.getParentUuid(), remote);
            }
        }
        // The result follows HashMap order, not the order of the buttons.
        return new ArrayList<>(groups.values());
    }

    /**
     * Checks every device of every group in visible folders and returns the first folder holding
     * the uuid, or null.
     */
    public de.meldalio.smarthome.android.data.remotecontrol.Room2 findFolderOfDevice(String deviceUuid) {
        List<de.meldalio.smarthome.android.data.remotecontrol.Room2> rooms = getFolders();
        for (de.meldalio.smarthome.android.data.remotecontrol.Room2 room : rooms) {
            for (DeviceGroup group : room.getDevices()) {
                for (DeviceModel device : group.getSortedDevices()) {
                    if (device.getUuid().equals(deviceUuid))
                        return room;
                }
            }
        }
        return null;
    }

    public RoomModel getRoom(String roomId) {
        return deviceStore.getScene(roomId);
    }

    /**
     * Returns thermostats in group order and, within a group, in sorted order. A missing folder is
     * reported and yields an empty list.
     */
    public List<DeviceModel> getThermostats(String folderUuid) {
        List<DeviceModel> devices = new ArrayList<>();
        de.meldalio.smarthome.android.data.remotecontrol.Room2 folder = folderStore.getDevice(folderUuid);
        if (folder == null) {
            sentryHelper.captureMessage("cannot get folder " + folderUuid);
            return devices;
        }
        for (DeviceGroup group : folder.getDevices()) {
            for (DeviceModel device : group.getSortedDevices()) {
                if (device.getType() == DeviceType.THERMOSTAT)
                    devices.add(device);
            }
        }
        return devices;
    }

    /**
     * Deferred: nothing is sent until the Completable is subscribed, and each subscription sends
     * the order again.
     */
    Completable saveRoomOrder(RoomOrder roomOrder) {
        return Completable.fromAction(() -> applyRoomOrder(roomOrder));
    }

    /**
     * A null parent uuid gives an empty list; otherwise all stored devices are scanned linearly.
     */
    public List<DeviceModel> getDevicesOfParent(String parentUuid) {
        List<DeviceModel> devices = new ArrayList<>();
        if (parentUuid == null) {
            return devices;
        }
        for (DeviceModel device : getDevices()) {
            if (parentUuid.equals(device.getParentUuid()))
                devices.add(device);
        }
        return devices;
    }

    /**
     * Lets callers tell an empty but loaded repository from one that has not finished a sync.
     */
    public boolean isLoaded() {
        return loaded;
    }
}
