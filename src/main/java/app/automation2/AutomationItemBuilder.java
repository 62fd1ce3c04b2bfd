/*
 * Turns a timed automation setting into one device list row, choosing the duration or delay
 * wording, id and icon from the action's timer mode and carrying its enabled flag over as the
 * row's selection.
 */
package app.automation2;

import app.remote.scene.DeviceListItem;
import app.resources.DrawableIds;
import app.resources.StringResources;

import remotecontrol.settings.TimedAction;

public class AutomationItemBuilder {
    private final StringResources strings;

    AutomationItemBuilder(StringResources strings) {
        this.strings = strings;
    }

    public DeviceListItem build(TimedAction timedAction) {
        // Any timer mode other than DURATION is treated as a delay row.
        boolean durationType = timedAction.getTarget().equals(TimedAction.TimerMode.DURATION);
        DeviceListItem deviceListItem = new DeviceListItem();
        deviceListItem.setRoomId(this.strings.getSaveLabel());
        deviceListItem.setUuid(durationType ? "automation_duration_id" : "automation_delay_id");
        // Values under 60 are shown as they are with the secondary unit. From 60 up they are
        // divided by 60 and the remainder is dropped, so 150 shows as 2 with the primary unit,
        // while 45 stays 45.
        if (timedAction.getDuration() < 60) {
            deviceListItem.setLabel(durationType ? this.strings.formatCountWithSecondaryUnit(timedAction.getDuration()) : this.strings.getCountWithSecondaryUnit(timedAction.getDuration()));
        } else {
            int duration = timedAction.getDuration() / 60;
            deviceListItem.setLabel(durationType ? this.strings.formatCountWithPrimaryUnit(duration) : this.strings.getCountWithPrimaryUnit(duration));
        }
        deviceListItem.setSelected(timedAction.getEnabled());
        if (durationType) {
            deviceListItem.setName(this.strings.getEmptyHint());
            deviceListItem.setIconRes(DrawableIds.ic_automation_duration);
        } else {
            deviceListItem.setName(this.strings.getAllLabel());
            deviceListItem.setIconRes(DrawableIds.ic_automation_delay);
        }
        return deviceListItem;
    }
}
