/*
 * Creates CameraTriggerViewModel instances with a SceneStore and a HomeStateManager taken from
 * providers. get fetches both values on each call and passes them to newInstance, so every get
 * returns a new view model. create and newInstance let other code build the factory or the view
 * model without calling their constructors.
 */
package de.meldalio.smarthomeb2c.devices.cameras.triggers;

import dagger.internal.Provider;

import dagger.internal.Factory;

import app.devices.SceneStore;
import analytics.HomeStateManager;

public final class CameraTriggerViewModelFactory implements Factory<CameraTriggerViewModel> {
    private final Provider<SceneStore> sceneStoreProvider;
    private final Provider<HomeStateManager> homeStateManagerProvider;

    public CameraTriggerViewModelFactory(Provider<SceneStore> sceneStoreProvider, Provider<HomeStateManager> homeStateManagerProvider) {
        this.sceneStoreProvider = sceneStoreProvider;
        this.homeStateManagerProvider = homeStateManagerProvider;
    }

    public static CameraTriggerViewModelFactory create(Provider<SceneStore> sceneStoreProvider, Provider<HomeStateManager> homeStateManagerProvider) {
        return new CameraTriggerViewModelFactory(sceneStoreProvider, homeStateManagerProvider);
    }

    /**
     * The view model's constructor is package-private, so other packages construct it through this
     * method.
     */
    public static CameraTriggerViewModel newInstance(SceneStore sceneStore, HomeStateManager homeStateManager) {
        return new CameraTriggerViewModel(sceneStore, homeStateManager);
    }

    @Override
    public CameraTriggerViewModel get() {
        return newInstance(this.sceneStoreProvider.get(), this.homeStateManagerProvider.get());
    }
}
