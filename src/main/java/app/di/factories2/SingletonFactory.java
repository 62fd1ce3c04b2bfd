/*
 * Dagger factory for TokenSingleProvider that needs no dependencies; get and newInstance each
 * construct a new TokenSingleProvider.
 */
package app.di.factories2;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<TokenSingleProvider> {
    @Override
    public TokenSingleProvider get() {
        return newInstance();
    }

    public static SingletonFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static TokenSingleProvider newInstance() {
        return new TokenSingleProvider();
    }

    /**
     * Holder idiom: the JVM creates INSTANCE lazily on first access, so create always returns this
     * one shared factory.
     */
    private static final class InstanceHolder {
        static final SingletonFactory INSTANCE = new SingletonFactory();
    }
}
