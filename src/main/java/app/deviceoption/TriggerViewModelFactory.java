/*
 * Builds DeviceStateViewModel instances for dependency injection: get pulls a scene store, a home
 * state manager and a set of state converters from three providers and passes them to the view
 * model constructor.
 */
package app.deviceoption;

import analytics.HomeStateManager;

import app.automation4.StateConverter;
import app.devices.SceneStore;

import dagger.internal.Factory;

import dagger.internal.Provider;

import java.util.Set;

public final class TriggerViewModelFactory implements Factory<DeviceStateViewModel> {
    private final Provider<SceneStore> deviceProvider;
    private final Provider<HomeStateManager> helperProvider;
    private final Provider<Set<StateConverter>> handlersProvider;
    
    public TriggerViewModelFactory(Provider<SceneStore> provider, Provider<HomeStateManager> provider2, Provider<Set<StateConverter>> provider3) {
        deviceProvider = provider;
        helperProvider = provider2;
        handlersProvider = provider3;
    }
    
    public static TriggerViewModelFactory create(Provider<SceneStore> provider, Provider<HomeStateManager> provider2, Provider<Set<StateConverter>> provider3) {
        return new TriggerViewModelFactory(provider, provider2, provider3);
    }
    
    /**
     * Static entry point that skips the providers, so callers can build a view model from
     * instances they already hold.
     */
    public static DeviceStateViewModel newInstance(SceneStore sceneStore, HomeStateManager homeStateManager, Set<StateConverter> set) {
        return new DeviceStateViewModel(sceneStore, homeStateManager, set);
    }
    
    @Override
    public DeviceStateViewModel get() {
        // The providers are queried on every call in constructor order, and each call creates a
        // new view model.
        return newInstance(deviceProvider.get(), helperProvider.get(), handlersProvider.get());
    }
}
