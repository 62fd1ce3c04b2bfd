/*
 * Dagger factory whose get() and static createConverter() each build a new instance of the support
 * type it is declared for. The factory itself is a lazily created singleton reached through
 * getInstance().
 */
package app.device.support;

import dagger.internal.Factory;

public final class ConverterFactory implements Factory<LifxCleanSupport> {

    public static ConverterFactory getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public LifxCleanSupport get() {
        return createConverter();
    }

    public static LifxCleanSupport createConverter() {
        return new LifxCleanSupport();
    }

    private static final class Holder {

        static final ConverterFactory INSTANCE = new ConverterFactory();
    }
}
