/*
 * Dagger factory for ThermostatConverter: getInstance returns one provider that the holder class
 * creates on first use, and get or newConverter returns a new converter per call.
 */
package app.device.support;

import dagger.internal.Factory;

public final class ThermostatConverterProvider implements Factory<ThermostatConverter> {

    private static final class InstanceHolder {
        static final ThermostatConverterProvider INSTANCE = new ThermostatConverterProvider();
    }

    public static ThermostatConverterProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static ThermostatConverter newConverter() {
        return new ThermostatConverter();
    }

    @Override
    public ThermostatConverter get() {
        return newConverter();
    }
}
