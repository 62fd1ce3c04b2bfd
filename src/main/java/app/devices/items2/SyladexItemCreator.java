/*
 * Passes Context, Utils and DeviceApi in that order to the package-private SyladexItemProvider
 * constructor, which is reachable because both classes share this package.
 */
package app.devices.items2;

import android.content.Context;

import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.util.Utils;

/**
 * Builds SyladexItemProvider from its three dependencies.
 */
public final class SyladexItemCreator {
    public static SyladexItemProvider newInstance(Context context, Utils utils, DeviceApi deviceApi) {
        return new SyladexItemProvider(context, utils, deviceApi);
    }
}
