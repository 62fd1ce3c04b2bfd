/*
 * Dagger factory that builds a new name-to-drawable resolver on every get, using whatever context
 * the provider returns at that moment. create wraps a provider into a factory, and newInstance
 * builds a resolver straight from a context without any provider.
 */
package app.automation2;

import dagger.internal.Factory;

import android.content.Context;

import dagger.internal.Provider;

public final class DrawableResolverFactory implements Factory<DrawableResolver> {
    private final Provider<Context> contextProvider;

    public DrawableResolverFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public DrawableResolver get() {
        return newInstance(this.contextProvider.get());
    }

    public static DrawableResolverFactory create(Provider<Context> contextProvider) {
        return new DrawableResolverFactory(contextProvider);
    }

    public static DrawableResolver newInstance(Context context) {
        return new DrawableResolver(context);
    }
}
