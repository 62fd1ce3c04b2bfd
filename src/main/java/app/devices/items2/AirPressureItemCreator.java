/*
 * Builds an AirPressureItemProvider from a Context and Utils through its package-private
 * constructor.
 */
package app.devices.items2;

import android.content.Context;

import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class AirPressureItemCreator {
    public static AirPressureItemProvider newInstance(Context context, Utils utils) {
        return new AirPressureItemProvider(context, utils);
    }
}
