/*
 * Dagger factory for CarbonMonoxideConverter: the holder class creates the single provider lazily
 * on the first getInstance call, and get delegates to newConverter, which returns a new converter
 * each time.
 */
package app.device.support;

import dagger.internal.Factory;

public final class CarbonMonoxideConverterProvider implements Factory<CarbonMonoxideConverter> {

    private static final class InstanceHolder {
        static final CarbonMonoxideConverterProvider INSTANCE = new CarbonMonoxideConverterProvider();
    }

    public static CarbonMonoxideConverterProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static CarbonMonoxideConverter newConverter() {
        return new CarbonMonoxideConverter();
    }

    @Override
    public CarbonMonoxideConverter get() {
        return newConverter();
    }
}
