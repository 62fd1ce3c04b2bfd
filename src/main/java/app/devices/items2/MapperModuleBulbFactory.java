/*
 * Passes the BulbItem through MapperModule.asMapper and throws NullPointerException if the result
 * is null.
 */
package app.devices.items2;

public abstract class MapperModuleBulbFactory implements dagger.internal.Factory<DeviceMapper2> {
  public static DeviceMapper2 create(MapperModule module, BulbItem mapper) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.asMapper(mapper));
  }
}
