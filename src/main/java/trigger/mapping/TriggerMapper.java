/*
 * Chooses which mapper turns a rule's trigger device into a state ScaleConfig and wraps the result
 * in a DeviceItem for the list. Geofence states go to GeofenceTriggerMapper; otherwise sensor
 * device types go to RangeTriggerMapper, light types go there only with a RangeState, and all
 * other cases go to StateTriggerMapper. The wrapper's list tag is time_and_status for vehicle
 * device types and the room id otherwise. The position passed down is 0 from createTriggerItem or
 * comes from RuleEditor.combineOperators.
 */
package trigger.mapping;

import analytics.RuleEditor;
import app.chart.scale.ScaleConfig;
import app.items.DeviceItem;
import automation.rules.Operator;
import de.meldalio.networking.beans.VehicleDevice;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.automations.triggers.GeofenceState;
import de.meldalio.smarthome.android.data.automations.triggers.RangeState;
import de.meldalio.smarthome.android.data.automations.triggers.State;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

import app.automation.items.DeviceTypeFilters;

public class TriggerMapper {
    private StateTriggerMapper stateMapper;
    private RangeTriggerMapper rangeMapper;
    private GeofenceTriggerMapper geofenceMapper;
    private RuleEditor strings;


    public TriggerMapper(StateTriggerMapper state, RangeTriggerMapper range, GeofenceTriggerMapper geo, RuleEditor stringList) {
        stateMapper = state;
        rangeMapper = range;
        geofenceMapper = geo;
        strings = stringList;
    }

    private DeviceItem buildItem(automation.rules.DeviceItem itemDevice, int position) {
        ScaleConfig stateItem;
        State state = itemDevice.getState();
        DeviceModel device = itemDevice.getDevice();

        // The state is checked before the device type, so a geofence state on a sensor still goes
        // to the geofence mapper.
        if (geofenceMapper.supports(state)) {
            stateItem = geofenceMapper.buildItem((GeofenceState) state, device, position);
        } else {
            DeviceType type = device.getType();
            DeviceTypeFilters.DeviceTypeChecks checks = DeviceTypeFilters.instance;

            if (checks.isSensor(type)) {
                // The cast is unchecked: a sensor's state must be a RangeState or this line throws
                // ClassCastException.
                stateItem = createRangeItem(itemDevice, position, (RangeState) state);
            } else if (checks.isLight(type)) {
                if (state instanceof RangeState) {
                    stateItem = createRangeItem(itemDevice, position, (RangeState) state);
                } else {
                    stateItem = createStateItem(itemDevice, position, state);
                }
            } else {
                stateItem = createStateItem(itemDevice, position, state);
            }
        }
        String listTag;
        // A vehicle device type puts the item in the time_and_status group, which time and
        // home-state items also use, instead of its room.
        if (VehicleDevice.Type.getVehicleDeviceTypes().contains(itemDevice.getType().getText())) {
            listTag = "time_and_status";
        } else {
            listTag = itemDevice.getRoomId();
        }

        DeviceItem target = new DeviceItem(itemDevice.getUuid(), listTag, itemDevice.getDisplayName(), itemDevice.getType().getText());

        target.setState(stateItem);
        return target;
    }

    private ScaleConfig createRangeItem(automation.rules.DeviceItem itemDevice, int position, RangeState x_rangeState) {
        return rangeMapper.buildItem(x_rangeState, itemDevice.getDevice(), position);
    }

    public DeviceItem createTriggerItem(automation.rules.DeviceItem itemDevice) {
        // Position 0 selects the basic token wording in each sub-mapper.
        return buildItem(itemDevice, 0);
    }

    DeviceItem buildItemAtPosition(Operator target, Operator source, automation.rules.DeviceItem deviceItem) {
        // Passes source first to combineOperators; TriggerItemMapper supplies the condition
        // operator as target and the group operator as source.
        return buildItem(deviceItem, strings.combineOperators(source, target));
    }

    private ScaleConfig createStateItem(automation.rules.DeviceItem itemDevice, int position, State target) {
        return stateMapper.createItem(target, itemDevice.getUuid(), itemDevice.getType().getText(), position);
    }
}
