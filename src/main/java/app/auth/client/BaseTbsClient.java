/*
 * Base for token-service clients. It builds one Retrofit service from the configured
 * authentication base URL and interceptor settings. Each call runs synchronously and comes back as
 * the HTTP status, message and body.
 */
package app.auth.client;

import app.config3.CloudProvider;
import interceptor.InterceptorConfig;
import app.network4.TbsServiceFactory;
import app.auth.ApiResponse;
import tbs.TokenResponse;

import de.meldalio.smarthomeb2c.cloud.authentication.core.exception.TbsAuthenticationException;
import de.meldalio.smarthomeb2c.cloud.authentication.tbs.service.TbsService;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

abstract class BaseTbsClient {

    final CloudProvider config;
    final TbsService service;

    BaseTbsClient(CloudProvider config, InterceptorConfig clientConfig) {
        this.config = config;
        service = new TbsServiceFactory().setBaseUrl(config.getAuthenticationBaseUrl()).setConfig(clientConfig).build();
    }

    ApiResponse<TokenResponse> execute(Call<TokenResponse> call) throws TbsAuthenticationException {
        Response<TokenResponse> response;
        try {
            // Blocks the calling thread. Only I/O failures become TbsAuthenticationException. HTTP
            // error statuses are returned, not thrown, and Retrofit gives a null body for them.
            response = call.execute();
        } catch (IOException e) {
            throw new TbsAuthenticationException(e);
        }
        return new ApiResponse<>(response.code(), response.message(), response.body());
    }

}
