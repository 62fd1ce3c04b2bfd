/*
 * Hands Dagger a new DeviceStateGenerator on every get() and needs no dependencies. create()
 * returns one shared factory, which a holder class initialises lazily on first use.
 */
package devices.mapping;

import dagger.internal.Factory;

public final class DeviceStateGeneratorFactory implements Factory<DeviceStateGenerator> {
  @Override
  public DeviceStateGenerator get() {
    return newInstance();
  }

  public static DeviceStateGeneratorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  private static final class InstanceHolder {
    static final DeviceStateGeneratorFactory INSTANCE = new DeviceStateGeneratorFactory();
  }

  public static DeviceStateGenerator newInstance() {
    return new DeviceStateGenerator();
  }
}
