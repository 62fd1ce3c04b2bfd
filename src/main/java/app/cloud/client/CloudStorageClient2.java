/*
 * Builds the HiDrive service interfaces for a cloud storage client, all sharing one interceptor
 * setup. The constructor reads a token refresher, auth settings and extra interceptors from a
 * CloudStorageClientConfig, then builds the directory and file services, which subclasses reach
 * through the protected fields. createRetrofitBuilder is the shared path: it adds the auth
 * interceptor, an optional retry interceptor and any configured interceptors to a fresh
 * ApiBuilder. Binary file services are built on demand, with an optional progress interceptor and
 * a byte array converter instead of Gson.
 */
package app.cloud.client;

import interceptor.InterceptorConfig;
import accounts.AuthConfig;

import app.cloud.hidrive.HiDriveAuthInterceptor;
import app.cloud.hidrive.HiDriveRetryInterceptor;
import app.http.ApiBuilder;

import de.meldalio.smarthomeb2c.cloud.cloudstorage.client.ProgressRequestBodyInterceptor;
import de.meldalio.smarthomeb2c.cloud.cloudstorage.client.ProgressResponseBody;
import de.meldalio.smarthomeb2c.cloud.cloudstorage.hidrive.service.HiDriveCloudStorageBinaryFileService;
import de.meldalio.smarthomeb2c.cloud.cloudstorage.hidrive.service.HiDriveCloudStorageDirectoryService;
import de.meldalio.smarthomeb2c.cloud.cloudstorage.hidrive.service.HiDriveCloudStorageFileService;

import okhttp3.Interceptor;

import retrofit.bytes.ByteArrayConverterFactory;

import retrofit2.converter.gson.GsonConverterFactory;

public abstract class CloudStorageClient2 {

  protected final HiDriveCloudStorageDirectoryService directoryService;
  protected final HiDriveCloudStorageFileService      fileService;

  /**
   * Token refresher for the retry interceptor; when it is null, no retry interceptor is added to
   * any service.
   */
  private final HiDriveRetryInterceptor.TokenRefresher clientBuilderConfig;
  private final AuthConfig cloudSettings;
  private final InterceptorConfig interceptorConfig;

  public CloudStorageClient2(String baseUrl, CloudStorageClientConfig config) {
    if (baseUrl == null || config == null) {
      throw new IllegalArgumentException("no null parameter allowed");
    }
    // The three config values must be stored before the services are built below, because
    // createRetrofitBuilder reads these fields; building first would wire the interceptors from
    // fields that are still null.
    this.clientBuilderConfig = config.getClientBuilder();
    this.cloudSettings = config.getCloudSettings();
    this.interceptorConfig = config.getInterceptorConfig();
    directoryService = createDirectoryService(baseUrl);
    fileService = createFileService(baseUrl);
  }

  private <T> ApiBuilder<T> createRetrofitBuilder(String baseUrl) {
    ApiBuilder<T> apiBuilder = new ApiBuilder<T>();
    apiBuilder.setBaseUrl(baseUrl);

    // Interceptors go to the builder in a fixed order: auth first, then retry, then the configured
    // application interceptors.
    apiBuilder.addInterceptor(new HiDriveAuthInterceptor(cloudSettings));
    if (clientBuilderConfig != null) {
      apiBuilder.addInterceptor(new HiDriveRetryInterceptor(clientBuilderConfig, cloudSettings));
    }

    if (interceptorConfig != null) {
      for (Interceptor interceptor : interceptorConfig.getInterceptors()) {
        apiBuilder.addInterceptor(interceptor);
      }

      // Network interceptors are kept on a separate list from the application interceptors added
      // above.
      for (Interceptor interceptor : interceptorConfig.getNetworkInterceptors()) {
        apiBuilder.addNetworkInterceptor(interceptor);
      }
    }
    return apiBuilder;
  }

  private HiDriveCloudStorageDirectoryService createDirectoryService(String baseUrl) {
    ApiBuilder<HiDriveCloudStorageDirectoryService> builder = createRetrofitBuilder(baseUrl);
    builder.setServiceClass(HiDriveCloudStorageDirectoryService.class);
    builder.setConverterFactory(GsonConverterFactory.create());

    return builder.build();
  }

  private HiDriveCloudStorageFileService createFileService(String baseUrl) {
    ApiBuilder<HiDriveCloudStorageFileService> builder = createRetrofitBuilder(baseUrl);
    builder.setServiceClass(HiDriveCloudStorageFileService.class);
    builder.setConverterFactory(GsonConverterFactory.create());

    return builder.build();
  }

  /**
   * Unlike the two services above, this one is built anew on every call, so each caller can attach
   * its own progress callback; a null callback just skips the progress interceptor.
   */
  protected HiDriveCloudStorageBinaryFileService createBinaryFileService(String baseUrl,
      ProgressResponseBody.Callback progressCallback) {
    ApiBuilder<HiDriveCloudStorageBinaryFileService> builder = createRetrofitBuilder(baseUrl);
    builder.setServiceClass(HiDriveCloudStorageBinaryFileService.class);

    if (progressCallback != null) {
      builder.addNetworkInterceptor(new ProgressRequestBodyInterceptor(progressCallback));
    }

    // Bodies are converted as byte arrays here, not as JSON as in the directory and file services.
    builder.setConverterFactory(ByteArrayConverterFactory.create());

    return builder.build();
  }
}
