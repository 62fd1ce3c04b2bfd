/*
 * Dagger factory that builds a RoomDeviceListBuilder from a Context and a DeviceRegistry. get()
 * pulls one value from each provider, context first, on every call and hands them to newInstance,
 * so no builder is cached here. create wraps the two providers; newInstance lets a caller build
 * directly from ready values.
 */
package app.devicelist;

import android.content.Context;

import dagger.internal.Factory;

import dagger.internal.Provider;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;

public final class ItemDeviceFactory implements
    Factory<RoomDeviceListBuilder> {

  private final Provider<Context> contextProvider;
  private final Provider<DeviceRegistry> serviceProvider;

  public ItemDeviceFactory(Provider<Context> contextProvider,
      Provider<DeviceRegistry> serviceProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RoomDeviceListBuilder get() {
    return newInstance(contextProvider.get(), serviceProvider.get());
  }

  public static ItemDeviceFactory create(
      Provider<Context> contextProvider,
      Provider<DeviceRegistry> serviceProvider) {
    return new ItemDeviceFactory(contextProvider, serviceProvider);
  }

  public static RoomDeviceListBuilder newInstance(Context context,
      DeviceRegistry service) {
    return new RoomDeviceListBuilder(context, service);
  }
}
