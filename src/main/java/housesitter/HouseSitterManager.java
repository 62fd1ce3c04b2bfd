package housesitter;

import android.content.Context;

import com.squareup.otto.Bus;

import dagger.Lazy;
import de.meldalio.networking.NetworkingFacade;
import de.meldalio.networking.beans.DashboardInfo;
import de.meldalio.networking.beans.ScheduledAction;
import de.meldalio.networking.beans.SituationAction;
import de.meldalio.networking.beans.VirtualResident;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.networking.exceptions.BackendException;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthome.android.event.enums.TaskType;
import de.meldalio.smarthomeb2c.commons.business.api.BackgroundTask;
import de.meldalio.smarthomeb2c.commons.business.api.BaseTaskService;
import de.meldalio.smarthomeb2c.commons.domain.Response;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.DashboardLoader;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import app.model.Item;

/**
 * The house sitter (the gateway's virtual resident): while active, the gateway switches the
 * selected lights, shutters, plugs and players by its schedule so the home looks lived in. Holds
 * the active flag, the selected device uuids and the schedule that the gateway last reported.
 */
public class HouseSitterManager extends BaseTaskService {

    /** The device types the gateway accepts as house sitters: lights, shutters, plugs, players. */
    private static final List<DeviceType> SITTER_TYPES = Arrays.asList(
            DeviceType.BULB_DEVICE, DeviceType.DIMMER, DeviceType.TUNABLE_WHITE_BULB,
            DeviceType.TUNABLE_WHITE_COLOR_BULB, DeviceType.SHUTTER_CONTROL,
            DeviceType.VENETIAN_BLIND, DeviceType.PLUG, DeviceType.SYLADEX_DEVICE);

    private final DeviceRegistry deviceRegistry;
    private final PreferencesProvider preferences;
    private final Set<String> selectedIds = new HashSet<>();
    private List<ScheduledAction> scheduledActions = Collections.emptyList();
    private volatile boolean active;

    public HouseSitterManager(Context context, NetworkingFacade networkingFacade, Bus eventBus,
                              NetworkManager networkManager, Lazy<DashboardLoader> dashboardLoader,
                              Utils utils, DeviceRegistry deviceRegistry, PreferencesProvider preferences) {
        super(context, networkingFacade, eventBus, networkManager, dashboardLoader, utils);
        this.deviceRegistry = deviceRegistry;
        this.preferences = preferences;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Takes the active and configured flags from the dashboard (configured into
     * pref_virtual_resident_configured, which the dashboard's applets read); a dashboard without
     * one leaves it as it is.
     */
    public void onDashboardInfo(DashboardInfo dashboardInfo) {
        if (dashboardInfo.getVirtualResidentActive() != null) {
            active = dashboardInfo.getVirtualResidentActive();
        }
        if (dashboardInfo.getVirtualResidentConfigured() != null) {
            preferences.putBoolean("pref_virtual_resident_configured", dashboardInfo.getVirtualResidentConfigured());
        }
    }

    /**
     * Reads the house sitter's properties from the gateway on the calling thread and stores whether
     * any device is selected in pref_virtual_resident_configured, as the house sitter screen does.
     * A reply without properties changes nothing.
     */
    public void loadHouseSitterState() throws BackendException {
        VirtualResident resident = networkingFacade.getVirtualResidentProperties();
        if (resident == null) {
            return;
        }
        if (resident.getState() != null) {
            active = Boolean.parseBoolean(resident.getState());
        }
        Set<String> ids = new HashSet<>();
        Collections.addAll(ids, resident.getLightIds());
        Collections.addAll(ids, resident.getShutterIds());
        Collections.addAll(ids, resident.getPlugIds());
        Collections.addAll(ids, resident.getPlayerIds());
        setSelectedIds(ids);
        preferences.putBoolean("pref_virtual_resident_configured", !ids.isEmpty());
        synchronized (this) {
            scheduledActions = resident.getScheduledActions() != null
                    ? resident.getScheduledActions() : Collections.<ScheduledAction>emptyList();
        }
    }

    /** Loads the properties in the background; GetHouseSitterPropertiesSuccessEvent follows. */
    public void loadConfiguration() {
        new BackgroundTask(this, TaskType.GET_VIRTUAL_RESIDENT_PROPERTIES) {
            @Override
            public Response doRequest() throws BackendException {
                loadHouseSitterState();
                return new Response();
            }
        }.enqueue();
    }

    /**
     * Sets the flag here at once and sends it to the gateway; SetHouseSitterStateSuccessEvent or
     * SetHouseSitterStateErrorEvent follows.
     */
    public void setActive(final boolean active) {
        this.active = active;
        new BackgroundTask(this, TaskType.SET_HOUSE_SITTER_STATE) {
            @Override
            public Response doRequest() throws BackendException {
                networkingFacade.setVirtualResidentState(active);
                return new Response();
            }
        }.enqueue();
    }

    public synchronized Set<String> getSelectedIds() {
        return new HashSet<>(selectedIds);
    }

    public synchronized void setSelectedIds(Set<String> ids) {
        selectedIds.clear();
        selectedIds.addAll(ids);
    }

    /** Sends the selection to the gateway when it differs from the previous one. */
    public void updateSelectedIds(Set<String> ids, Set<String> previousIds) {
        if (ids.equals(previousIds)) {
            return;
        }
        final Set<String> deviceIds = new HashSet<>(ids);
        new BackgroundTask(this, TaskType.NONE) {
            @Override
            public Response doRequest() throws BackendException {
                networkingFacade.setVirtualResidentDevices(deviceIds);
                return new Response();
            }
        }.enqueue();
    }

    /** Every device that can be a house sitter. */
    public Set<DeviceModel> getDevices() {
        return new HashSet<>(deviceRegistry.getDevicesByTypes(SITTER_TYPES));
    }

    /** The devices that can be house sitters, by room name. */
    public TreeMap<String, List<DeviceModel>> getGroupedDevices() {
        TreeMap<String, List<DeviceModel>> byRoom = new TreeMap<>();
        for (DeviceModel device : deviceRegistry.getDevicesByTypes(SITTER_TYPES)) {
            String room = device.getRoomName() != null ? device.getRoomName() : "";
            List<DeviceModel> devices = byRoom.get(room);
            if (devices == null) {
                devices = new ArrayList<>();
                byRoom.put(room, devices);
            }
            devices.add(device);
        }
        return byRoom;
    }

    /** The selected devices that the registry knows, by uuid. */
    public HashMap<String, DeviceModel> getDeviceMap() {
        HashMap<String, DeviceModel> devices = new HashMap<>();
        for (String uuid : getSelectedIds()) {
            DeviceModel device = deviceRegistry.getDevice(uuid);
            if (device != null) {
                devices.put(uuid, device);
            }
        }
        return devices;
    }

    /** The selected devices that the registry knows. */
    public List<DeviceModel> getSitters() {
        return new ArrayList<>(getDeviceMap().values());
    }

    /** Reads the properties from the gateway, then gives the selected devices. */
    public Set<DeviceModel> loadSelectedDevices() throws BackendException {
        loadHouseSitterState();
        return new HashSet<>(getDeviceMap().values());
    }

    /**
     * The gateway's schedule, one item per planned switching: the device uuid as name, the
     * device type as kind, the planned time stamp as model, the value switched to as address.
     */
    public synchronized List<Item> getSitterItems() {
        List<Item> items = new ArrayList<>();
        for (ScheduledAction scheduled : scheduledActions) {
            if (scheduled.getSituationActions() == null) {
                continue;
            }
            for (SituationAction action : scheduled.getSituationActions()) {
                Item item = new Item();
                item.setName(action.getUid());
                item.setKind(action.getType());
                item.setModel(scheduled.getScheduledTime());
                item.setAddress(action.getValue());
                items.add(item);
            }
        }
        return items;
    }
}
