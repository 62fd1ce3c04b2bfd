/*
 * Dagger factory creating a fresh DoorbellConverter per call. The factory singleton lives in a
 * nested holder class, which the JVM initialises once, on the first getInstance().
 */
package app.device.support;

import dagger.internal.Factory;

public final class DoorbellConverterFactory implements Factory<DoorbellConverter> {

    public static DoorbellConverterFactory getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public DoorbellConverter get() {
        return createConverter();
    }

    public static DoorbellConverter createConverter() {
        return new DoorbellConverter();
    }

    private static final class Holder {

        static final DoorbellConverterFactory INSTANCE = new DoorbellConverterFactory();
    }
}
