/*
 * Builds a DimmerItemProvider from a Context, Utils and DeviceApi through its package-private
 * constructor.
 */
package app.devices.items2;

import android.content.Context;

import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class DimmerItemCreator {
    public static DimmerItemProvider newInstance(Context context, Utils utils, DeviceApi deviceApi) {
        return new DimmerItemProvider(context, utils, deviceApi);
    }
}
