/*
 * Field injectors that set RemoteItemProvider's relative-time formatter and device registry after
 * construction; map() reads both, so they must run before its first call.
 */
package app.devices.items2;

import dagger.MembersInjector;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.commons.util.RelativeTimeFormatter;

public final class RemoteItemMembersInjector {

    public static void injectUnitFormatter(
            RemoteItemProvider instance, RelativeTimeFormatter unitFormatter) {
        instance.unitFormatter = unitFormatter;
    }

    public static void injectRemoteRepository(
            RemoteItemProvider instance, DeviceRegistry remoteRepository) {
        instance.remoteRepository = remoteRepository;
    }

}
