/*
 * Dagger factory that hands out one shared factory instance, while get and newConverter build a
 * fresh BulbConverter on every call.
 */
package app.automation.expression;

import dagger.internal.Factory;

public final class BulbConverterFactory implements Factory<BulbConverter> {

    public static BulbConverterFactory getInstance() {
        return BulbFactoryHolder.INSTANCE;
    }

    public static BulbConverter newConverter() {
        return new BulbConverter();
    }

    @Override
    public BulbConverter get() {
        return newConverter();
    }

    private static final class BulbFactoryHolder {

        /**
         * The holder delays creating the instance until getInstance first touches it, and class
         * initialization makes that thread-safe.
         */
        static final BulbConverterFactory INSTANCE = new BulbConverterFactory();
    }
}
