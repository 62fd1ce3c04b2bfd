package app.devices.items2;

/**
 * Static helper that binds PowerConsumptionItemProvider as a DeviceMapper2 through the module.
 */
public final class PowerConsumptionItemModule implements X7.d_2<DeviceMapper2> {
    public static DeviceMapper2 proxyBindPowerConsumption2(DeviceMapperModule module, PowerConsumptionItemProvider powerConsumptionItemProvider) {
        return X7.f_2.e(module.bindPowerConsumption2(powerConsumptionItemProvider));
    }
}
