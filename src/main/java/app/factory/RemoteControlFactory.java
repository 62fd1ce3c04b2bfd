/*
 * Supplies ShutterGroupFactory objects for Dagger. get() reads a DeviceRegistry, a
 * ShutterDeviceTypeProvider and an IconRepository from the three providers given at construction,
 * and passes them in that order to newInstance, which calls the constructor.
 */
package app.factory;

import dagger.internal.Provider;

import dagger.internal.Factory;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.commons.util.IconRepository;

public final class RemoteControlFactory implements Factory<ShutterGroupFactory> {
    private final Provider<DeviceRegistry> remoteControlProvider;
    /**
     * Provides the same type that ContextAwareFactory builds, and whatever it returns on each
     * get() is what the new ShutterGroupFactory receives.
     */
    private final Provider<ShutterDeviceTypeProvider> storeProvider;
    private final Provider<IconRepository> iconRepositoryProvider;

    public RemoteControlFactory(Provider<DeviceRegistry> remoteControlProvider, Provider<ShutterDeviceTypeProvider> storeProvider, Provider<IconRepository> iconRepositoryProvider) {
        this.remoteControlProvider = remoteControlProvider;
        this.storeProvider = storeProvider;
        this.iconRepositoryProvider = iconRepositoryProvider;
    }

    public static RemoteControlFactory create(Provider<DeviceRegistry> remoteControlProvider, Provider<ShutterDeviceTypeProvider> storeProvider, Provider<IconRepository> iconRepositoryProvider) {
        return new RemoteControlFactory(remoteControlProvider, storeProvider, iconRepositoryProvider);
    }

    public static ShutterGroupFactory newInstance(DeviceRegistry remoteControl, ShutterDeviceTypeProvider store, IconRepository iconRepository) {
        return new ShutterGroupFactory(remoteControl, store, iconRepository);
    }

    @Override
    public ShutterGroupFactory get() {
        // Nothing is cached here, so each call asks all three providers again and returns a new
        // ShutterGroupFactory.
        return newInstance(this.remoteControlProvider.get(), this.storeProvider.get(), this.iconRepositoryProvider.get());
    }
}
