/*
 * Maps water detector models to simple items by switching on the detector state. Each of the four
 * listed states (dry, humid, wet, frost) picks its own icon and subtitle.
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
import de.meldalio.smarthome.android.data.remotecontrol.WaterDetectorState;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public class WaterDetectorItem extends DeviceMapper2 {

    WaterDetectorItem(Context context, Utils utils) {
        super(context, utils);
    }

    @Override
    public DeviceItem map(DeviceModel deviceModel) {

        // Other types return null, guarding the cast below.
        if (deviceModel.getType() != DeviceType.WATER_DETECTOR) {
            return null;
        }

        WaterDetectorState detector = (WaterDetectorState) deviceModel;
        // These defaults mean a state not listed in the switch still yields an item, with an empty
        // subtitle and a null icon.
        String subtext = "";
        Drawable icon = null;
        // There is no default branch and no fallthrough; each listed case sets both values and
        // breaks.
        switch (detector.getWaterDetectorState()) {
            case DRY:
                icon = context.getDrawable(DrawableIds.waterDry);
                subtext = context.getString(StringIds.waterDry);
                break;
            case HUMID:
                icon = context.getDrawable(DrawableIds.waterHumid);
                subtext = context.getString(StringIds.waterHumid);
                break;
            case WET:
                icon = context.getDrawable(DrawableIds.waterWet);
                subtext = context.getString(StringIds.waterWet);
                break;
            case FROST:
                icon = context.getDrawable(DrawableIds.waterFrost);
                subtext = context.getString(StringIds.waterFrost);
                break;
        }

        DeviceItem item = new SimpleItem();
        item.setIcon(icon);
        item.setSubtitleText(subtext);

        return item;
    }
}
