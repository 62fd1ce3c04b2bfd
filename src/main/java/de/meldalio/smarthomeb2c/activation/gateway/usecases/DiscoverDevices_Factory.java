/*
 * Dagger factory for DiscoverDevices, which needs an Android Context and a DeviceV2NetworkManager.
 * get() reads both providers, context first, and passes them to newInstance in the same order as
 * the DiscoverDevices constructor.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import de.meldalio.speedport.DeviceV2NetworkManager;

public final class DiscoverDevices_Factory implements Factory<DiscoverDevices> {
  private final Provider<Context> contextProvider;

  private final Provider<DeviceV2NetworkManager> deviceManagerProvider;

  public DiscoverDevices_Factory(Provider<Context> contextProvider,
      Provider<DeviceV2NetworkManager> deviceManagerProvider) {
    this.contextProvider = contextProvider;
    this.deviceManagerProvider = deviceManagerProvider;
  }

  @Override
  public DiscoverDevices get() {
    // Each call builds a new DiscoverDevices, and any sharing of the context or manager comes from
    // how the providers are bound.
    return newInstance(contextProvider.get(), deviceManagerProvider.get());
  }

  public static DiscoverDevices_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<DeviceV2NetworkManager> deviceManagerProvider) {
    // Both javax.inject providers are adapted to Dagger's Provider type, so the factory holds only
    // one kind of provider.
    return new DiscoverDevices_Factory(Providers.asDaggerProvider(contextProvider),
        Providers.asDaggerProvider(deviceManagerProvider));
  }

  public static DiscoverDevices_Factory create(Provider<Context> contextProvider,
      Provider<DeviceV2NetworkManager> deviceManagerProvider) {
    return new DiscoverDevices_Factory(contextProvider, deviceManagerProvider);
  }

  public static DiscoverDevices newInstance(Context context, DeviceV2NetworkManager deviceManager) {
    return new DiscoverDevices(context, deviceManager);
  }
}
