/*
 * Static factory that builds a RainSensorItemProvider from the Android context and shared
 * utilities.
 */
package app.devices.items2;

import android.content.Context;

import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class RainSensorItemProviderFactory {

    public static RainSensorItemProvider provideRainItemProvider(
            Context context, Utils utils) {
        return new RainSensorItemProvider(context, utils);
    }

}
