/*
 * Turns a device model into a list item for shutters and venetian blinds, picking an icon and a
 * text label from the device's level; any other device type yields null. The level comes from
 * casting the model to ShutterDevice, and each of the two types maps it to icons by its own
 * ranges.
 */
package app.device.adjust;

import android.content.Context;

import app.remote.scene.DeviceItemBuilder;
import app.remote.scene.DeviceListItem;
import app.resources.DrawableIds;
import app.resources.ResourceIds2;
import shutter.ShutterDevice;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

import java.util.Locale;

public class DeviceViewBuilder implements DeviceItemBuilder {

    /**
     * Package-private, so code outside this package gets instances through
     * DeviceViewBuilderFactory.
     */
    DeviceViewBuilder() {}

    @Override
    public DeviceListItem build(DeviceModel item, Context context) {
        DeviceType type = item.getType();

        // Only these two types are handled; callers get null for every other type and must skip
        // it.
        if (type != DeviceType.VENETIAN_BLIND && type != DeviceType.SHUTTER_CONTROL) {
            return null;
        }

        DeviceListItem controlView = new DeviceListItem();

        controlView.setUuid(item.getUuid());

        // A null name becomes an empty string, so the item never carries a null name.
        controlView.setName(item.getName() != null ? item.getName() : "");
        controlView.setRoomId(item.getRoomId());

        controlView.setType(item.getType().toString());

        int position = ((ShutterDevice) item).getLevel();

        switch (type) {
            case SHUTTER_CONTROL:
                // Shutter: a level of 0 or below shows the closed icon and label, exactly 100
                // shows the open one, and anything else, including values above 100, shows the
                // partial icon with a percent label, e.g. 37 gives "37 %".
                if (position <= 0) {
                    controlView.setIconRes(DrawableIds.SHUTTER_CLOSED);
                    controlView.setLabel(context.getString(ResourceIds2.LABEL_CLOSED_SHUTTER));
                } else if (position == 100) {
                    controlView.setIconRes(DrawableIds.SHUTTER_OPEN);
                    controlView.setLabel(context.getString(ResourceIds2.LABEL_OPEN_SHUTTER));
                } else {
                    controlView.setIconRes(DrawableIds.SHUTTER_PARTIAL);
                    // Locale.US keeps the digits ASCII whatever the device locale; %% prints a
                    // literal percent sign.
                    controlView.setLabel(String.format(Locale.US, "%d %%", position));
                }
                break;

            case VENETIAN_BLIND:
                // Blinds always show the percent label; only the icon varies with the level.
                controlView.setLabel(String.format(Locale.US, "%d %%", position));

                // Icon buckets: 0 or below is zero, 1 to 49 low, exactly 50 mid, 51 to 99 high,
                // and 100 or more full; for example 73 picks the high icon.
                if (position <= 0) {
                    controlView.setIconRes(DrawableIds.BLIND_POSITION_ZERO);
                } else if (position >= 1 && position <= 49) {
                    controlView.setIconRes(DrawableIds.BLIND_POSITION_LOW);
                } else if (position == 50) {
                    controlView.setIconRes(DrawableIds.BLIND_POSITION_MID);
                } else if (position >= 51 && position <= 99) {
                    controlView.setIconRes(DrawableIds.BLIND_POSITION_HIGH);
                } else {
                    controlView.setIconRes(DrawableIds.BLIND_POSITION_FULL);
                }
                break;
        }
        return controlView;
    }
}
