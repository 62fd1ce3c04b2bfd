package app.devices.items2;

/**
 * Static helper that binds HarmonyActivityItem as a DeviceMapper2 through the module.
 */
public final class HarmonyActivityItemModule implements X7.d_2<DeviceMapper2> {
    public static DeviceMapper2 proxyBindHarmonyActivityItem(DeviceMapperModule module, HarmonyActivityItem harmonyActivityItem) {
        return X7.f_2.e(module.bindHarmonyActivityItem(harmonyActivityItem));
    }
}
