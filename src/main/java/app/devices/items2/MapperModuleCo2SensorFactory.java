/*
 * Passes the Co2SensorMapper through MapperModule.asMapper and throws NullPointerException if the
 * result is null.
 */
package app.devices.items2;

public abstract class MapperModuleCo2SensorFactory implements dagger.internal.Factory<DeviceMapper2> {
  public static DeviceMapper2 create(MapperModule module, Co2SensorMapper mapper) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.asMapper(mapper));
  }
}
