/*
 * Static factory that builds a PowerConsumptionItemProvider from the Android context and shared
 * utilities.
 */
package app.devices.items2;

import android.content.Context;

import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class PowerConsumptionItemProviderFactory {

    public static PowerConsumptionItemProvider providePowerConsumptionItemProvider(
            Context context, Utils utils) {
        return new PowerConsumptionItemProvider(context, utils);
    }

}
