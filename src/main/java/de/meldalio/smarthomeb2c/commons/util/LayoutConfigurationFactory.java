/*
 * Supplies LayoutConfiguration objects for dependency injection. Each get() call takes the current
 * Context and SentryHelper from their providers and builds a new instance. create wraps the two
 * providers, and newInstance builds an instance directly from ready values.
 */
package de.meldalio.smarthomeb2c.commons.util;

import android.content.Context;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

@SuppressWarnings("unused")
public final class LayoutConfigurationFactory implements dagger.internal.Factory<LayoutConfiguration> {
    private final Provider<Context> contextProvider;
    private final Provider<SentryHelper> sentryHelperProvider;

    public LayoutConfigurationFactory(Provider<Context> contextProvider,
                                      Provider<SentryHelper> sentryHelperProvider) {
        this.contextProvider = contextProvider;
        this.sentryHelperProvider = sentryHelperProvider;
    }

    public static LayoutConfigurationFactory create(Provider<Context> contextProvider,
                                                    Provider<SentryHelper> sentryHelperProvider) {
        return new LayoutConfigurationFactory(contextProvider, sentryHelperProvider);
    }

    public static LayoutConfiguration newInstance(Context context, SentryHelper sentryHelper) {
        return new LayoutConfiguration(context, sentryHelper);
    }

    @Override
    public LayoutConfiguration get() {
        // Both providers are queried on every call; this factory caches nothing.
        return newInstance(contextProvider.get(), sentryHelperProvider.get());
    }
}
