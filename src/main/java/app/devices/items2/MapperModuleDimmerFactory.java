package app.devices.items2;

/**
 * Exposes DimmerItemProvider as a DeviceMapper2 and rejects a null result.
 */
public final class MapperModuleDimmerFactory implements adjust.BindingFactory<DeviceMapper2> {
  public static DeviceMapper2 create(MapperModule module, DimmerItemProvider mapper) {
    return adjust.Checks.checkNotNull(module.asMapper(mapper));
  }
}
