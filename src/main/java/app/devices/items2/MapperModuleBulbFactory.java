package app.devices.items2;

/**
 * Exposes BulbItem as a DeviceMapper2 and rejects a null result.
 */
public final class MapperModuleBulbFactory implements adjust.BindingFactory<DeviceMapper2> {
  public static DeviceMapper2 create(MapperModule module, BulbItem mapper) {
    return adjust.Checks.checkNotNull(module.asMapper(mapper));
  }
}
