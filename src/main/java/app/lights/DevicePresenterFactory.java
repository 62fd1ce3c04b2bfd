/*
 * Dagger factory that supplies LightsSummaryFactory from a device registry, a LightsHelper and an
 * icon repository. Each get() call resolves all three providers afresh and passes them to
 * newInstance, so every call returns a new LightsSummaryFactory.
 */
package app.lights;

import dagger.internal.Provider;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.commons.util.IconRepository;

import dagger.internal.Factory;

public final class DevicePresenterFactory implements Factory<LightsSummaryFactory> {
    private final Provider<DeviceRegistry> deviceProvider;
    private final Provider<LightsHelper> presenterProvider;
    private final Provider<IconRepository> iconRepositoryProvider;

    public DevicePresenterFactory(Provider<DeviceRegistry> deviceProvider,
                             Provider<LightsHelper> presenterProvider,
                             Provider<IconRepository> iconRepositoryProvider) {
        this.deviceProvider = deviceProvider;
        this.presenterProvider = presenterProvider;
        this.iconRepositoryProvider = iconRepositoryProvider;
    }

    public static DevicePresenterFactory create(Provider<DeviceRegistry> deviceProvider,
            Provider<LightsHelper> presenterProvider,
            Provider<IconRepository> iconRepositoryProvider) {
        return new DevicePresenterFactory(deviceProvider, presenterProvider, iconRepositoryProvider);
    }

    /**
     * Lets callers that already hold the three dependencies build the object without providers;
     * get() uses it too, so both paths build the object the same way.
     */
    public static LightsSummaryFactory newInstance(DeviceRegistry deviceRegistry, LightsHelper lightsHelper, IconRepository iconRepository) {
        return new LightsSummaryFactory(deviceRegistry, lightsHelper, iconRepository);
    }

    @Override
    public LightsSummaryFactory get() {
        return newInstance(this.deviceProvider.get(), this.presenterProvider.get(), this.iconRepositoryProvider.get());
    }
}
