/*
 * Maps wind and gust sensors to pinned SimpleItems. The subtitle is the rounded wind level, or
 * "--" if it cannot be parsed, then the speed unit. When the UI helper returns a direction label,
 * " |" and that label follow. The icon comes from windIconFor, and the name is the wind or gust
 * sensor name by type. Any other type gives null.
 */
package app.devices.items2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import app.dashboard.DeviceItem;
import app.dashboard.SimpleItem;
import app.resources.ResourceIds;
import app.talvera.AbstractTalveRa;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public class TalveRaMapper extends DeviceMapper2 {
    TalveRaMapper(Context context, Utils utils) {
        super(context, utils);
    }

    @Override
    public DeviceItem map(DeviceModel deviceModel) {
        if (deviceModel.getType() != DeviceType.WIND_SENSOR &&
                deviceModel.getType() != DeviceType.GUST_SENSOR) {
            return null;
        }

        AbstractTalveRa talveRa = (AbstractTalveRa) deviceModel;
        String windStrengthStr = talveRa.getWindLevel();
        String windDirectionStr = talveRa.getWindDirection();
        // This stays -1 when parsing fails, which windIconFor treats as light wind.
        int windStrengthFloat = -1;

        StringBuilder sb = new StringBuilder();
        try {
            // Math.round on the float turns "38.5" into 39, the first moderate value for a wind
            // sensor. Catching Exception also covers a null level.
            windStrengthFloat = Math.round(Float.parseFloat(windStrengthStr));
            sb.append(String.valueOf(windStrengthFloat));
        } catch (Exception e) {
            utils.getSentryHelper().logException(e, "Failed to parse device value TalveRa");
            sb.append("--");
        }
        sb.append(" ");
        sb.append(context.getString(ResourceIds.ResourceIds2.wind_speed_unit));

        // An example subtitle is "12 <unit> |<label>": the label follows the bar with no space
        // added.
        String windDirectionTxt = utils.getDeviceUiHelper().getWindDirectionLabel(windDirectionStr);
        if (!TextUtils.isEmpty(windDirectionTxt)) {
            sb.append(" |");
            sb.append(windDirectionTxt);
        }

        String text = sb.toString();
        Drawable drawable = windIconFor(deviceModel.getType(), windStrengthFloat);

        DeviceItem item = new SimpleItem();
        // The type check above limits this switch to the two cases listed.
        switch (deviceModel.getType()){
            case WIND_SENSOR:
                item.setName(context.getString(ResourceIds.ResourceIds2.wind_sensor_name));
                break;
            case GUST_SENSOR:
                item.setName(context.getString(ResourceIds.ResourceIds2.gust_sensor_name));
                break;
        }
        // Both sensor kinds are always pinned.
        item.setPinned(true);
        item.setIcon(drawable);
        item.setSubtitleText(text);
        return item;
    }

    /**
     * Wind sensor ranges: 39 to 61 is moderate, 62 and up is strong, and everything below 39,
     * including -1, is light.
     */
    private Drawable windIconFor(DeviceType type, int windStrengthFloat) {
        // Wind sensors pick the icon by strength, gust sensors always show the strong one.
        int drawableRes = type == DeviceType.WIND_SENSOR
                ? windStrengthFloat >= 39 && windStrengthFloat <= 61 ? ResourceIds.DrawableIds.wind_moderate
                : windStrengthFloat >= 62 ? ResourceIds.DrawableIds.wind_strong
                : ResourceIds.DrawableIds.wind_light
                : ResourceIds.DrawableIds.wind_strong;

        return context.getDrawable(drawableRes);
    }
}
