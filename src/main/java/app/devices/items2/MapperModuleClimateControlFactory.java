/*
 * Passes the ClimateControlItem through MapperModule.asMapper and throws NullPointerException if
 * the result is null.
 */
package app.devices.items2;

public abstract class MapperModuleClimateControlFactory implements dagger.internal.Factory<DeviceMapper2> {
  public static DeviceMapper2 create(MapperModule module, ClimateControlItem mapper) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.asMapper(mapper));
  }
}
