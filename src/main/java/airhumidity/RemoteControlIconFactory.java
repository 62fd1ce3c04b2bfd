/*
 * Dagger-style factory that builds an AirHumidityGroupFactory from a DeviceRegistry, an
 * AirHumidityHelper and an IconRepository. The static newInstance constructs one from values
 * already in hand. get() draws one value from each of the three providers and passes them to
 * newInstance in constructor order.
 */
package airhumidity;

import dagger.internal.Provider;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.commons.util.IconRepository;

import dagger.internal.Factory;

public final class RemoteControlIconFactory implements Factory<AirHumidityGroupFactory> {

    private final Provider<DeviceRegistry> remoteControlProvider;

    private final Provider<AirHumidityHelper> presenterProvider;

    private final Provider<IconRepository> iconRepositoryProvider;

    public RemoteControlIconFactory(Provider<DeviceRegistry> remoteControlProvider, Provider<AirHumidityHelper> presenterProvider, Provider<IconRepository> iconRepositoryProvider) {
        this.remoteControlProvider = remoteControlProvider;
        this.presenterProvider = presenterProvider;
        this.iconRepositoryProvider = iconRepositoryProvider;
    }

    public static RemoteControlIconFactory create(Provider<DeviceRegistry> remoteControlProvider, Provider<AirHumidityHelper> presenterProvider, Provider<IconRepository> iconRepositoryProvider) {
        return new RemoteControlIconFactory(remoteControlProvider, presenterProvider, iconRepositoryProvider);
    }

    public static AirHumidityGroupFactory newInstance(DeviceRegistry remoteControlAdapterFactory, AirHumidityHelper presenter, IconRepository iconRepository) {
        return new AirHumidityGroupFactory(remoteControlAdapterFactory, presenter, iconRepository);
    }

    @Override
    public AirHumidityGroupFactory get() {
        // A new group factory is built on every call; whether the three dependencies are shared
        // between calls depends only on what their providers return.
        return newInstance(remoteControlProvider.get(), presenterProvider.get(), iconRepositoryProvider.get());
    }
}
