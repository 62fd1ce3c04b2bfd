package app.factory.remotecontrol;

import dagger.internal.Factory;

import dagger.internal.Provider;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.commons.util.IconRepository;

/**
 * Every get resolves all three providers and builds a new presenter.
 */
public final class RemoteControlPresenterFactory implements Factory<RemoteControlPresenter> {
    private final Provider<DeviceRegistry> remoteControlProvider;

    private final Provider<Settings> helperProvider;

    private final Provider<IconRepository> iconRepositoryProvider;

    public RemoteControlPresenterFactory(
            Provider<DeviceRegistry> helperProvider,
            Provider<Settings> helperProvider1,
            Provider<IconRepository> iconRepositoryProvider) {
        // The parameter names do not match their roles: the first is the device registry and the
        // second is the Settings provider.
        this.remoteControlProvider = helperProvider;
        this.helperProvider = helperProvider1;
        this.iconRepositoryProvider = iconRepositoryProvider;
    }

    @Override
    public RemoteControlPresenter get() {
        return newInstance(remoteControlProvider.get(), helperProvider.get(), iconRepositoryProvider.get());
    }

    public static RemoteControlPresenterFactory create(
            Provider<DeviceRegistry> helperProvider,
            Provider<Settings> helperProvider1,
            Provider<IconRepository> iconRepositoryProvider) {
        return new RemoteControlPresenterFactory(helperProvider, helperProvider1, iconRepositoryProvider);
    }

    public static RemoteControlPresenter newInstance(DeviceRegistry helper, Settings helper1,
                                                     IconRepository iconRepository) {
        return new RemoteControlPresenter(helper, helper1, iconRepository);
    }
}
