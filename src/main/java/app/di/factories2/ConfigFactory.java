/*
 * Dagger factory that builds a new SmartHomeTokenManager on every get() call, first pulling a
 * TokenSingleProvider from the stored provider. create only wraps that provider, and newInstance
 * builds the manager directly from a dependency the caller already holds.
 */
package app.di.factories2;

import dagger.internal.Factory;

import dagger.internal.Provider;

public final class ConfigFactory implements Factory<SmartHomeTokenManager> {
    private final Provider<TokenSingleProvider> tokenSingleProvider;

    public ConfigFactory(Provider<TokenSingleProvider> tokenSingleProvider) {
        this.tokenSingleProvider = tokenSingleProvider;
    }

    public static ConfigFactory create(Provider<TokenSingleProvider> tokenSingleProvider) {
        return new ConfigFactory(tokenSingleProvider);
    }

    public static SmartHomeTokenManager newInstance(TokenSingleProvider tokenSingleProvider) {
        return new SmartHomeTokenManager(tokenSingleProvider);
    }

    @Override
    public SmartHomeTokenManager get() {
        return newInstance(tokenSingleProvider.get());
    }
}
