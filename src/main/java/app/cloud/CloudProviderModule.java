/*
 * Static factories that build the authentication clients and cloud-provider configurations for the
 * REST and WebDAV backends. The REST configuration is picked from a packaged properties asset
 * according to the backend environment feature flag; the WebDAV one always comes from a single
 * asset. Both provider factories reject a null context up front. Past that check they log load
 * failures and return an empty config object instead of throwing. The client factories only
 * forward their arguments to the matching client constructor.
 */
package app.cloud;

import android.content.Context;

import app.assets.AssetLoader;
import accounts.AuthConfig;
import authentication.RestAuthenticationClient;
import authentication.WebDavAuthenticationClient;
import app.config3.BaseCloudConfig;
import app.config3.CloudProvider;
import app.config3.CloudConfig;
import app.config3.FullCloudConfig;
import interceptor.InterceptorConfig;
import app.pairs.PairRepository;
import session.AppSession;

import de.meldalio.smarthomeb2c.cloud.authentication.core.client.AuthenticationClient;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.util.BraderoProperties;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CloudProviderModule {

    private static final Logger LOGGER = LoggerFactory.getLogger(CloudProviderModule.class);

    public static AuthenticationClient createRestAuthenticationClient(AppSession session,
                                                                      AuthConfig authConfig,
                                                                      InterceptorConfig interceptorConfig) {
        return new RestAuthenticationClient(session, authConfig, interceptorConfig);
    }

    /**
     * Precondition: context must be non-null. featureFlags is read before the try block, so a null
     * flags object or a failing flag lookup propagates instead of falling back.
     */
    public static CloudProvider createRestCloudProvider(Context context, FeatureFlags featureFlags) {
        if (context == null) {
            throw new IllegalArgumentException("valid context expected");
        }
        final String env = featureFlags.getString("Backend.environment");
        try {
            try {
                // Every environment other than PROD selects the dev asset, including a null flag
                // value: for env = null, PROD's string equals null is false, and the negation
                // takes the dev branch.
                if (!BraderoProperties.Environment.PROD.toString().equals(env)) {
                    return AssetLoader.loadFromAsset(context, "cloud/cloudstorage.rest.dev.properties");
                }
            } catch (IOException e) {
                LOGGER.error("cannot read dev properties", e);
            }
            return AssetLoader.loadFromAsset(context, "cloud/cloudstorage.rest.properties");
        } catch (Exception e) {
            LOGGER.error("cannot create cloud provider", e);
            return new FullCloudConfig();
        }
    }

    public static AuthenticationClient createWebDavAuthenticationClient(BaseCloudConfig config,
                                                                        PairRepository pairRepository,
                                                                        InterceptorConfig interceptorConfig) {
        return new WebDavAuthenticationClient(config, pairRepository, interceptorConfig);
    }

    public static BaseCloudConfig createWebDavCloudProvider(Context context, FeatureFlags featureFlags) {
        if (context == null) {
            throw new IllegalArgumentException("valid context expected");
        }
        try {
            return AssetLoader.loadAltFromAsset(context, "cloud/cloudstorage.webdav.properties");
        } catch (Exception e) {
            LOGGER.error("cannot create cloud provider", e);
            // On any load failure an empty CloudConfig is returned, so callers always receive a
            // config.
            return new CloudConfig();
        }
    }
}
