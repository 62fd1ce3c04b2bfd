package app.vehicle;

/**
 * Stateless; every call returns a new converter.
 */
public final class VehicleDeviceConverterFactory implements X7.d_2<VehicleDeviceConverter> {

    public static VehicleDeviceConverter create() {
        return new VehicleDeviceConverter();
    }

}
