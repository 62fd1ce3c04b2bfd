package app.devices.items2;

/**
 * Exposes AirHumidityItemProvider as a DeviceMapper2 and rejects a null result.
 */
public final class MapperModuleAirHumidityFactory implements adjust.BindingFactory<DeviceMapper2> {
  public static DeviceMapper2 create(MapperModule module, AirHumidityItemProvider mapper) {
    return adjust.Checks.checkNotNull(module.asMapper(mapper));
  }
}
