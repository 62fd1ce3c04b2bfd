/*
 * Builds a ShutterItemProvider from a Context, Utils and DeviceApi through its package-private
 * constructor.
 */
package app.devices.items2;

import android.content.Context;

import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class ShutterItemCreator {
    public static ShutterItemProvider newInstance(Context context, Utils utils, DeviceApi deviceApi) {
        return new ShutterItemProvider(context, utils, deviceApi);
    }
}
