package app.devices.items2;

/**
 * Exposes DoorBirdTriggerItem as a DeviceMapper2 and rejects a null result.
 */
public final class MapperModuleDoorBirdTriggerFactory implements adjust.BindingFactory<DeviceMapper2> {
  public static DeviceMapper2 create(MapperModule module, DoorBirdTriggerItem mapper) {
    return adjust.Checks.checkNotNull(module.asMapper(mapper));
  }
}
