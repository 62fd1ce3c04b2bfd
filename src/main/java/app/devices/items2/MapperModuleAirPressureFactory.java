package app.devices.items2;

/**
 * Exposes AirPressureItemProvider as a DeviceMapper2 and rejects a null result.
 */
public final class MapperModuleAirPressureFactory implements adjust.BindingFactory<DeviceMapper2> {
  public static DeviceMapper2 create(MapperModule module, AirPressureItemProvider mapper) {
    return adjust.Checks.checkNotNull(module.asMapper(mapper));
  }
}
