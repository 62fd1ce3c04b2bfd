package app.devices.items2;

/**
 * Supplies the Syladex mapper as a DeviceMapper2.
 */
public final class SyladexItemFactory implements X7.d_2<DeviceMapper2> {
    public static DeviceMapper2 provideSyladexItemProvider$device_productRelease(MapperModule module,
            SyladexItemProvider provider) {
        // Passes the provider through the module's asMapper.
        return X7.f_2.e(module.asMapper(provider));
    }
}
