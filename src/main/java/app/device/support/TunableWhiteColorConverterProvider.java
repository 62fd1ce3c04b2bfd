/*
 * Dagger factory for TunableWhiteColorConverter: the holder class builds the one provider lazily
 * when getInstance is first called, while get and newConverter each return a newly constructed
 * converter.
 */
package app.device.support;

import dagger.internal.Factory;

public final class TunableWhiteColorConverterProvider implements Factory<TunableWhiteColorConverter> {

    private static final class InstanceHolder {
        static final TunableWhiteColorConverterProvider INSTANCE = new TunableWhiteColorConverterProvider();
    }

    public static TunableWhiteColorConverterProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static TunableWhiteColorConverter newConverter() {
        return new TunableWhiteColorConverter();
    }

    @Override
    public TunableWhiteColorConverter get() {
        return newConverter();
    }
}
