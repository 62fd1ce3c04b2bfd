package app.devices.items2;

/**
 * Offers one asMapper overload per mapper class. Each returns its argument unchanged but typed as
 * DeviceMapper2, so different mapper classes can be handed out under the common base type. The
 * MapperModule factory classes call these overloads and reject a null result through
 * Preconditions.checkNotNullFromProvides. The overloads differ only in parameter type, so the
 * compiler picks one by the argument's static type.
 */
public class MapperModule {
    /**
     * The same instance comes back; nothing is wrapped.
     */
    DeviceMapper2 asMapper(AirHumidityItemProvider mapper) {
        return mapper;
    }

    DeviceMapper2 asMapper(AirPressureItemProvider mapper) {
        return mapper;
    }

    DeviceMapper2 asMapper(BulbItem mapper) {
        return mapper;
    }

    DeviceMapper2 asMapper(CarbonMonoxideItem mapper) {
        return mapper;
    }

    DeviceMapper2 asMapper(ClimateControlItem mapper) {
        return mapper;
    }

    DeviceMapper2 asMapper(Co2SensorMapper mapper) {
        return mapper;
    }

    DeviceMapper2 asMapper(DimmerItemProvider mapper) {
        return mapper;
    }

    DeviceMapper2 asMapper(DoorBirdTriggerItem mapper) {
        return mapper;
    }

    /**
     * MapperModuleSensorFactory passes its GenericDeviceMapper through this overload.
     */
    DeviceMapper2 asMapper(GenericDeviceMapper mapper) {
        return mapper;
    }

    DeviceMapper2 asMapper(NetworkingItem mapper) {
        return mapper;
    }

    DeviceMapper2 asMapper(HarmonyActivityItem mapper) {
        return mapper;
    }

    DeviceMapper2 asMapper(IrrigationMapper mapper) {
        return mapper;
    }

    DeviceMapper2 asMapper(HotCircuitMapper mapper) {
        return mapper;
    }

    DeviceMapper2 asMapper(HotWaterDeviceMapper mapper) {
        return mapper;
    }

    DeviceMapper2 asMapper(HotWaterSensorMapper mapper) {
        return mapper;
    }

    DeviceMapper2 asMapper(LightSensorMapper mapper) {
        return mapper;
    }

    DeviceMapper2 asMapper(MotionDetectorMapper mapper) {
        return mapper;
    }

    DeviceMapper2 asMapper(NoiseSensorItemProvider mapper) {
        return mapper;
    }

    DeviceMapper2 asMapper(PlugItemProvider mapper) {
        return mapper;
    }

    DeviceMapper2 asMapper(PowerConsumptionItemProvider mapper) {
        return mapper;
    }

    DeviceMapper2 asMapper(RainSensorItemProvider mapper) {
        return mapper;
    }

    DeviceMapper2 asMapper(SwitchItemProvider mapper) {
        return mapper;
    }

    DeviceMapper2 asMapper(ShutterItemProvider mapper) {
        return mapper;
    }

    DeviceMapper2 asMapper(SirenItemProvider mapper) {
        return mapper;
    }

    DeviceMapper2 asMapper(SmokeDetectorItemProvider mapper) {
        return mapper;
    }

    DeviceMapper2 asMapper(SyladexItemProvider mapper) {
        return mapper;
    }

    DeviceMapper2 asMapper(RemoteItemProvider mapper) {
        return mapper;
    }

    DeviceMapper2 asMapper(TemperatureItemProvider mapper) {
        return mapper;
    }

    DeviceMapper2 asMapper(ThermostatItemProvider mapper) {
        return mapper;
    }

    DeviceMapper2 asMapper(TunableWhiteColorItem mapper) {
        return mapper;
    }

    DeviceMapper2 asMapper(TunableWhiteBulbItem mapper) {
        return mapper;
    }

    DeviceMapper2 asMapper(WaterDetectorItem mapper) {
        return mapper;
    }

    /**
     * TalveRaMapper covers both wind and gust sensors.
     */
    DeviceMapper2 asMapper(TalveRaMapper mapper) {
        return mapper;
    }

    DeviceMapper2 asMapper(WindowContactMapper mapper) {
        return mapper;
    }

    DeviceMapper2 asMapper(SoilMoistureItemProvider mapper) {
        return mapper;
    }
}
