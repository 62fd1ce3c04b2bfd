/*
 * Maps DOOR_BIRD_TRIGGER models to simple items. A doorbell trigger value shows the doorbell icon
 * and text, and every other value shows the generic trigger icon and text.
 */
package app.devices.items2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.dashboard.DeviceItem;
import app.dashboard.SimpleItem;
import app.resources.DrawableIds;
import app.resources.StringIds;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.DoorBirdTriggerState;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public class DoorBirdTriggerItem extends DeviceMapper2 {

    DoorBirdTriggerItem(Context context, Utils utils) {
        super(context, utils);
    }

    @Override
    public DeviceItem map(DeviceModel device) {

        // Other types return null, guarding the cast below.
        if (device.getType() != DeviceType.DOOR_BIRD_TRIGGER) {
            return null;
        }

        DoorBirdTriggerState doorbirdTriggerState = (DoorBirdTriggerState) device;
        Drawable icon;
        String value;

        String triggerValue = doorbirdTriggerState.getTriggerValue();
        // Calling equals on the literal keeps a null trigger value from throwing. Null, and any
        // value other than exactly "DOORBELL" (including differently cased ones), falls to the
        // generic branch.
        if ("DOORBELL".equals(triggerValue)) {
            icon = context.getDrawable(DrawableIds.doorBirdDoorbell);
            value = context.getString(StringIds.doorBirdDoorbell);
        } else {
            icon = context.getDrawable(DrawableIds.doorBirdTrigger);
            value = context.getString(StringIds.doorBirdTrigger);
        }

        DeviceItem item = new SimpleItem();
        item.setIcon(icon);
        item.setSubtitleText(value);

        return item;
    }
}
