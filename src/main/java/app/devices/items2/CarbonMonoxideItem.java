/*
 * Maps carbon monoxide sensor models to simple items. Both the icon and the subtitle are resolved
 * by the device UI helper from the sensor's raw string value.
 */
package app.devices.items2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.dashboard.DeviceItem;
import app.dashboard.SimpleItem;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.CarbonMonoxideSensorState;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public class CarbonMonoxideItem extends DeviceMapper2 {

    CarbonMonoxideItem(Context context, Utils utils) {
        super(context, utils);
    }

    @Override
    public DeviceItem map(DeviceModel deviceModel) {

        // Other types return null, guarding the cast below.
        if (deviceModel.getType() != DeviceType.CARBON_MONOXIDE) {
            return null;
        }

        CarbonMonoxideSensorState carbonMonoxide = (CarbonMonoxideSensorState) deviceModel;

        String value = carbonMonoxide.getValue();
        // Icon and text are both derived from the same single reading, so they describe one alarm
        // state.
        Drawable icon = context.getDrawable(utils.getDeviceUiHelper().getAlarmStateIcon(value));
        String string = context.getString(utils.getDeviceUiHelper().getAlarmStateText(value));

        DeviceItem item = new SimpleItem();
        item.setIcon(icon);
        item.setSubtitleText(string);

        return item;
    }
}
