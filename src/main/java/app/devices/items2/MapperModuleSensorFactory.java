package app.devices.items2;

/**
 * Exposes GenericDeviceMapper (the sensor mapper) as a DeviceMapper2 and rejects a null result.
 */
public abstract class MapperModuleSensorFactory implements dagger.internal.Factory<DeviceMapper2> {
  public static DeviceMapper2 create(MapperModule module, GenericDeviceMapper mapper) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.asMapper(mapper));
  }
}
