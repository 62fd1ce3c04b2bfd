package app.devices.items2;

/**
 * Supplies the Syladex mapper as a DeviceMapper2.
 */
public final class SyladexItemFactory {
    public static DeviceMapper2 provideSyladexItemProvider$device_productRelease(MapperModule module,
            SyladexItemProvider provider) {
        // Passes the provider through the module's asMapper.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.asMapper(provider));
    }
}
