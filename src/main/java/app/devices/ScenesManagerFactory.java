/*
 * Builds ScenesManager instances for Dagger from fourteen providers. Twelve dependencies are
 * fetched eagerly on every get. The remote config manager and the button handler are instead
 * wrapped in Lazy holders, so they are obtained only when the manager first asks for them. Each
 * get returns a new ScenesManager, and the factory keeps no instance. The constructor and create
 * only store providers, and newInstance does the construction from resolved values, so get is
 * provider lookup followed by newInstance.
 */
package app.devices;

import app.analytics2.UserPropertyRecorder;
import app.presence.state.PresenceStateRepository;
import app.remoteconfig.RemoteConfigManager;
import remotecontrol.RemoteControlButtonHandler;

import androidx.lifecycle.MutableLiveData;

import dagger.Lazy;
import dagger.internal.Provider;

import de.meldalio.networking.NetworkingFacade;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.IconRepository;
import de.meldalio.smarthomeb2c.commons.util.MoEngageTracker;
import de.meldalio.smarthomeb2c.commons.util.RelativeTimeFormatter;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.widget.WidgetManager;
import de.meldalio.smarthomeb2c.scenes.ScenesManager;
import de.meldalio.smarthomeb2c.scenes.SceneMapper;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class ScenesManagerFactory implements Factory<ScenesManager> {
    private final Provider<PresenceStateRepository> apiProvider;

    private final Provider<DeviceRegistry> remoteControlProvider;

    private final Provider<NetworkingFacade> networkingProvider;

    private final Provider<SceneMapper> sceneRegistryProvider;

    private final Provider<Utils> utilsProvider;

    private final Provider<WidgetManager> widgetManagerProvider;

    /**
     * Handed to the manager as a Lazy, so this provider is not called while get runs.
     */
    private final Provider<RemoteConfigManager> presetProvider;

    private final Provider<PreferencesProvider> preferencesProvider;

    private final Provider<RelativeTimeFormatter> settingsProvider;

    /**
     * The LiveData instance comes from the provider, so whether two managers share one depends on
     * how that provider is bound.
     */
    private final Provider<MutableLiveData<Boolean>> statusProvider;

    private final Provider<IconRepository> iconRepositoryProvider;

    /**
     * Like the preset provider, this one is turned into a Lazy in get and not resolved at once.
     */
    private final Provider<RemoteControlButtonHandler> lazyTgProvider;

    private final Provider<MoEngageTracker> userProvider;

    private final Provider<UserPropertyRecorder> handlerProvider;

    public ScenesManagerFactory(Provider<PresenceStateRepository> apiProvider,
        Provider<DeviceRegistry> remoteControlProvider,
        Provider<NetworkingFacade> networkingProvider,
        Provider<SceneMapper> sceneRegistryProvider,
        Provider<Utils> utilsProvider,
        Provider<WidgetManager> widgetManagerProvider,
        Provider<RemoteConfigManager> presetProvider,
        Provider<PreferencesProvider> preferencesProvider,
        Provider<RelativeTimeFormatter> settingsProvider,
        Provider<MutableLiveData<Boolean>> statusProvider,
        Provider<IconRepository> iconRepositoryProvider,
        Provider<RemoteControlButtonHandler> lazyTgProvider,
        Provider<MoEngageTracker> userProvider,
        Provider<UserPropertyRecorder> handlerProvider) {
        this.apiProvider = apiProvider;
        this.remoteControlProvider = remoteControlProvider;
        this.networkingProvider = networkingProvider;
        this.sceneRegistryProvider = sceneRegistryProvider;
        this.utilsProvider = utilsProvider;
        this.widgetManagerProvider = widgetManagerProvider;
        this.presetProvider = presetProvider;
        this.preferencesProvider = preferencesProvider;
        this.settingsProvider = settingsProvider;
        this.statusProvider = statusProvider;
        this.iconRepositoryProvider = iconRepositoryProvider;
        this.lazyTgProvider = lazyTgProvider;
        this.userProvider = userProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public ScenesManager get() {
        // The eager providers run left to right in parameter order. DoubleCheck.lazy returns a
        // Lazy that calls its provider on its first get and caches the value. A new Lazy is made
        // on each call here, so the cache belongs to one ScenesManager, and a second manager does
        // its own lookup.
        return newInstance(apiProvider.get(), remoteControlProvider.get(),
            networkingProvider.get(), sceneRegistryProvider.get(), utilsProvider.get(),
            widgetManagerProvider.get(), DoubleCheck.lazy(presetProvider), preferencesProvider.get(),
            settingsProvider.get(), statusProvider.get(), iconRepositoryProvider.get(),
            DoubleCheck.lazy(lazyTgProvider), userProvider.get(), handlerProvider.get());
    }

    /**
     * Static entry point equivalent to the constructor; it stores the providers and resolves
     * nothing.
     */
    public static ScenesManagerFactory create(Provider<PresenceStateRepository> apiProvider,
        Provider<DeviceRegistry> remoteControlProvider,
        Provider<NetworkingFacade> networkingProvider,
        Provider<SceneMapper> sceneRegistryProvider,
        Provider<Utils> utilsProvider,
        Provider<WidgetManager> widgetManagerProvider,
        Provider<RemoteConfigManager> presetProvider,
        Provider<PreferencesProvider> preferencesProvider,
        Provider<RelativeTimeFormatter> settingsProvider,
        Provider<MutableLiveData<Boolean>> statusProvider,
        Provider<IconRepository> iconRepositoryProvider,
        Provider<RemoteControlButtonHandler> lazyTgProvider,
        Provider<MoEngageTracker> userProvider,
        Provider<UserPropertyRecorder> handlerProvider) {
        return new ScenesManagerFactory(apiProvider,
            remoteControlProvider,
            networkingProvider,
            sceneRegistryProvider,
            utilsProvider,
            widgetManagerProvider,
            presetProvider,
            preferencesProvider,
            settingsProvider,
            statusProvider,
            iconRepositoryProvider,
            lazyTgProvider,
            userProvider,
            handlerProvider);
    }

    /**
     * Passes the resolved values and the two Lazy holders unchanged, in the same order, to the
     * ScenesManager constructor; each call creates a new manager.
     */
    public static ScenesManager newInstance(PresenceStateRepository api, DeviceRegistry remoteControl,
        NetworkingFacade networking, SceneMapper sceneRegistry, Utils utils,
        WidgetManager widgetManager, Lazy<RemoteConfigManager> preset,
        PreferencesProvider preferences, RelativeTimeFormatter settings, MutableLiveData<Boolean> status,
        IconRepository iconRepository, Lazy<RemoteControlButtonHandler> lazyTG,
        MoEngageTracker user, UserPropertyRecorder handler) {
        return new ScenesManager(api, remoteControl, networking, sceneRegistry, utils,
            widgetManager, preset, preferences, settings, status, iconRepository, lazyTG, user,
            handler);
    }
}
