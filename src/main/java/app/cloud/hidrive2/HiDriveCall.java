/*
 * Base for the storage requests: holds the provider configuration and a token refresher, and runs
 * a prepared Retrofit call synchronously, turning the HTTP response into a StatusResponse.
 */
package app.cloud.hidrive2;

import app.config3.CloudProvider;
import app.network.StatusResponse;
import app.cloud.hidrive.HiDriveRetryInterceptor;

import de.meldalio.smarthomeb2c.cloud.cloudstorage.hidrive.wrapper.exception.HiDriveCloudStorageException;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

abstract class HiDriveCall {
  final CloudProvider config;

  final HiDriveRetryInterceptor.TokenRefresher apiFactory;

  HiDriveCall(
      final CloudProvider config,
      final HiDriveRetryInterceptor.TokenRefresher apiFactory) {
    this.config = config;
    this.apiFactory = apiFactory;
  }

  <T> StatusResponse<T> execute(final Call<T> call) throws HiDriveCloudStorageException {
    final Response<T> response;
    // Only I/O failures, such as a dropped connection, become HiDriveCloudStorageException. HTTP
    // error codes do not throw and are reported through the status code.
    try {
      //noinspection SynchronousCallOnMainThread
      response = call.execute();
    } catch (IOException e) {
      throw new HiDriveCloudStorageException(e);
    }

    // Retrofit's body() is null for unsuccessful responses, so callers must check the status
    // before using the body.
    return new StatusResponse<>(response.code(), response.message(), response.body());
  }
}
