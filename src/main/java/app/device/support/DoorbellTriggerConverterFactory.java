package app.device.support;

import dagger.internal.Factory;

/**
 * Dagger factory; each get() returns a fresh DoorbellTriggerConverter.
 */
public final class DoorbellTriggerConverterFactory implements Factory<DoorbellTriggerConverter> {

    public static DoorbellTriggerConverterFactory getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public DoorbellTriggerConverter get() {
        return createConverter();
    }

    public static DoorbellTriggerConverter createConverter() {
        return new DoorbellTriggerConverter();
    }

    private static final class Holder {

        /**
         * Holder class defers creating the singleton until getInstance() is first called.
         */
        static final DoorbellTriggerConverterFactory INSTANCE = new DoorbellTriggerConverterFactory();
    }
}
