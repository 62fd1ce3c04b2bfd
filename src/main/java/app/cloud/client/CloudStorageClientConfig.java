/*
 * Holds the settings that a CloudStorageClient2 reads once in its constructor: a token refresher,
 * the auth settings and an optional set of extra interceptors. Values are stored as given, without
 * null checks. The client treats a null token refresher or a null interceptor config as leaving
 * that part out of the interceptor chain.
 */
package app.cloud.client;

import interceptor.InterceptorConfig;
import accounts.AuthConfig;

import app.cloud.hidrive.HiDriveRetryInterceptor;

import de.meldalio.smarthomeb2c.cloud.cloudstorage.client.ProgressResponseBody;

public class CloudStorageClientConfig {

  private final HiDriveRetryInterceptor.TokenRefresher clientBuilder;
  private final AuthConfig cloudSettings;
  private final InterceptorConfig interceptorConfig;

  public CloudStorageClientConfig(HiDriveRetryInterceptor.TokenRefresher clientBuilder,
                                  AuthConfig cloudSettings,
                                  InterceptorConfig interceptorConfig,
                                  ProgressResponseBody.Callback progressCallback) {
    this.clientBuilder = clientBuilder;
    this.cloudSettings = cloudSettings;
    this.interceptorConfig = interceptorConfig;
  }

  public InterceptorConfig getInterceptorConfig() {
    return interceptorConfig;
  }

  public HiDriveRetryInterceptor.TokenRefresher getClientBuilder() {
    return clientBuilder;
  }

  public AuthConfig getCloudSettings() {
    return cloudSettings;
  }
}
