/*
 * Maps a motion detector to a SimpleItem that shows either detected motion or idle, with a
 * matching icon and text chosen from getMotionDetected. Other models give null.
 */
package app.devices.items2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.dashboard.DeviceItem;
import app.dashboard.SimpleItem;
import app.resources.ResourceIds;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.MotionDetector;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public class MotionDetectorMapper extends DeviceMapper2 {
    MotionDetectorMapper(Context context, Utils utils) {
        super(context, utils);
    }

    @Override
    public DeviceItem map(DeviceModel deviceModel) {
        if (deviceModel.getType() != DeviceType.MOTION_DETECTOR) {
            return null;
        }

        // The cast relies on the type check above: a MOTION_DETECTOR model of another class would
        // throw ClassCastException.
        boolean motionActive = ((MotionDetector) deviceModel).getMotionDetected();

        Drawable drawable;
        String text;

        if (motionActive) {
            drawable = context.getDrawable(ResourceIds.DrawableIds.motion_detected);
            text = context.getString(ResourceIds.ResourceIds2.motion_detected);
        } else {
            drawable = context.getDrawable(ResourceIds.DrawableIds.motion_idle);
            text = context.getString(ResourceIds.ResourceIds2.motion_idle);
        }

        DeviceItem item = new SimpleItem();
        item.setIcon(drawable);
        item.setSubtitleText(text);
        return item;
    }
}
