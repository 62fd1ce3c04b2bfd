/*
 * Dagger factory for LevelConverter: getInstance returns one lazily created shared factory, while
 * get and newConverter build a new converter each call.
 */
package app.automation.expression;

import dagger.internal.Factory;

public final class LevelConverterFactory implements Factory<LevelConverter> {

    public static LevelConverterFactory getInstance() {
        return LevelFactoryHolder.INSTANCE;
    }

    public static LevelConverter newConverter() {
        return new LevelConverter();
    }

    @Override
    public LevelConverter get() {
        return newConverter();
    }

    private static final class LevelFactoryHolder {

        static final LevelConverterFactory INSTANCE = new LevelConverterFactory();
    }
}
