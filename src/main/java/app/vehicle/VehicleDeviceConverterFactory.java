/*
 * Returns a new VehicleDeviceConverter on each call; the converter keeps no instance state.
 */
package app.vehicle;

public final class VehicleDeviceConverterFactory {

    public static VehicleDeviceConverter create() {
        return new VehicleDeviceConverter();
    }

}
