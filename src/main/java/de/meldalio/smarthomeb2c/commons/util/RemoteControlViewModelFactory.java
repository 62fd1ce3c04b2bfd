/*
 * Builds DeviceUiHelper objects for dependency injection from eight providers: a Sentry helper, a
 * ConfigStore, an Android Context, Utils, a HeatingProfileManager, a RecentValuesStore, a set of
 * DeviceMapper2 handlers and an IconRepository. The constructor and the static create only store
 * the providers; nothing is fetched until get runs. Each get call asks every provider once, in
 * constructor order, and hands the results to newInstance, which passes them to the DeviceUiHelper
 * constructor in the same order, so every call returns a new helper. newInstance can also be
 * called directly with ready objects, bypassing the providers.
 */
package de.meldalio.smarthomeb2c.commons.util;

import dagger.internal.Factory;

import android.content.Context;

import app.heating.ConfigStore;
import app.heating.HeatingProfileManager;
import app.remote.scene.DeviceMapper2;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.remotecontrol.ui.view.RecentValuesStore;

import java.util.Set;

public final class RemoteControlViewModelFactory implements Factory<DeviceUiHelper> {
    private final Provider<SentryHelper> sentryHelperProvider;

    private final Provider<ConfigStore> configProvider;

    private final Provider<Context> contextProvider;

    private final Provider<Utils> utilsProvider;

    /**
     * Supplies the HeatingProfileManager, the fifth DeviceUiHelper argument.
     */
    private final Provider<HeatingProfileManager> repositoryProvider;

    /**
     * Supplies the RecentValuesStore, the sixth DeviceUiHelper argument.
     */
    private final Provider<RecentValuesStore> viewProvider;

    /**
     * Supplies the whole handler set as one value; get forwards the set object the provider
     * returns, empty or not.
     */
    private final Provider<Set<DeviceMapper2>> handlersProvider;

    private final Provider<IconRepository> iconRepositoryProvider;

    public RemoteControlViewModelFactory(Provider<SentryHelper> sentryHelperProvider,
                                         Provider<ConfigStore> configProvider,
                                         Provider<Context> contextProvider,
                                         Provider<Utils> utilsProvider,
                                         Provider<HeatingProfileManager> repositoryProvider,
                                         Provider<RecentValuesStore> viewProvider,
                                         Provider<Set<DeviceMapper2>> handlersProvider,
                                         Provider<IconRepository> iconRepositoryProvider) {
        this.sentryHelperProvider = sentryHelperProvider;
        this.configProvider = configProvider;
        this.contextProvider = contextProvider;
        this.utilsProvider = utilsProvider;
        this.repositoryProvider = repositoryProvider;
        this.viewProvider = viewProvider;
        this.handlersProvider = handlersProvider;
        this.iconRepositoryProvider = iconRepositoryProvider;
    }

    public static RemoteControlViewModelFactory create(Provider<SentryHelper> sentryHelperProvider,
                                                       Provider<ConfigStore> configProvider,
                                                       Provider<Context> contextProvider,
                                                       Provider<Utils> utilsProvider,
                                                       Provider<HeatingProfileManager> repositoryProvider,
                                                       Provider<RecentValuesStore> viewProvider,
                                                       Provider<Set<DeviceMapper2>> handlersProvider,
                                                       Provider<IconRepository> iconRepositoryProvider) {
        return new RemoteControlViewModelFactory(sentryHelperProvider, configProvider, contextProvider, utilsProvider, repositoryProvider, viewProvider, handlersProvider, iconRepositoryProvider);
    }

    public static DeviceUiHelper newInstance(SentryHelper sentryHelper, ConfigStore configStore, Context context, Utils utils, HeatingProfileManager heatingProfileManager, RecentValuesStore recentValuesStore, Set<DeviceMapper2> deviceHandlers, IconRepository iconRepository) {
        return new DeviceUiHelper(sentryHelper, configStore, context, utils, heatingProfileManager, recentValuesStore, deviceHandlers, iconRepository);
    }

    @Override
    public DeviceUiHelper get() {
        // Argument order must match the newInstance parameter order, and providers are read one
        // after another, so a provider that throws stops the build before later providers are
        // asked.
        return newInstance(
                sentryHelperProvider.get(),
                configProvider.get(),
                contextProvider.get(),
                utilsProvider.get(),
                repositoryProvider.get(),
                viewProvider.get(),
                handlersProvider.get(),
                iconRepositoryProvider.get()
        );
    }
}
