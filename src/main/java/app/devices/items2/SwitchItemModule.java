package app.devices.items2;

/**
 * Static helper that binds SwitchItemProvider as a DeviceMapper2 through the module.
 */
public final class SwitchItemModule implements X7.d_2<DeviceMapper2> {
    public static DeviceMapper2 proxyBindSwitchItem2(DeviceMapperModule module, SwitchItemProvider switchItemProvider) {
        return X7.f_2.e(module.bindSwitchItem2(switchItemProvider));
    }
}
