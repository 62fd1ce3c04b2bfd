/*
 * Dagger factory for NumberFormatter with one shared factory instance. The holder class starts
 * that instance on first getInstance call. Each get still returns a fresh NumberFormatter.
 */
package de.meldalio.smarthomeb2c.commons.util;

import dagger.internal.Factory;

public final class NumberFormatterFactory implements Factory<NumberFormatter> {
    private static final class Holder {
        /**
         * JVM class initialization runs this once, on first access to Holder.
         */
        static final NumberFormatterFactory instance = new NumberFormatterFactory();
    }

    public static NumberFormatterFactory getInstance() {
        return Holder.instance;
    }

    public static NumberFormatter newInstance() {
        return new NumberFormatter();
    }

    @Override
    public NumberFormatter get() {
        return newInstance();
    }
}
