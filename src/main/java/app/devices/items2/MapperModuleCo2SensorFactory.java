package app.devices.items2;

/**
 * Exposes Co2SensorMapper as a DeviceMapper2 and rejects a null result.
 */
public final class MapperModuleCo2SensorFactory implements adjust.BindingFactory<DeviceMapper2> {
  public static DeviceMapper2 create(MapperModule module, Co2SensorMapper mapper) {
    return adjust.Checks.checkNotNull(module.asMapper(mapper));
  }
}
