/*
 * Binds the switch item provider as a DeviceMapper2 via asMapper; Dagger rejects null.
 */
package app.devices.items2;

public final class SwitchItemModule {
    public static DeviceMapper2 proxyBindSwitchItem2(MapperModule module, SwitchItemProvider switchItemProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.asMapper(switchItemProvider));
    }
}
