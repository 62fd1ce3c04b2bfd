package housesitter;

import android.content.Context;

import app.model.Item;

import com.squareup.otto.Bus;

import dagger.Lazy;

import de.meldalio.networking.NetworkingFacade;
import de.meldalio.networking.beans.DashboardInfo;
import de.meldalio.networking.beans.ScheduledAction;
import de.meldalio.networking.beans.SituationAction;
import de.meldalio.networking.beans.VirtualResident;
import de.meldalio.networking.exceptions.BackendException;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthome.android.event.enums.TaskType;
import de.meldalio.smarthomeb2c.commons.business.api.BackgroundTask;
import de.meldalio.smarthomeb2c.commons.business.api.BaseTaskService;
import de.meldalio.smarthomeb2c.commons.domain.Response;
import de.meldalio.smarthomeb2c.commons.util.DashboardLoader;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The house sitter (virtual resident): whether it is switched on, which lights, plugs, shutters and
 * speakers it drives and the actions it has scheduled. The state comes from the dashboard info and
 * the back-end's virtual resident properties; changes go to the back-end as background tasks whose
 * outcome is posted on the bus.
 */
@Singleton
public class HouseSitterManager extends BaseTaskService {

    private final DeviceRegistry deviceRegistry;

    private boolean active;
    private Set<String> selectedIds = new HashSet<>();
    private List<Item> sitterItems = new ArrayList<>();

    @Inject
    public HouseSitterManager(Context context, NetworkingFacade networkingFacade, Bus eventBus,
                              NetworkManager networkManager, Lazy<DashboardLoader> asyncTaskProvider,
                              Utils utils, DeviceRegistry deviceRegistry) {
        super(context, networkingFacade, eventBus, networkManager, asyncTaskProvider, utils);
        this.deviceRegistry = deviceRegistry;
    }

    public boolean isActive() {
        return active;
    }

    /** Only the local state; the back-end is told by updateActiveState. */
    public void setActive(boolean active) {
        this.active = active;
    }

    public void updateActiveState(final boolean active) {
        new BackgroundTask(this, TaskType.SET_HOUSE_SITTER_STATE) {
            @Override
            public Response doRequest() throws BackendException {
                networkingFacade.setVirtualResidentState(active);
                return new Response();
            }
        }.enqueue();
    }

    public Set<String> getSelectedIds() {
        return new HashSet<>(selectedIds);
    }

    public Set<String> getSelectedDeviceUuids() {
        return getSelectedIds();
    }

    public void setSelectedIds(Set<String> ids) {
        selectedIds = new HashSet<>(ids);
    }

    public void setSelectedDeviceUuids(Set<String> ids) {
        setSelectedIds(ids);
    }

    /** Sends the selection to the back-end when it differs from the previous one. */
    public void updateSelectedIds(final Set<String> selected, Set<String> previous) {
        if (selected.equals(previous)) {
            return;
        }
        final Set<String> devices = new HashSet<>(selected);
        new BackgroundTask(this, TaskType.NOP) {
            @Override
            public Response doRequest() throws BackendException {
                networkingFacade.setVirtualResidentDevices(devices);
                return new Response();
            }
        }.enqueue();
    }

    public void syncSelectedDevices(Set<String> selected, Set<String> previous) {
        updateSelectedIds(selected, previous);
    }

    public void loadProperties() {
        new BackgroundTask(this, TaskType.GET_VIRTUAL_RESIDENT_PROPERTIES) {
            @Override
            public Response doRequest() throws BackendException {
                loadHouseSitterState();
                return new Response();
            }
        }.enqueue();
    }

    public void loadConfiguration() {
        loadProperties();
    }

    /** Reads the virtual resident from the back-end, on the calling thread. */
    public void loadHouseSitterState() throws BackendException {
        VirtualResident resident = networkingFacade.getVirtualResidentProperties();
        if (resident == null) {
            return;
        }
        if (resident.getState() != null) {
            active = "ACTIVE".equalsIgnoreCase(resident.getState()) || "true".equalsIgnoreCase(resident.getState());
        }

        Set<String> ids = new LinkedHashSet<>();
        for (String[] group : new String[][]{resident.getLightIds(), resident.getPlugIds(),
                resident.getShutterIds(), resident.getPlayerIds()}) {
            if (group != null) {
                ids.addAll(Arrays.asList(group));
            }
        }
        selectedIds = ids;

        // One item per scheduled device action: name is the device, kind its type, model the time.
        List<Item> items = new ArrayList<>();
        if (resident.getScheduledActions() != null) {
            for (ScheduledAction scheduled : resident.getScheduledActions()) {
                if (scheduled.getSituationActions() == null) {
                    continue;
                }
                for (SituationAction action : scheduled.getSituationActions()) {
                    Item item = new Item();
                    item.setName(action.getUid());
                    item.setModel(scheduled.getScheduledTime());
                    item.setAddress(action.getValue());
                    DeviceModel device = deviceRegistry.getDevice(action.getUid());
                    if (device != null) {
                        item.setKind(device.getType().getText());
                        item.setLocation(device.getRoomName());
                    }
                    items.add(item);
                }
            }
        }
        sitterItems = items;
    }

    public void onDashboardInfo(DashboardInfo dashboardInfo) {
        active = Boolean.TRUE.equals(dashboardInfo.getVirtualResidentActive());
    }

    public void updateFromDashboardInfo(DashboardInfo dashboardInfo) {
        onDashboardInfo(dashboardInfo);
    }

    public List<Item> getSitterItems() {
        return new ArrayList<>(sitterItems);
    }

    public Set<String> getSitters() {
        return getSelectedIds();
    }

    /** The devices the house sitter drives, as far as the device registry knows them. */
    public Set<DeviceModel> getDevices() {
        Set<DeviceModel> devices = new LinkedHashSet<>();
        for (String id : selectedIds) {
            DeviceModel device = deviceRegistry.getDevice(id);
            if (device != null) {
                devices.add(device);
            }
        }
        return devices;
    }

    public Set<DeviceModel> loadSelectedDevices() {
        return getDevices();
    }

    /** The devices a house sitter can drive (lights, speakers, plugs, shutters), by room name. */
    public TreeMap<String, List<DeviceModel>> getGroupedDevices() {
        TreeMap<String, List<DeviceModel>> groups = new TreeMap<>();
        for (DeviceModel device : deviceRegistry.getAllDevices()) {
            if (device != null && device.getRoomName() != null
                    && utils.getDeviceUiHelper().isControllable(device.getType())) {
                List<DeviceModel> group = groups.get(device.getRoomName());
                if (group == null) {
                    group = new ArrayList<>();
                    groups.put(device.getRoomName(), group);
                }
                group.add(device);
            }
        }
        return groups;
    }

    public TreeMap<String, List<DeviceModel>> getDeviceMap() {
        return getGroupedDevices();
    }
}
