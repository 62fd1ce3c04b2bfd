/*
 * Wraps the given ThermostatItemProvider through module.asMapper and returns it as a
 * DeviceMapper2, throwing if that result is null.
 */
package app.devices.items2;

public final class ThermostatItemFactory {
    public static DeviceMapper2 provideThermostatItemProvider$device_productRelease(MapperModule module,
            ThermostatItemProvider provider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.asMapper(provider));
    }
}
