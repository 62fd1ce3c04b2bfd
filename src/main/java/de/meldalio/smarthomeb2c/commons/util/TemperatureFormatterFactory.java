/*
 * Creates a new TemperatureFormatter on each get or newInstance call; being in the same package,
 * it can reach the formatter's package-private constructor.
 */
package de.meldalio.smarthomeb2c.commons.util;

import dagger.internal.Factory;

public final class TemperatureFormatterFactory implements Factory<TemperatureFormatter> {
    @Override
    public TemperatureFormatter get() {
        return newInstance();
    }

    public static TemperatureFormatterFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static TemperatureFormatter newInstance() {
        return new TemperatureFormatter();
    }

    private static final class InstanceHolder {
        /**
         * Made once, when getInstance first loads this holder.
         */
        static final TemperatureFormatterFactory INSTANCE = new TemperatureFormatterFactory();
    }
}
