/*
 * Creates a new StringUtils on each get or newInstance call, while getInstance hands out a single
 * factory instance.
 */
package de.meldalio.smarthomeb2c.commons.util;

import dagger.internal.Factory;

public final class StringUtilsFactory implements Factory<StringUtils> {
    @Override
    public StringUtils get() {
        return newInstance();
    }

    public static StringUtilsFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static StringUtils newInstance() {
        return new StringUtils();
    }

    /**
     * Built on the first access to the holder class.
     */
    private static final class InstanceHolder {
        static final StringUtilsFactory INSTANCE = new StringUtilsFactory();
    }
}
