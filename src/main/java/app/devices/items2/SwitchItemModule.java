package app.devices.items2;

/**
 * Static helper that binds SwitchItemProvider as a DeviceMapper2 through the module.
 */
public final class SwitchItemModule implements dagger.internal.Factory<DeviceMapper2> {
    public static DeviceMapper2 proxyBindSwitchItem2(DeviceMapperModule module, SwitchItemProvider switchItemProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.bindSwitchItem2(switchItemProvider));
    }
}
