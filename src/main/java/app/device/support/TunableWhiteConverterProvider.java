/*
 * Dagger factory for TunableWhiteConverter: getInstance hands out one lazily created provider from
 * the holder class, and get delegates to newConverter, which builds a new converter each time.
 */
package app.device.support;

import dagger.internal.Factory;

public final class TunableWhiteConverterProvider implements Factory<TunableWhiteConverter> {

    private static final class InstanceHolder {
        static final TunableWhiteConverterProvider INSTANCE = new TunableWhiteConverterProvider();
    }

    public static TunableWhiteConverterProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static TunableWhiteConverter newConverter() {
        return new TunableWhiteConverter();
    }

    @Override
    public TunableWhiteConverter get() {
        return newConverter();
    }
}
