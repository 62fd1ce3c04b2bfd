package app.devices.items2;

import android.content.Context;

import de.meldalio.smarthomeb2c.commons.util.Utils;

/**
 * Builds TemperatureItemProvider from a context and utils.
 */
public final class TemperatureItemCreator implements X7.d_2<TemperatureItemProvider> {
    public static TemperatureItemProvider newInstance(Context context, Utils utils) {
        return new TemperatureItemProvider(context, utils);
    }
}
