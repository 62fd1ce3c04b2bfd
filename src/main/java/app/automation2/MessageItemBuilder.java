/*
 * Builds the message device row from a named toggle. The toggle's name becomes the label and its
 * flag the selection, while the room id, name, uuid and icon are fixed.
 */
package app.automation2;

import app.remote.scene.DeviceListItem;
import app.resources.DrawableIds;
import app.resources.StringResources;

import remotecontrol.settings.NamedToggle;

import android.graphics.Bitmap;

public class MessageItemBuilder {
    private final StringResources strings;

    public MessageItemBuilder(StringResources strings) {
        this.strings = strings;
    }

    public DeviceListItem build(NamedToggle namedToggle) {
        DeviceListItem deviceListItem = new DeviceListItem();
        deviceListItem.setRoomId(this.strings.getHelpLabel());
        deviceListItem.setUuid("message_device_id");
        deviceListItem.setName(this.strings.getRetryLabel());
        deviceListItem.setLabel(namedToggle.getName());
        deviceListItem.setSelected(namedToggle.getFlag());
        deviceListItem.setIconRes(DrawableIds.ic_message_device);
        // Each build call allocates a new blank bitmap 100 wide and 200 high at 4 bytes per pixel,
        // which is 80,000 bytes per row.
        deviceListItem.setIcon(Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888));
        return deviceListItem;
    }
}
