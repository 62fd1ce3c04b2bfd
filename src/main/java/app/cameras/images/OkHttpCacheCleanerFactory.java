/*
 * Dagger factory that builds a new OkHttpCacheCleaner on each get. It passes the current Context
 * and wraps the SentryHelper provider in a Dagger Lazy.
 */
package app.cameras.images;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

public final class OkHttpCacheCleanerFactory implements Factory<OkHttpCacheCleaner> {
    private final Provider<Context> context;
    private final Provider<SentryHelper> sentryHelper;

    public OkHttpCacheCleanerFactory(Provider<Context> contextProvider, Provider<SentryHelper> sentryHelperProvider) {
        this.context = contextProvider;
        this.sentryHelper = sentryHelperProvider;
    }

    public static OkHttpCacheCleanerFactory create(
            Provider<Context> contextProvider,
            Provider<SentryHelper> sentryHelperProvider
    ) {
        return new OkHttpCacheCleanerFactory(contextProvider, sentryHelperProvider);
    }

    public static OkHttpCacheCleaner newInstance(Context context, Lazy<SentryHelper> lazy) {
        return new OkHttpCacheCleaner(context, lazy);
    }

    /**
     * DoubleCheck.lazy postpones creating the helper until the cleaner first asks for it, which
     * only happens after a failed delete. It then reuses that one instance for the rest of the
     * cleaner's life.
     */
    @Override
    public OkHttpCacheCleaner get() {
        return newInstance(this.context.get(), DoubleCheck.lazy(this.sentryHelper));
    }
}
