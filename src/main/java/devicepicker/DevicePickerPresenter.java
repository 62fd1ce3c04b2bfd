/*
 * Lets the user choose which devices belong to the current presence scene, either as room-grouped
 * schedules (room mode) or as devices grouped by scene group. init snapshots the scene's current
 * list and builds header-plus-item rows for the view. onSelectionChanged edits the scene's list in
 * place as the user toggles items, while saveDevices rebuilds devices, schedules and excluded ids
 * from a final set of items. selectedIds remembers which rows are expanded across rebuilds, and
 * onDestroy writes the snapshot in selectedDevices back unless confirmDevices ran first. init must
 * precede devicesLoaded, which copies the snapshot list that init creates.
 */
package devicepicker;

import com.squareup.otto.Bus;

import app.automation.items.DeviceTypeFilters;
import app.device.DeviceCopier;
import app.devicemenu.DeviceRepository;
import app.items.HeaderItem;
import app.items.ListItem;
import app.presence.state.PresenceState;
import app.remote.scene.DeviceItemFactory;
import app.remotecontrol.adapters.ActionItemHook;

import de.meldalio.smarthome.android.data.remotecontrol.Device2;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.mvp.BasePresenter;
import de.meldalio.smarthomeb2c.commons.util.DeviceUiHelper;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.scenes.ScenesManager;
import de.meldalio.smarthomeb2c.scenes.SceneGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

public class DevicePickerPresenter extends BasePresenter<DevicePickerView> implements DevicePickerContract {
    private final Bus bus;
    private final DeviceRepository roomLookup;
    private final DeviceCopier deviceMapper;
    private final ScenesManager scenesManager;
    /**
     * Copies of the scene's schedules (room mode) or devices taken at load. onDestroy writes them
     * back when the picker closes unconfirmed, and devicesLoaded drops entries that are no longer
     * listed.
     */
    private List<DeviceModel> selectedDevices;
    /**
     * Set in init: true lists the scene's devices by room and edits its schedules; false lists
     * scene groups and edits its devices.
     */
    private boolean roomMode;
    private boolean multiSelect;
    /**
     * Names of the rows that are expanded; item names are matched against device uuids throughout.
     * devicesLoaded uses this set to restore expansion after a rebuild.
     */
    private final Collection<String> selectedIds;
    private final DeviceItemFactory itemFactory;
    private final Set<ActionItemHook> filters;
    private DeviceUiHelper deviceConverter;
    /**
     * True only on tablet layouts. It makes search skip a repeated term, and it lets
     * onSearchCancelled clear the field instead of showing the back hint.
     */
    private boolean searchEnabled;
    private boolean typeMatched;
    private String searchText = "";
    /**
     * Set by confirmDevices and reset by init; when true, onDestroy keeps the saved result instead
     * of restoring the snapshot.
     */
    private boolean confirmed;

    /**
     * Orders room ids by their room names, ignoring case. Two ids whose names differ only in case
     * compare as equal, so a TreeMap built on it keeps one key for both and files their devices
     * under one header.
     */
    private class RoomNameComparator implements Comparator<String> {
        @Override
        public int compare(String lhs, String rhs) {
            return roomLookup.getRoom(lhs).getName().compareToIgnoreCase(roomLookup.getRoom(rhs).getName());
        }
    }

    public DevicePickerPresenter(Bus bus, DeviceRepository roomLookup, DeviceCopier mapper, ScenesManager scenesManager, DeviceItemFactory itemFactory, DeviceUiHelper deviceConverter, LayoutConfiguration layoutConfig, Set<ActionItemHook> filters) {
        this.bus = bus;
        this.roomLookup = roomLookup;
        deviceMapper = mapper;
        this.scenesManager = scenesManager;
        this.itemFactory = itemFactory;
        this.deviceConverter = deviceConverter;
        searchEnabled = layoutConfig.isTabletLayout();
        selectedIds = new HashSet<>();
        this.filters = filters;
    }

    /**
     * Builds the room-mode rows: one HeaderItem per room in name order, followed by that room's
     * devices. A device that is also a schedule and can be found with findDevice(uuid, true) is
     * shown from that schedule and expanded; any other device is turned into an action by the
     * converter and shown collapsed. Example: devices A (Kitchen) and B (Bath) with schedule A
     * give Bath, B, Kitchen, then A expanded.
     */
    private List<ListItem> buildRoomItems() {
        List<ListItem> items = new ArrayList<>();
        List<DeviceModel> devices = scenesManager.getCurrentScene().getDevices();
        List<DeviceModel> schedules = scenesManager.getCurrentScene().getSchedules();
        Set<String> scheduleIds = new HashSet<>(schedules.size());
        for (DeviceModel schedule : schedules) {
            scheduleIds.add(schedule.getUuid());
        }
        TreeMap<String, List<ListItem>> roomToDevices = new TreeMap<>(new RoomNameComparator());
        for (DeviceModel deviceModel : devices) {
            if (!roomToDevices.containsKey(deviceModel.getRoomId())) {
                roomToDevices.put(deviceModel.getRoomId(), new ArrayList());
            }

            ListItem item;
            // Either condition sends the device down the action path, so a schedule id that
            // findDevice can no longer resolve is treated like an unscheduled device.
            if (!scheduleIds.contains(deviceModel.getUuid()) || scenesManager.findDevice(deviceModel.getUuid(), true) == null) {
                deviceModel = deviceConverter.createAction(deviceModel);
                item = itemFactory.create(deviceModel);
            } else {
                item = itemFactory.create(scenesManager.findDevice(deviceModel.getUuid(), true));
                item.setExpanded(true);
            }

            // The key is read from the model after createAction may have replaced it. The
            // converted action must therefore keep the room id its list was created under, or
            // requireNonNull throws.
            List<ListItem> deviceItems = roomToDevices.get(deviceModel.getRoomId());
            Objects.requireNonNull(deviceItems);
            deviceItems.add(item);
        }

        // Walking the TreeMap keys yields rooms sorted by name, and each header is added just
        // before its devices.
        Iterator<String> it2 = roomToDevices.keySet().iterator();
        while (it2.hasNext()) {
            String roomId = it2.next();
            String name = roomLookup.getRoom(roomId).getName();
            items.add(new HeaderItem(roomId, name));
            List<ListItem> deviceItems = roomToDevices.get(roomId);
            Objects.requireNonNull(deviceItems);
            items.addAll(deviceItems);
        }
        return items;
    }

    /**
     * Builds the scene-mode rows: a HeaderItem per scene group, then every scene in that group.
     * Scenes already among the current scene's devices are built from findDevice(uuid, false) and
     * expanded; the others are cast to DeviceModel, so each group member must be one. A group with
     * no scenes still yields its header, so the list is empty only when there are no groups.
     */
    private List<ListItem> buildSceneItems() {
        List<ListItem> items = new ArrayList<>();
        List<SceneGroup> groups = scenesManager.getSceneGroups();
        List<DeviceModel> devices = scenesManager.getCurrentScene().getDevices();
        Set<String> deviceIds = new HashSet<>(devices.size());

        for (DeviceModel device : devices) {
            deviceIds.add(device.getUuid());
        }

        for (SceneGroup group : groups) {
            items.add(new HeaderItem(group.getId(), group.getName()));
            for (Device2 device : group.getScenes()) {
                ListItem item;
                if (deviceIds.contains(device.getUuid())) {
                    item = itemFactory.create(scenesManager.findDevice(device.getUuid(), false));
                    item.setExpanded(true);
                } else {
                    item = itemFactory.create((DeviceModel) device);
                }
                items.add(item);
            }
        }
        return items;
    }

    private boolean isDeviceTypeSupported(DeviceModel device) {
        return DeviceTypeFilters.instance.isRemoteControlled(device.getType());
    }

    /**
     * Runs from init after selectedDevices is reset. It appends a copy of each current schedule
     * (room mode) or device (scene mode) to the snapshot, builds the rows, and records which rows
     * start expanded before handing them to the view.
     */
    private void loadItems() {
        List<ListItem> items;
        if (roomMode) {
            for (DeviceModel model : scenesManager.getCurrentScene().getSchedules()) {
                selectedDevices.add(deviceMapper.copy(model));
            }
            items = buildRoomItems();
        } else {
            for (DeviceModel model : scenesManager.getCurrentScene().getDevices()) {
                selectedDevices.add(deviceMapper.copy(model));
            }
            // Only scene mode shows the empty state here, when the scene has no devices yet; the
            // row list is still shown below.
            if (selectedDevices.isEmpty()) {
                view().showEmptyState();
            }
            items = buildSceneItems();
        }
        updateSelectedIds(items);
        if (items.isEmpty()) {
            view().showNoDevices();
        } else {
            view().showDevices(items);
        }
    }

    /**
     * Replaces selectedIds with the names of the expanded rows, so the set mirrors what the
     * builders marked as already chosen.
     */
    private void updateSelectedIds(List<ListItem> items) {
        selectedIds.clear();
        for (ListItem item : items) {
            if (item.isExpanded()) {
                selectedIds.add(item.getName());
            }
        }
    }

    /**
     * Applies a live selection to the current scene. Its schedules (room mode) or devices list is
     * filtered in place to the entries whose uuid is among the item names, keeping the list's
     * existing order. Items not already in that list are ignored, so this step can only drop
     * entries. Example: devices [A, B, C] and selection {C, A, X} leave [A, C].
     */
    private void applySelection(Collection<ListItem> items) {
        List<DeviceModel> devices;

        if (roomMode) {
            devices = scenesManager.getCurrentScene().getSchedules();
        } else {
            devices = scenesManager.getCurrentScene().getDevices();
        }

        Set<String> ids = new HashSet<>();
        for (ListItem item : items) {
            ids.add(item.getName());
        }

        selectedIds.clear();
        selectedIds.addAll(ids);

        // Gathered into a new list before the clear below, so the filtered result survives even
        // when the getter returns the scene's own list.
        List<DeviceModel> selected = new ArrayList<>();
        for (DeviceModel device : devices) {
            if (ids.contains(device.getUuid())) {
                selected.add(device);
            }
        }

        if (roomMode) {
            scenesManager.getCurrentScene().getSchedules().clear();
            scenesManager.getCurrentScene().getSchedules().addAll(selected);
        } else {
            scenesManager.getCurrentScene().getDevices().clear();
            scenesManager.getCurrentScene().getDevices().addAll(selected);
        }
    }

    /**
     * Writes a final selection into the current scene. Each item is resolved to an existing entry
     * through findDevice with the mode flag; otherwise it is copied from the repository and, in
     * room mode, made into an action. The resulting list replaces the scene's schedules or
     * devices, in the iteration order of the given set.
     */
    @Override
    public void saveDevices(Set<ListItem> items) {
        PresenceState scene = scenesManager.getCurrentScene();
        DeviceModel device;
        List<DeviceModel> devices = new ArrayList<>();
        Set<String> includedIds = new HashSet<>();
        Iterator<ListItem> it = items.iterator();
        while (it.hasNext()) {
            ListItem item = it.next();
            device = scenesManager.findDevice(item.getName(), roomMode);
            if (device == null) {
                device = deviceMapper.copy(roomLookup.getDevice(item.getName()));
                if (roomMode) {
                    device = deviceConverter.createAction(device);
                }
            }
            devices.add(device);
            includedIds.add(device.getUuid());
        }
        if (roomMode) {
            // In room mode, every scene device whose uuid is not among the selected schedules is
            // excluded.
            Set<String> exclusions = new HashSet<>();
            for (DeviceModel schedule : scene.getDevices()) {
                if (!includedIds.contains(schedule.getUuid())) {
                    exclusions.add(schedule.getUuid());
                }
            }
            scene.setExcludedIds(exclusions);
            scene.setSchedules(devices);
        } else {
            // Scene mode keeps only the old exclusions that are still selected. Looping over the
            // scene's set while removing from this copy avoids changing the collection being
            // walked. Example: excluded {A, B} and selection {B, C} leave {B}.
            Set<String> exclusions = new HashSet<>(scene.getExcludedIds());
            for (String id : scene.getExcludedIds()) {
                if (!includedIds.contains(id)) {
                    exclusions.remove(id);
                }
            }
            scene.setExcludedIds(exclusions);
            scene.setDevices(devices);
            // Schedules are rebuilt only if the scene already has some. For each device now in the
            // scene, an existing schedule is reused; otherwise an action is created unless the
            // device is excluded. Continuing the example with no schedules found, B is skipped and
            // C gets a new action.
            if (!scene.getSchedules().isEmpty()) {
                List<DeviceModel> schedules = new ArrayList<>();
                for (DeviceModel device1 : scene.getDevices()) {
                    DeviceModel schedule = scenesManager.findDevice(device1.getUuid(), true);
                    if (schedule != null) {
                        schedules.add(schedule);
                    } else if (!exclusions.contains(device1.getUuid())) {
                        schedules.add(deviceConverter.createAction(device1));
                    }
                }
                scene.setSchedules(schedules);
            }
        }
        // The scene is left active only if it ends with at least one schedule, in either mode.
        scene.setActive(!scene.getSchedules().isEmpty());
    }

    /**
     * Every method is a no-op, so presenter calls that reach this view have no effect.
     */
    @Override
    public DevicePickerView nullView() {
        return new DevicePickerView() {
            @Override
            public void showEmptyState() {

            }

            @Override
            public void showConfirmDialog() {

            }

            @Override
            public void finishWithResult() {

            }

            @Override
            public void showDeviceChanged() {

            }

            @Override
            public void showSelectionEmpty() {

            }

            @Override
            public void closeScreen() {

            }

            @Override
            public void clearSearchField() {

            }

            @Override
            public void showNoDevices() {

            }

            @Override
            public void showBackHint() {

            }

            @Override
            public void setSearchText(String text) {

            }

            @Override
            public void showSearchHit(String search, String hint) {

            }

            @Override
            public void showSearchMiss(String search, String hint) {

            }

            @Override
            public void showContent() {

            }

            @Override
            public void showSearchResults(List<ListItem> items) {

            }

            @Override
            public void showDevices(List<ListItem> items) {

            }
        };
    }

    /**
     * Saves the final set and marks it confirmed before closing, which keeps onDestroy from
     * restoring the snapshot over the saved result.
     */
    @Override
    public void confirmDevices(Set<ListItem> items) {
        saveDevices(items);
        confirmed = true;
        view().finishWithResult();
        view().closeScreen();
    }

    /**
     * Rebuilds the rows for the current mode and re-applies expansion from selectedIds, overriding
     * what the builders set, so the user's choices survive a reload. Snapshot entries whose uuid
     * matches no row name are then removed, which also removes them from what onDestroy would
     * restore.
     */
    @Override
    public void devicesLoaded() {
        Set<String> deviceIds = new HashSet<>();
        List<ListItem> items;
        if (roomMode) {
            items = buildRoomItems();
        } else {
            items = buildSceneItems();
        }

        boolean isEmpty = true;
        for (ListItem item : items) {
            item.setExpanded(selectedIds.contains(item.getName()));
            deviceIds.add(item.getName());
            if (item.isExpanded()) {
                isEmpty = false;
            }
        }

        // Outside room mode, the empty state is shown when no listed item is selected.
        if (!roomMode && isEmpty) {
            view().showEmptyState();
        }

        // Drop remembered devices that are no longer listed
        for (DeviceModel model : new ArrayList<>(selectedDevices)) {
            // Looping over a copy lets the loop remove from selectedDevices itself.
            if (!deviceIds.contains(model.getUuid())) {
                selectedDevices.remove(model);
            }
        }

        if (items.isEmpty()) {
            view().showNoDevices();
        } else {
            view().showDevices(items);
        }
    }

    /**
     * Pushes each selection change straight into the scene through applySelection. Room mode
     * always shows the content; scene mode switches to the empty-selection state when the
     * collection is empty.
     */
    @Override
    public void onSelectionChanged(Collection<ListItem> collection) {
        applySelection(collection);
        if (roomMode || !collection.isEmpty()) {
            view().showContent();
            view().showDeviceChanged();
            return;
        }
        view().showSelectionEmpty();
        view().showEmptyState();
    }

    /**
     * Registers on the bus, which onDestroy undoes. The snapshot list and the confirmation flag
     * are reset before loadItems appends to the list, so a repeated init starts from an empty
     * snapshot.
     */
    @Override
    public void init(boolean roomMode, boolean multiSelect) {
        bus.register(this);
        this.roomMode = roomMode;
        this.multiSelect = multiSelect;
        selectedDevices = new ArrayList<>();
        this.confirmed = false;
        loadItems();
    }

    /**
     * Rebuilds the full row list for the current mode and sends it both as the device list and as
     * the search results. Expansion here comes from the builders, not from selectedIds as in
     * devicesLoaded.
     */
    @Override
    public void resetSearch() {
        List<ListItem> items;
        if (roomMode) {
            items = buildRoomItems();
        } else {
            items = buildSceneItems();
        }
        if (typeMatched) {
            typeMatched = false;
        }
        searchText = "";
        view().showDevices(items);
        view().showSearchResults(items);
    }

    /**
     * Unless confirmDevices ran, the snapshot replaces the scene's schedules or devices, undoing
     * any in-place edits from onSelectionChanged, and a result is still delivered. Bus
     * unregistration happens in both cases.
     */
    @Override
    public void onDestroy() {
        if (!confirmed) {
            if (roomMode) {
                scenesManager.getCurrentScene().setSchedules(selectedDevices);
            } else {
                scenesManager.getCurrentScene().setDevices(selectedDevices);
            }
            view().finishWithResult();
        }
        bus.unregister(this);
    }

    /**
     * Looks up the term as a device id and reports a hit when that device's type is
     * remote-controlled and a miss otherwise, with the scene name as the hint. On tablets a term
     * equal to the current one returns early; on other layouts every call repeats the lookup.
     */
    @Override
    public void search(final String text) {
        if (text.equals(searchText) && searchEnabled) {
            return;
        }

        if (isDeviceTypeSupported(roomLookup.getDevice(text))) {
            typeMatched = true;
            view().showSearchHit(text, scenesManager.getCurrentScene().getName());
        } else {
            typeMatched = false;
            view().showSearchMiss(text, scenesManager.getCurrentScene().getName());
        }

        searchText = text;
        view().setSearchText(text);
    }

    /**
     * Tablets clear the stored term and the field; other layouts only show the back hint and keep
     * searchText.
     */
    @Override
    public void onSearchCancelled() {
        if (searchEnabled) {
            searchText = "";
            view().setSearchText("");
            view().clearSearchField();
        } else {
            view().showBackHint();
        }
    }

    /**
     * Back clears an active search first. With no search, single-select closes at once, while
     * multi-select closes with a result when the given set is empty and asks for confirmation
     * otherwise. Example: multi-select with two chosen ids shows the confirm dialog.
     */
    @Override
    public void onBackPressed(Set<String> items) {
        if (!searchText.isEmpty()) {
            searchText = "";
            view().setSearchText("");
            view().clearSearchField();
        } else if (multiSelect) {
            if (items.isEmpty()) {
                view().finishWithResult();
                view().closeScreen();
            } else {
                view().showConfirmDialog();
            }
        } else {
            view().closeScreen();
        }
    }
}
