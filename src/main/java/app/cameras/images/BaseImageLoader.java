/*
 * Base for thumbnail loaders. Each instance owns one Picasso instance built on a derived OkHttp
 * client, which adds a disk cache from CacheProvider and the network interceptor chosen by the
 * subclass. load fetches a URL into an ImageView, scaled to fit and center-cropped. The result is
 * reported to an optional callback.
 */
package app.cameras.images;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import de.meldalio.smarthomeb2c.cameras.cloud.thumbnails.ImageLoaderCallback;
import de.meldalio.smarthomeb2c.cameras.cloud.thumbnails.ThumbnailsImageLoader;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public abstract class BaseImageLoader implements ThumbnailsImageLoader {
    private final Picasso picasso;

    BaseImageLoader(Context appContext, OkHttpClient client, Interceptor interceptor) {
        // newBuilder leaves the passed client unchanged and shares its connection pool and
        // dispatcher. A network interceptor runs only for requests that reach the network, not for
        // responses served from this cache.
        OkHttpClient okHttpClientBuilder = client.newBuilder().cache(CacheProvider.createCache(appContext))
                .addNetworkInterceptor(interceptor)
                .build();

        // Uses the application context, so Picasso holds no reference to a shorter-lived context.
        this.picasso = new Picasso.Builder(appContext.getApplicationContext())
                .downloader(new OkHttp3Downloader(okHttpClientBuilder))
                .indicatorsEnabled(false)
                .build();
    }

    @Override
    public void load(String url, ImageView loadInto, ImageLoaderCallback callback) {
        if (url == null && callback != null) {
            callback.onError();
        }
        // fit waits until the target view has been measured. Both callbacks check for null because
        // the caller's callback is optional.
        this.picasso.load(url).fit().centerCrop().into(loadInto, new Callback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }

            }

            @Override
            public void onError(Exception e) {
                if (callback != null) {
                    callback.onError();
                }

            }
        });

    }
}
