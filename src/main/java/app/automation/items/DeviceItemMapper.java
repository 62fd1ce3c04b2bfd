/*
 * Maps automation actors to list items and changes which devices a branch of a rule includes.
 * Devices are matched by UUID throughout. A lookup checks the branch's own actors first and then
 * DeviceRegistry. HomeStateManager supplies cached devices, the actionability check and the
 * copyState step that toggleDevice relies on.
 */
package app.automation.items;

import analytics.HomeStateManager;

import app.automation8.AutomationBaseRule;
import app.automation8.AutomationRule2;
import app.automation10.DeviceTag;
import filters.DeviceFilter;
import app.items.HeaderItem;
import app.items.ListItem;
import app.items.ViewType;
import app.remote.scene.DeviceItemFactory;
import app.remote.scene.DeviceListItem;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthome.android.data.remotecontrol.StateFilter;
import de.meldalio.smarthomeb2c.commons.util.DeviceUiHelper;
import remotecontrol.settings.RemoteControlHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeviceItemMapper {

    private final DeviceItemFactory itemFactory;
    private final HomeStateManager dataCache;
    private final DeviceUiHelper resourceProvider;
    private final DeviceRegistry deviceLookup;

    public DeviceItemMapper(DeviceItemFactory itemFactory,
                            HomeStateManager dataCache,
                            DeviceUiHelper resourceProvider,
                            DeviceRegistry deviceLookup) {
        this.itemFactory = itemFactory;
        this.dataCache = dataCache;
        this.resourceProvider = resourceProvider;
        this.deviceLookup = deviceLookup;
    }

    /**
     * secondary selects the base branch's actors and otherwise the entry branch's.
     */
    private List<DeviceModel> selectDevices(AutomationRule2 data, boolean secondary) {
        return secondary
                ? data.getBaseRule().getActors()
                : data.getEntryRule().getActors();
    }

    /**
     * Linear scan; true if the branch already holds a device with the same UUID as model.
     */
    private boolean isDeviceSelected(DeviceModel model, AutomationRule2 data, boolean secondary) {
        List<DeviceModel> list = selectDevices(data, secondary);
        for (DeviceModel item : list) {
            if (item.getUuid().equals(model.getUuid())) {
                return true;
            }
        }
        return false;
    }

    private void applySelection(boolean enabled, DeviceModel device, AutomationBaseRule base) {
        updateSelection(enabled, device, base);
    }

    /**
     * Enabling appends without any duplicate check here. Disabling removes every actor with a
     * matching UUID through the iterator, since removing from the list inside a for-each would
     * throw ConcurrentModificationException.
     */
    private void updateSelection(boolean enabled, DeviceModel device, AutomationBaseRule base) {
        if (enabled) {
            base.addActor(device);
        } else {
            List<DeviceModel> actors = base.getActors();
            Iterator<DeviceModel> iter = actors.iterator();
            while (iter.hasNext()) {
                DeviceModel current = iter.next();
                if (current.getUuid().equals(device.getUuid())) {
                    iter.remove();
                }
            }
        }
    }

    /**
     * Unknown UUIDs are ignored without error.
     */
    public void toggleDevice(String uuid, AutomationRule2 data, boolean secondary, boolean enabled) {
        DeviceModel model = dataCache.getDevice(uuid);
        if (model == null) {
            return;
        }

        // The change runs as a callback inside copyState, which decides which branch object it
        // receives.
        dataCache.copyState(secondary, data, base -> applySelection(enabled, model, base));
    }

    /**
     * Inserts a header whenever an item's subtitle differs from the previous header key. For
     * example, subtitles A, A, B give header A, item, item, header B, item. The header text comes
     * from the model's room name.
     */
    List<ListItem> buildDeviceItems(List<DeviceModel> devices, AutomationRule2 data, boolean secondary) {
        List<ListItem> result = new ArrayList<>();
        String roomId = "";
        for (DeviceModel model : devices) {
            DeviceListItem created = itemFactory.create(model);
            if (!roomId.equals(created.getSubtitle())) {
                roomId = created.getSubtitle();
                String roomName = model.getRoomName();
                result.add(new HeaderItem(roomId, roomName));
            }

            // Only items of the device view type get their expanded flag, set from whether the
            // branch already selects that device.
            if (ViewType.DEVICE_VIEW_TYPE == created.getViewType()) {
                boolean expanded = isDeviceSelected(model, data, secondary);
                created.setExpanded(expanded);
            }

            result.add(created);
        }
        return result;
    }

    /**
     * A device already in the branch is returned as stored there; any other UUID falls through to
     * DeviceRegistry.
     */
    DeviceModel findDeviceByUuid(String uuid, AutomationRule2 data, boolean secondary) {
        List<DeviceModel> devices = selectDevices(data, secondary);
        for (DeviceModel model : devices) {
            if (uuid.equals(model.getUuid())) {
                return model;
            }
        }

        return deviceLookup.getDevice(uuid);
    }

    /**
     * Builds the converted action first, then returns null when the original's filter holder is
     * not actionable; callers drop nulls.
     */
    DeviceModel mapDevice(DeviceModel original) {
        DeviceModel converted = resourceProvider.createAction(original);
        RemoteControlHolder holder = DeviceFilter.forDevice(original);
        if (dataCache.isActionable(holder)) {
            return converted;
        }
        return null;
    }

    /**
     * Gives one item per actor, in list order, with no headers.
     */
    List<DeviceListItem> mapAllDeviceItems(AutomationBaseRule rule) {
        List<DeviceListItem> items = new ArrayList<>();
        List<DeviceModel> actors = rule.getActors();
        for (DeviceModel device : actors) {
            items.add(itemFactory.create(device));
        }
        return items;
    }

    /**
     * A device is supported when its type is remote-controlled or it is a StateFilter accepting
     * the simple-action tag. The UUID must exist in the registry, since the model is dereferenced.
     */
    public boolean isSupportedDevice(String uuid) {
        DeviceModel model = deviceLookup.getDevice(uuid);
        return DeviceTypeFilters.instance.isRemoteControlled(model.getType())
                || (model instanceof StateFilter && ((StateFilter)model).accepts(DeviceTag.SIMPLE_ACTION_RULE_DEVICE));
    }
}
