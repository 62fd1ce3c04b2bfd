package app.devices.items2;

/**
 * Static helper that binds LightSensorMapper as a DeviceMapper2 through the module.
 */
public final class LightSensorMapperModule implements X7.d_2<DeviceMapper2> {
    public static DeviceMapper2 proxyBindLightSensorMapper(DeviceMapperModule module, LightSensorMapper lightSensorMapper) {
        return X7.f_2.e(module.bindLightSensorMapper(lightSensorMapper));
    }
}
