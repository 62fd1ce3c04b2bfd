/*
 * Dagger factory that delegates to the module: get calls the static provideMapper, which fails
 * through Preconditions.checkNotNullFromProvides if createMapper returns null.
 */
package app.talvera;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceStateFactory;

public final class SensorMapperProvider implements Factory<DeviceStateFactory> {
    private final SensorMapperModule module;

    public SensorMapperProvider(SensorMapperModule sensorMapperModule) {
        module = sensorMapperModule;
    }

    public static DeviceStateFactory provideMapper(SensorMapperModule sensorMapperModule) {
        return Preconditions.checkNotNullFromProvides(sensorMapperModule.createMapper());
    }

    @Override
    public DeviceStateFactory get() {
        return provideMapper(module);
    }
}
