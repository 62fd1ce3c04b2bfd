/*
 * Maps a window contact to a SimpleItem that shows open or closed, with a matching icon and text
 * taken from isOpen. Other models give null.
 */
package app.devices.items2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.dashboard.DeviceItem;
import app.dashboard.SimpleItem;
import app.resources.ResourceIds;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.WindowContactState;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public class WindowContactMapper extends DeviceMapper2 {
    WindowContactMapper(Context context, Utils utils) {
        super(context, utils);
    }

    @Override
    public DeviceItem map(DeviceModel deviceModel) {
        if (deviceModel.getType() != DeviceType.WINDOW_CONTACT) {
            return null;
        }

        Drawable drawable;
        String text;

        // The cast relies on the type check above: a WINDOW_CONTACT model of another class would
        // throw ClassCastException.
        boolean isOpen = ((WindowContactState) deviceModel).isOpen();
        if (isOpen) {
            drawable = context.getDrawable(ResourceIds.DrawableIds.window_open);
            text = context.getString(ResourceIds.ResourceIds2.window_open);
        } else {
            drawable = context.getDrawable(ResourceIds.DrawableIds.window_closed);
            text = context.getString(ResourceIds.ResourceIds2.window_closed);
        }

        DeviceItem item = new SimpleItem();
        item.setIcon(drawable);
        item.setSubtitleText(text);
        return item;
    }
}
