/*
 * Dagger factory that produces a ThermostatRoomProvider from a DeviceRegistry. get asks the
 * provider for the registry on every call and builds a new instance, while newInstance builds one
 * from a registry already in hand.
 */
package app.heating3;

import dagger.internal.Provider;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;

import dagger.internal.Factory;

public final class RemoteStatusMapperFactory implements Factory<ThermostatRoomProvider> {
    private final Provider<DeviceRegistry> remoteProvider;

    public RemoteStatusMapperFactory(Provider<DeviceRegistry> remoteProvider) {
        this.remoteProvider = remoteProvider;
    }

    public static RemoteStatusMapperFactory create(Provider<DeviceRegistry> remoteProvider) {
        return new RemoteStatusMapperFactory(remoteProvider);
    }

    /**
     * Despite its name, the parameter is the DeviceRegistry itself, not a provider.
     */
    public static ThermostatRoomProvider newInstance(DeviceRegistry remoteProvider) {
        return new ThermostatRoomProvider(remoteProvider);
    }

    @Override
    public ThermostatRoomProvider get() {
        return newInstance(remoteProvider.get());
    }
}
