/*
 * Works exactly like DoorbellConverterFactory but is a separate factory class with its own lazily
 * created singleton. Both produce independent, identical converter instances, so either one can
 * supply a DoorbellConverter.
 */
package app.device.support;

import dagger.internal.Factory;

/**
 * Dagger factory; each get() returns a fresh DoorbellConverter (the door-bird trigger converter).
 */
public final class DoorbellTriggerConverterFactory implements Factory<DoorbellConverter> {

    public static DoorbellTriggerConverterFactory getInstance() {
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

        static final DoorbellTriggerConverterFactory INSTANCE = new DoorbellTriggerConverterFactory();
    }
}
