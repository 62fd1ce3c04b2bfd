/*
 * Creates SmokeDetectorChipFactory instances for dependency injection by combining a device
 * registry, a SmokeDetectorHelper and an icon repository taken from three providers.
 */
package di.remotecontrol;

import dagger.internal.Provider;

import dagger.internal.Factory;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.commons.util.IconRepository;

public final class RemoteControlPresenterFactory implements Factory<SmokeDetectorChipFactory> {
    private final Provider<DeviceRegistry> remoteProvider;
    private final Provider<SmokeDetectorHelper> controlHelperProvider;
    private final Provider<IconRepository> iconRepositoryProvider;
    
    public RemoteControlPresenterFactory(Provider<DeviceRegistry> provider, Provider<SmokeDetectorHelper> provider2, Provider<IconRepository> provider3) {
        this.remoteProvider = provider;
        this.controlHelperProvider = provider2;
        this.iconRepositoryProvider = provider3;
    }
    
    public static RemoteControlPresenterFactory create(Provider<DeviceRegistry> provider, Provider<SmokeDetectorHelper> provider2, Provider<IconRepository> provider3) {
        return new RemoteControlPresenterFactory(provider, provider2, provider3);
    }
    
    /**
     * Calls the constructor directly, with the arguments in the same order as the provider fields,
     * so it can be used without any providers.
     */
    public static SmokeDetectorChipFactory newInstance(DeviceRegistry deviceRegistry, SmokeDetectorHelper smokeDetectorHelper, IconRepository iconRepository) {
        return new SmokeDetectorChipFactory(deviceRegistry, smokeDetectorHelper, iconRepository);
    }
    
    @Override
    public SmokeDetectorChipFactory get() {
        // All three providers are read on every call, and each call yields a new chip factory.
        // Whether the helper itself is shared depends on how its provider is scoped.
        return newInstance(this.remoteProvider.get(), this.controlHelperProvider.get(), this.iconRepositoryProvider.get());
    }
}
