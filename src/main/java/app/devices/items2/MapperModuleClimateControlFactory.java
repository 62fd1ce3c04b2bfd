package app.devices.items2;

/**
 * Exposes ClimateControlItem as a DeviceMapper2 and rejects a null result.
 */
public final class MapperModuleClimateControlFactory implements adjust.BindingFactory<DeviceMapper2> {
  public static DeviceMapper2 create(MapperModule module, ClimateControlItem mapper) {
    return adjust.Checks.checkNotNull(module.asMapper(mapper));
  }
}
