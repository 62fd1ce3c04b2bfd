/*
 * Dagger factory for PlugStateConverter: one provider is built lazily by the holder class and
 * returned by getInstance, while get and newConverter build a new converter each time.
 */
package app.device.support;

import dagger.internal.Factory;

public final class PlugStateConverterProvider implements Factory<PlugStateConverter> {

    private static final class InstanceHolder {
        static final PlugStateConverterProvider INSTANCE = new PlugStateConverterProvider();
    }

    public static PlugStateConverterProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static PlugStateConverter newConverter() {
        return new PlugStateConverter();
    }

    @Override
    public PlugStateConverter get() {
        return newConverter();
    }
}
