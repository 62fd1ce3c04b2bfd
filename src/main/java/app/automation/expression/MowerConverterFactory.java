/*
 * Dagger factory for MowerConverter: getInstance returns one lazily created shared factory, while
 * get and newConverter build a new converter each call.
 */
package app.automation.expression;

import dagger.internal.Factory;

public final class MowerConverterFactory implements Factory<MowerConverter> {

    public static MowerConverterFactory getInstance() {
        return MowerFactoryHolder.INSTANCE;
    }

    public static MowerConverter newConverter() {
        return new MowerConverter();
    }

    @Override
    public MowerConverter get() {
        return newConverter();
    }

    private static final class MowerFactoryHolder {

        static final MowerConverterFactory INSTANCE = new MowerConverterFactory();
    }
}
