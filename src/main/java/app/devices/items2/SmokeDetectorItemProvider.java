/*
 * Maps a smoke detector model to a SimpleItem whose icon and subtitle both show whether smoke is
 * detected. Models of any other device type yield null. The item carries no action, so it only
 * displays state.
 */
package app.devices.items2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.dashboard.DeviceItem;
import app.dashboard.SimpleItem;
import app.resources.ResourceIds;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.SmokeDetector;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public class SmokeDetectorItemProvider extends DeviceMapper2 {

    SmokeDetectorItemProvider(Context conext, Utils utils) {
        super(conext, utils);
    }

    @Override
    public DeviceItem map(DeviceModel deviceModel) {
        if (deviceModel.getType() != DeviceType.SMOKE_DETECTOR) {
            return null;
        }

        SmokeDetector detector = (SmokeDetector) deviceModel;

        String label;
        Drawable icon;

        // One flag selects both resources together, so the icon and label always agree: a detected
        // state never pairs with the not-detected text.
        if (detector.getSmokeDetected()) {
            icon = context.getDrawable(ResourceIds.DrawableIds.ic_smoke_detected);
            label = context.getString(ResourceIds.ResourceIds2.smoke_detected);
        } else {
            icon = context.getDrawable(ResourceIds.DrawableIds.ic_smoke_not_detected);
            label = context.getString(ResourceIds.ResourceIds2.smoke_not_detected);
        }

        DeviceItem item = new SimpleItem();
        item.setIcon(icon);
        item.setSubtitleText(label);

        return item;
    }
}
