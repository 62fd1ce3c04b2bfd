package app.heating3;

import dagger.internal.Provider;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;

import X7.d_2;

/**
 * Injection factory for ThermostatRoomProvider that takes the device registry.
 */
public final class RemoteStatusMapperFactory implements d_2<ThermostatRoomProvider> {
    private final Provider<DeviceRegistry> remoteProvider;

    public RemoteStatusMapperFactory(Provider<DeviceRegistry> remoteProvider) {
        this.remoteProvider = remoteProvider;
    }

    public static RemoteStatusMapperFactory create(Provider<DeviceRegistry> remoteProvider) {
        return new RemoteStatusMapperFactory(remoteProvider);
    }

    public static ThermostatRoomProvider newInstance(DeviceRegistry remoteProvider) {
        return new ThermostatRoomProvider(remoteProvider);
    }

    @Override
    public ThermostatRoomProvider get() {
        return newInstance(remoteProvider.get());
    }
}
