/*
 * Turns a garden device model into a list item for the remote control screen. Irrigation devices
 * get an item labelled with their current action and an icon that shows whether they run. Mowers
 * get an item labelled with their schedule action and a fixed schedule icon. build picks the
 * branch by runtime type. Both branches copy uuid, room, action name and type string before
 * setting label and icon. Labels come from ActionStringResolver or ScheduleStringResolver, with a
 * start text as the fallback when there is no state or no mapping.
 */
package app.remotecontrol.actions;

import app.remote.scene.DeviceItemBuilder;
import app.remote.scene.DeviceListItem;
import app.resources.DrawableIds;

import android.content.Context;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import garden.device.ActionState;
import garden.device.IrrigationDevice;
import garden.device.MowerDevice;

public class ActionItemBuilder implements DeviceItemBuilder {

    /**
     * The action state may be null here; the item then shows the stopped icon, just as
     * getActionTitle tolerates null.
     */
    private DeviceListItem buildActionItem(IrrigationDevice device, Context context) {

        DeviceListItem deviceListItem = new DeviceListItem();
        deviceListItem.setUuid(device.getUuid());
        deviceListItem.setRoomId(device.getRoomId());
        deviceListItem.setName(device.getActionName());
        deviceListItem.setType(device.getType().toString());
        deviceListItem.setLabel(getActionTitle(device, context));
        // Starts from the stopped icon, so a missing action shares it with every type outside the
        // three running cases. For example, PAUSE or STOP give ICON_STOPPED, while RESUME gives
        // ICON_RUNNING.
        int iconId = DrawableIds.ICON_STOPPED;
        if (device.getAction() != null) {
        switch (device.getAction().getType()){
            case START:
            case START_DEFAULT:
            case RESUME:
                iconId = DrawableIds.ICON_RUNNING;
                break;
            default:
                iconId = DrawableIds.ICON_STOPPED;
        }
        }
        deviceListItem.setIconRes(iconId);

        return deviceListItem;
    }

    /**
     * Uses the resolver's text when both the action and its mapping exist. Otherwise it falls back
     * to the START_DEFAULT string, which the resolver's static table maps, so the lookup yields an
     * id.
     */
    private String getActionTitle(IrrigationDevice device, Context context) {

        ActionState state = device.getAction();

        if (state != null) {

            String actionName = ActionStringResolver.describeAction(state, context);


            if (actionName != null) {
                return actionName;
            }
        }

        return context.getString(ActionStringResolver.getStringResId(IrrigationDevice.ActionType.START_DEFAULT));
    }

    private DeviceListItem buildScheduleItem(MowerDevice device, Context context) {
        DeviceListItem deviceListItem = new DeviceListItem();
        deviceListItem.setUuid(device.getUuid());
        deviceListItem.setRoomId(device.getRoomId());
        deviceListItem.setName(device.getActionName());
        deviceListItem.setType(device.getType().toString());
        deviceListItem.setLabel(getScheduleTitle(device, context));
        deviceListItem.setIconRes(DrawableIds.ICON_SCHEDULE);

        return deviceListItem;
    }

    /**
     * Works like getActionTitle, but for mowers. No action, or an action without a schedule
     * string, shows the START schedule text.
     */
    private String getScheduleTitle(MowerDevice device, Context context) {

        MowerDevice.MowerAction state = device.getAction();

        if (state != null) {

            Integer scheduleItemResId = ScheduleStringResolver.getScheduleStringResId(state);

            if (scheduleItemResId != null) {

                return context.getString(scheduleItemResId);
            }
        }

        // ScheduleStringResolver fills its table once and never removes entries, so the START id
        // is present when this Integer is unboxed.
        return context.getString(ScheduleStringResolver.getScheduleStringResId(MowerDevice.MowerAction.START));
    }

    @Override
    public DeviceListItem build(DeviceModel device, Context context) {

        if (device instanceof IrrigationDevice) {

            return buildActionItem((IrrigationDevice) device, context);

        } else if (device instanceof MowerDevice) {

            return buildScheduleItem((MowerDevice) device, context);
        }

        // Any other device model yields null, so callers must handle a missing item.
        return null;
    }


}
