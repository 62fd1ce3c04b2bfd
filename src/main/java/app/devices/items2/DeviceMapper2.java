/*
 * Base for the device mappers. It holds the Context used for drawables and strings and the Utils
 * helper, and declares map. The subclasses here return null from map for models they don't handle.
 */
package app.devices.items2;

import android.content.Context;

import app.dashboard.DeviceItem;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public abstract class DeviceMapper2 {

    protected Context context;
    protected Utils utils;

    protected DeviceMapper2(Context context, Utils utils) {
        this.context = context;
        this.utils = utils;
    }

    public abstract DeviceItem map(DeviceModel deviceModel);
}
