/*
 * Builds ClimateControlViewModel instances for Dagger from two providers: one for the scene store
 * and one for the device repository.
 */
package de.meldalio.smarthomeb2c.devices.climatecontrol.actors;

import app.devicemenu.DeviceRepository;
import app.devices.SceneStore;

import dagger.internal.Factory;
import dagger.internal.Providers;

import dagger.internal.Provider;

public final class ClimateControlViewModel_Factory implements Factory<ClimateControlViewModel> {
    private final Provider<SceneStore> deviceRepositoryProvider;

    private final Provider<DeviceRepository> remoteControlManagerProvider;

    public ClimateControlViewModel_Factory(Provider<SceneStore> deviceRepositoryProvider,
            Provider<DeviceRepository> remoteControlManagerProvider) {
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.remoteControlManagerProvider = remoteControlManagerProvider;
    }

    /**
     * Overload taking javax.inject providers: it wraps both as Dagger providers and then calls the
     * constructor, as the other create does.
     */
    public static ClimateControlViewModel_Factory create(
            javax.inject.Provider<SceneStore> deviceRepositoryProvider,
            javax.inject.Provider<DeviceRepository> remoteControlManagerProvider) {
        return new ClimateControlViewModel_Factory(Providers.asDaggerProvider(deviceRepositoryProvider), Providers.asDaggerProvider(remoteControlManagerProvider));
    }

    /**
     * Public entry to the package-private constructor. The argument order matches the constructor:
     * scene store first, device repository second.
     */
    public static ClimateControlViewModel newInstance(SceneStore deviceRepository,
            DeviceRepository remoteControlManager) {
        return new ClimateControlViewModel(deviceRepository, remoteControlManager);
    }

    public static ClimateControlViewModel_Factory create(Provider<SceneStore> deviceRepositoryProvider,
            Provider<DeviceRepository> remoteControlManagerProvider) {
        return new ClimateControlViewModel_Factory(deviceRepositoryProvider, remoteControlManagerProvider);
    }

    @Override
    public ClimateControlViewModel get() {
        // Builds a new view model on every call, using fresh values from both providers. Keeping
        // one view model per screen is left to whoever calls get.
        return newInstance(deviceRepositoryProvider.get(), remoteControlManagerProvider.get());
    }
}
