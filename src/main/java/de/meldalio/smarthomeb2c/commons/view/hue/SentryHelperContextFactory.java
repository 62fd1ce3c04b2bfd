package de.meldalio.smarthomeb2c.commons.view.hue;

import dagger.internal.Factory;

import android.content.Context;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

/**
 * Dagger-style factory that builds a new SentryAwareView from the two providers on every get call.
 */
public final class SentryHelperContextFactory implements Factory<SentryAwareView>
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
     * Static entry point so generated code can construct the view without a factory instance.
     */
    public static SentryAwareView newInstance(SentryHelper sentryHelper, Context context)
    {
        return new SentryAwareView(sentryHelper, context);
    }

    @Override
    public SentryAwareView get()
    {
        // Both providers are queried on each call, so no instance is cached here.
        return newInstance(sentryHelperProvider.get(), contextProvider.get());
    }
}
