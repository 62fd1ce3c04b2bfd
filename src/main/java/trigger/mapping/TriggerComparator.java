/*
 * Orders device items by room name and, when rooms tie, by display name, both ignoring case, so
 * "kitchen" and "Kitchen" count as the same room.
 */
package trigger.mapping;

import automation.rules.DeviceItem;

import java.util.Comparator;

public class TriggerComparator implements Comparator<DeviceItem> {
    @Override
    public int compare(DeviceItem x, DeviceItem y) {
        int value = x.getRoomName().compareToIgnoreCase(y.getRoomName());

        if (value == 0) {

            value = x.getDisplayName().compareToIgnoreCase(y.getDisplayName());
        }
        return value;
    }
}
