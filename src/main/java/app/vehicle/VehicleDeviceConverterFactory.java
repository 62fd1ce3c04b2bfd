package app.vehicle;

/**
 * Stateless; every call returns a new converter.
 */
public final class VehicleDeviceConverterFactory implements dagger.internal.Factory<VehicleDeviceConverter> {

    public static VehicleDeviceConverter create() {
        return new VehicleDeviceConverter();
    }

}
