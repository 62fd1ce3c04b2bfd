/*
 * Wraps the given WaterDetectorItem through module.asMapper and returns it as a DeviceMapper2,
 * throwing if that result is null.
 */
package app.devices.items2;

public final class ActuatorItemFactory {
    public static DeviceMapper2 provideWaterDetectorItemProvider$device_productRelease(MapperModule module,
            WaterDetectorItem provider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.asMapper(provider));
    }
}
