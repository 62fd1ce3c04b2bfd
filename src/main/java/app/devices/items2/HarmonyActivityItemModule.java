/*
 * Exposes a HarmonyActivityItem as a DeviceMapper2 through the module's asMapper, failing if that
 * returns null.
 */
package app.devices.items2;

public final class HarmonyActivityItemModule {
    public static DeviceMapper2 proxyBindHarmonyActivityItem(MapperModule module, HarmonyActivityItem harmonyActivityItem) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.asMapper(harmonyActivityItem));
    }
}
