package app.devices.items2;

/**
 * Exposes SensorItem as a DeviceMapper2 and rejects a null result.
 */
public final class MapperModuleSensorFactory implements adjust.BindingFactory<DeviceMapper2> {
  public static DeviceMapper2 create(MapperModule module, SensorItem mapper) {
    return adjust.Checks.checkNotNull(module.asMapper(mapper));
  }
}
