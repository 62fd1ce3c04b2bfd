/*
 * Provides a SceneStore from a RemoteControlDeviceRepository through
 * PresenterProvisionModule.provideLinkedRepository, only via the static proxy. Unlike
 * DeviceCacheSceneStoreFactory, its get() always throws.
 */
package app.di7;

import dagger.internal.Factory;

import app.devices.SceneStore;
import app.remote3.RemoteControlDeviceRepository;

public final class LinkedSceneStoreFactory implements Factory<SceneStore> {
  @Override
  public SceneStore get() {
    throw new IllegalStateException("app.devices.SceneStore cannot be provided without an @Provides-annotated method.");
  }

  public static SceneStore proxyProvideLinkedSceneStore(PresenterProvisionModule instance,
      RemoteControlDeviceRepository remoteControlDeviceRepository) {
    // A null store from the module raises a NullPointerException here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideLinkedRepository(remoteControlDeviceRepository));
  }
}
