package garden.device;

/**
 * Each call to create() builds a new mapper; no instance is shared.
 */
public final class GardenDeviceMapperFactory implements X7.d_2<GardenDeviceMapper> {

  public static GardenDeviceMapper create() {
    return new GardenDeviceMapper();
  }
}
