/*
 * Static factory that builds a NoiseSensorItemProvider from the Android context and shared
 * utilities.
 */
package app.devices.items2;

import android.content.Context;

import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class NoiseSensorItemProviderFactory {

    public static NoiseSensorItemProvider provideNoiseSensorItemProvider(
            Context context, Utils utils) {
        return new NoiseSensorItemProvider(context, utils);
    }

}
