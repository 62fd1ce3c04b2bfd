package app.cameras.images;

import android.content.Context;

import java.io.File;

import okhttp3.Cache;

/**
 * The HTTP cache of the camera image loaders, in the app's cache folder; OkHttpCacheCleaner
 * deletes the same folder.
 */
final class CacheProvider {
    private static final long MAX_SIZE_BYTES = 50L * 1024 * 1024;

    private CacheProvider() {
    }

    static Cache createCache(Context context) {
        return new Cache(new File(context.getCacheDir(), "picasso-cache"), MAX_SIZE_BYTES);
    }
}
