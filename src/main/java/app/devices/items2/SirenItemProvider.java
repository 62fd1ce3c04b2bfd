/*
 * Maps a siren model to a SimpleItem whose subtitle states whether the siren is active. The icon
 * is a fixed siren icon. Models whose type is not DeviceType.SIRENE yield null. The item has no
 * action, so it only displays state.
 */
package app.devices.items2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.dashboard.DeviceItem;
import app.dashboard.SimpleItem;
import app.resources.ResourceIds;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.Siren;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public class SirenItemProvider extends DeviceMapper2 {

    SirenItemProvider(Context conext, Utils utils) {
        super(conext, utils);
    }

    @Override
    public DeviceItem map(DeviceModel deviceModel) {
        if (deviceModel.getType() != DeviceType.SIRENE) {
            return null;
        }

        Siren siren = (Siren) deviceModel;

        // Only the label depends on getActive. The icon below is the same in both states.
        String label = context.getString(
            siren.getActive() ? ResourceIds.ResourceIds2.siren_active : ResourceIds.ResourceIds2.siren_inactive);

        Drawable icon = context.getDrawable(ResourceIds.DrawableIds.ic_siren);

        DeviceItem item = new SimpleItem();
        item.setIcon(icon);
        item.setSubtitleText(label);

        return item;
    }
}
