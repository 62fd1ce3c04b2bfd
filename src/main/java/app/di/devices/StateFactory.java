/*
 * Dagger factory that builds a new DeviceState on each get call. getInstance returns the single
 * factory that the holder class creates lazily.
 */
package app.di.devices;

import dagger.internal.Factory;

public final class StateFactory implements Factory<DeviceState> {

  public static DeviceState newInstance() {
    return new DeviceState();
  }

  public static StateFactory getInstance() {
    return InstanceHolder.instance;
  }

  @Override
  public DeviceState get() {
    return newInstance();
  }

  private static final class InstanceHolder {
    static final StateFactory instance = new StateFactory();
  }
}
