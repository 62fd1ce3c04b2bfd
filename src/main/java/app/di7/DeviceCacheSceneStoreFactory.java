/*
 * Supplies a SceneStore built by PresenterBindingModule.bindSceneStore from a DeviceCache.
 * LinkedSceneStoreFactory also yields a SceneStore but cannot build one from get(). This factory
 * holds the module and a DeviceCache provider, so get() works and resolves the cache on each call.
 */
package app.di7;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.devices.SceneStore;
import analytics.DeviceCache;

public final class DeviceCacheSceneStoreFactory implements Factory<SceneStore> {
  private final PresenterBindingModule module;

  private final Provider<DeviceCache> deviceCacheProvider;

  public DeviceCacheSceneStoreFactory(PresenterBindingModule module,
      Provider<DeviceCache> deviceCacheProvider) {
    this.module = module;
    this.deviceCacheProvider = deviceCacheProvider;
  }

  @Override
  public SceneStore get() {
    return proxyProvideDeviceCacheSceneStore(module, deviceCacheProvider.get());
  }

  public static DeviceCacheSceneStoreFactory create(PresenterBindingModule module,
      Provider<DeviceCache> deviceCacheProvider) {
    return new DeviceCacheSceneStoreFactory(module, deviceCacheProvider);
  }

  public static SceneStore proxyProvideDeviceCacheSceneStore(PresenterBindingModule instance,
      DeviceCache dataSource) {
    // The DeviceCache is passed as the data source; a null result from bindSceneStore raises a
    // NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.bindSceneStore(dataSource));
  }
}
