/*
 * Assigns the given Utils directly to the holder's package-private field.
 */
package app.ui.devices;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class SingleDeviceViewHolderMembersInjector {

    public static void injectUtils(SingleDeviceViewHolder instance, Utils mUtils) {
        instance.utils = mUtils;
    }
}
