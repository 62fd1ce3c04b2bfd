package app.cameras.images;

import android.app.Application;

import accounts.AuthConfig;

import app.cloud.hidrive.HiDriveAuthInterceptor;
import app.pairs.PairRepository;

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;

import okhttp3.OkHttpClient;

import app.pairs.KeyValuePair;
import app.webdav2.AuthInterceptor;

public class CloudImageLoader extends BaseImageLoader {
    public CloudImageLoader(
            Application application,
            OkHttpClient okHttpClient,
            AuthConfig authConfig,
            FeatureFlags featureFlags,
            PairRepository pairRepository
    ) {
        // Chooses the interceptor once at construction; changing the flag later has no effect on
        // an existing loader. The WebDAV credentials are read only then too.
        super(
                application,
                okHttpClient,
                featureFlags.is("newCloud.enabled")
                        ? webDavAuthInterceptor(pairRepository.getView())
                        : new HiDriveAuthInterceptor(authConfig)
        );
    }

    /** Basic auth with the stored WebDAV credentials; missing ones fail each request. */
    private static AuthInterceptor webDavAuthInterceptor(KeyValuePair credentials) {
        return credentials == null
                ? new AuthInterceptor(null, null)
                : new AuthInterceptor(credentials.getKey(), credentials.getValue());
    }
}
