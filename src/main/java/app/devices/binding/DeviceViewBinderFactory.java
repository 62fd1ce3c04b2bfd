/*
 * Dagger factory for DeviceViewBinder. get creates a new binder on every call, while getInstance
 * hands out the one shared factory that the nested holder class creates lazily.
 */
package app.devices.binding;

import dagger.internal.Factory;

public final class DeviceViewBinderFactory implements Factory<DeviceViewBinder> {

  public static DeviceViewBinder newInstance() {
    return new DeviceViewBinder();
  }

  public static DeviceViewBinderFactory getInstance() {
    return InstanceHolder.instance;
  }

  @Override
  public DeviceViewBinder get() {
    return newInstance();
  }

  private static final class InstanceHolder {
    static final DeviceViewBinderFactory instance = new DeviceViewBinderFactory();
  }
}
