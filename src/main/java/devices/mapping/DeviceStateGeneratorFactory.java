package devices.mapping;

import X7.d_2;

/**
 * Stateless factory; create() always returns the same shared instance, while get() builds a new
 * generator each call.
 */
public final class DeviceStateGeneratorFactory implements d_2<DeviceStateGenerator> {
  @Override
  public DeviceStateGenerator get() {
    return newInstance();
  }

  public static DeviceStateGeneratorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Holder class defers creating the shared factory until create() is first called.
   */
  private static final class InstanceHolder {
    static final DeviceStateGeneratorFactory INSTANCE = new DeviceStateGeneratorFactory();
  }

  public static DeviceStateGenerator newInstance() {
    return new DeviceStateGenerator();
  }
}
