/*
 * Dagger factory for DeviceViewBinder. get() asks the provider for a ScreenModelMapper and builds
 * a new binder on each call, create() wraps a provider, and newInstance() builds a binder from a
 * mapper directly.
 */
package app.devices.view;

import dagger.internal.Factory;

import app.viewmodel.ScreenModelMapper;

import dagger.internal.Provider;

public final class DeviceViewBinderFactory implements Factory<DeviceViewBinder> {
  private final Provider<ScreenModelMapper> viewFactoryProvider;

  public DeviceViewBinderFactory(Provider<ScreenModelMapper> viewFactoryProvider) {
    this.viewFactoryProvider = viewFactoryProvider;
  }

  public static DeviceViewBinderFactory create(Provider<ScreenModelMapper> viewFactoryProvider) {
    return new DeviceViewBinderFactory(viewFactoryProvider);
  }

  public static DeviceViewBinder newInstance(ScreenModelMapper viewFactory) {
    return new DeviceViewBinder(viewFactory);
  }

  @Override
  public DeviceViewBinder get() {
    return newInstance(viewFactoryProvider.get());
  }
}
