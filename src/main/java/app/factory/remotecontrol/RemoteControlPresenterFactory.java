/*
 * Dagger-style factory that builds a TemperatureTileFactory from a device registry, a
 * TemperatureHelper and an icon repository. It keeps the providers and resolves all three on each
 * get, so every call constructs a new TemperatureTileFactory. The static create wraps providers
 * into a factory, and the static newInstance builds directly from already resolved objects.
 */
package app.factory.remotecontrol;

import dagger.internal.Factory;

import dagger.internal.Provider;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.commons.util.IconRepository;

public final class RemoteControlPresenterFactory implements Factory<TemperatureTileFactory> {
    private final Provider<DeviceRegistry> remoteControlProvider;

    private final Provider<TemperatureHelper> helperProvider;

    private final Provider<IconRepository> iconRepositoryProvider;

    public RemoteControlPresenterFactory(
            Provider<DeviceRegistry> helperProvider,
            Provider<TemperatureHelper> helperProvider1,
            Provider<IconRepository> iconRepositoryProvider) {
        // The parameter names do not match their roles: the first is the device registry and the
        // second is the TemperatureHelper provider.
        this.remoteControlProvider = helperProvider;
        this.helperProvider = helperProvider1;
        this.iconRepositoryProvider = iconRepositoryProvider;
    }

    @Override
    public TemperatureTileFactory get() {
        // Providers are resolved in the order registry, helper, icons; whether each returns a
        // shared or a new object depends on its binding.
        return newInstance(remoteControlProvider.get(), helperProvider.get(), iconRepositoryProvider.get());
    }

    /**
     * The argument order must match the constructor: registry provider first, TemperatureHelper
     * provider second, icon repository provider last.
     */
    public static RemoteControlPresenterFactory create(
            Provider<DeviceRegistry> helperProvider,
            Provider<TemperatureHelper> helperProvider1,
            Provider<IconRepository> iconRepositoryProvider) {
        return new RemoteControlPresenterFactory(helperProvider, helperProvider1, iconRepositoryProvider);
    }

    /**
     * Arguments map by position onto the TemperatureTileFactory constructor, so passing the
     * registry and helper in the other order will not compile, because their types differ.
     */
    public static TemperatureTileFactory newInstance(DeviceRegistry helper, TemperatureHelper helper1,
                                                     IconRepository iconRepository) {
        return new TemperatureTileFactory(helper, helper1, iconRepository);
    }
}
