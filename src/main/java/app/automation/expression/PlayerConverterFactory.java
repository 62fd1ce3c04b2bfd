/*
 * Dagger factory for PlayerConverter: getInstance returns one lazily created shared factory, while
 * get and newConverter build a new converter on each call.
 */
package app.automation.expression;

import dagger.internal.Factory;

public final class PlayerConverterFactory implements Factory<PlayerConverter> {

    public static PlayerConverterFactory getInstance() {
        return PlayerFactoryHolder.INSTANCE;
    }

    public static PlayerConverter newConverter() {
        return new PlayerConverter();
    }

    @Override
    public PlayerConverter get() {
        return newConverter();
    }

    private static final class PlayerFactoryHolder {

        static final PlayerConverterFactory INSTANCE = new PlayerConverterFactory();
    }
}
