/*
 * Builds a RemoteItemProvider; its formatter and registry fields still need injecting before use.
 */
package app.devices.items2;

import android.content.Context;

import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class RemoteItemProviderFactory {

    public static RemoteItemProvider provideRemoteItemProvider(
            Context context, Utils utils) {
        return new RemoteItemProvider(context, utils);
    }

}
