package app.devices.items2;

/**
 * Exposes CarbonMonoxideItem as a DeviceMapper2 and rejects a null result.
 */
public final class MapperModuleCarbonMonoxideFactory implements adjust.BindingFactory<DeviceMapper2> {
  public static DeviceMapper2 create(MapperModule module, CarbonMonoxideItem mapper) {
    return adjust.Checks.checkNotNull(module.asMapper(mapper));
  }
}
