/*
 * Dagger factory that returns a new DimmerConverter on each get() or createConverter() call. The
 * factory is a single instance, created lazily in the nested holder class.
 */
package app.device.support;

import dagger.internal.Factory;

public final class DimmerConverterFactory implements Factory<DimmerConverter> {

    public static DimmerConverterFactory getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public DimmerConverter get() {
        return createConverter();
    }

    public static DimmerConverter createConverter() {
        return new DimmerConverter();
    }

    private static final class Holder {

        static final DimmerConverterFactory INSTANCE = new DimmerConverterFactory();
    }
}
