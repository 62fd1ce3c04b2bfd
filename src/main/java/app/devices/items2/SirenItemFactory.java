package app.devices.items2;

/**
 * Supplies the siren mapper as a DeviceMapper2.
 */
public final class SirenItemFactory implements X7.d_2<DeviceMapper2> {
    public static DeviceMapper2 provideSirenItemProvider$device_productRelease(MapperModule module,
            SoilMoistureItemProvider provider) {
        // Passes the provider through the module's asMapper.
        return X7.f_2.e(module.asMapper(provider));
    }
}
