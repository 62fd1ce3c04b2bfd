/*
 * Dagger factory that builds a new GardenDeviceMapper on each get call.
 */
package garden.device;

public final class GardenDeviceMapperFactory implements dagger.internal.Factory<GardenDeviceMapper> {

  public static GardenDeviceMapper create() {
    return new GardenDeviceMapper();
  }

  @Override
  public GardenDeviceMapper get() {
    return create();
  }
}
