/*
 * Builds HueUtils from a SentryHelper and a Context. Through create, the two providers are wrapped
 * in a factory whose get asks both providers again and hands the results to newInstance.
 */
package de.meldalio.smarthomeb2c.commons.view.hue;

import dagger.internal.Factory;

import android.content.Context;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

/**
 * Dagger-style factory that builds a new HueUtils from the two providers on every get call.
 */
public final class SentryHelperContextFactory implements Factory<HueUtils>
{
    private final Provider<SentryHelper> sentryHelperProvider;

    private final Provider<Context> contextProvider;

    public SentryHelperContextFactory(Provider<SentryHelper> sentryHelperProvider, Provider<Context> contextProvider)
    {
        this.sentryHelperProvider = sentryHelperProvider;
        this.contextProvider = contextProvider;
    }

    public static SentryHelperContextFactory create(Provider<SentryHelper> sentryHelperProvider,
            Provider<Context> contextProvider)
    {
        return new SentryHelperContextFactory(sentryHelperProvider, contextProvider);
    }

    /**
     * Lets callers that already hold both dependencies build the object without any provider.
     */
    public static HueUtils newInstance(SentryHelper sentryHelper, Context context)
    {
        return new HueUtils(sentryHelper, context);
    }

    @Override
    public HueUtils get()
    {
        // The sentry helper provider is queried before the context provider, and nothing is cached
        // between calls.
        return newInstance(sentryHelperProvider.get(), contextProvider.get());
    }
}
