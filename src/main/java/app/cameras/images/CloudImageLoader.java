package app.cameras.images;

import android.app.Application;

import accounts.AuthConfig;

import app.cloud.hidrive.HiDriveAuthInterceptor;
import app.pairs.PairRepository;

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;

import okhttp3.OkHttpClient;

import app.cloud.newcloud.NewCloudAuthInterceptor;

public class CloudImageLoader extends BaseImageLoader {
    public CloudImageLoader(
            Application application,
            OkHttpClient okHttpClient,
            AuthConfig authConfig,
            FeatureFlags featureFlags,
            PairRepository pairRepository
    ) {
        // Chooses the interceptor once at construction; changing the flag later has no effect on
        // an existing loader. The pairing token is read only then too.
        super(
                application,
                okHttpClient,
                featureFlags.is("newCloud.enabled")
                        ? new NewCloudAuthInterceptor(pairRepository.getPairingToken())
                        : new HiDriveAuthInterceptor(authConfig)
        );
    }
}
