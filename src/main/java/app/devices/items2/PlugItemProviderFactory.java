/*
 * Static factory that builds a PlugItemProvider from the Android context, shared utilities and the
 * DeviceApi its toggle action uses.
 */
package app.devices.items2;

import android.content.Context;

import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class PlugItemProviderFactory {

    public static PlugItemProvider providePlugControlProvider(
            Context context,
            Utils utils,
            DeviceApi deviceApi) {
        return new PlugItemProvider(context, utils, deviceApi);
    }

}
