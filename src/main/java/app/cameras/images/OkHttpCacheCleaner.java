/*
 * Deletes the disk cache returned by CacheProvider.createCache for the given context. Delete
 * failures are reported and logged instead of thrown.
 */
package app.cameras.images;

import android.content.Context;

import dagger.Lazy;

import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

import java.io.IOException;

import okhttp3.Cache;

import app.logging.Logger2;

public class OkHttpCacheCleaner {

    private static final Logger2 LOG = Logger2.getLogger(OkHttpCacheCleaner.class);

    private final Cache cache;
    private Lazy<SentryHelper> sentryHelper;

    public OkHttpCacheCleaner(Context context, Lazy<SentryHelper> sentryHelper) {
        cache = CacheProvider.createCache(context);
        this.sentryHelper = sentryHelper;
    }

    public void clearCache() {
        // When createCache produced null, there is nothing to delete and the call does nothing.
        if (cache != null) {
            try {
                cache.delete();
            } catch (IOException e) {
                sentryHelper.get().captureExceptionWithMessage(e, "Failed to clean cache okhttp");
                LOG.error("error by clean cache", e);
            }
        }
    }
}
