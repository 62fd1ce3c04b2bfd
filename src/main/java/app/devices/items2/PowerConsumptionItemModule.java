/*
 * Exposes the power consumption item provider as a DeviceMapper2 via asMapper, with Dagger
 * throwing on a null result.
 */
package app.devices.items2;

public final class PowerConsumptionItemModule {
    public static DeviceMapper2 proxyBindPowerConsumption2(MapperModule module, PowerConsumptionItemProvider powerConsumptionItemProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.asMapper(powerConsumptionItemProvider));
    }
}
