/*
 * Base for HiDrive OAuth clients: it builds a HiDriveOAuthService against the IDM base URL from
 * CloudProvider and runs token calls synchronously, turning the Retrofit response into an
 * ApiResult.
 */
package app.network.hidrive;

import app.config3.CloudProvider;
import interceptor.InterceptorConfig;
import app.network.oauth.OAuthServiceBuilder;

import app.network.hidrive.model.ApiResult;
import hidrive.HiDriveTokenResponse;

import de.meldalio.smarthomeb2c.cloud.authentication.core.exception.TbsAuthenticationException;
import de.meldalio.smarthomeb2c.cloud.authentication.hidrive.service.HiDriveOAuthService;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The HiDrive authentication client, which has the basic functionality
 */
public class HiDriveAuthClient
{

	/**
	 * Package-private so subclasses can read client credentials from it.
	 */
	final CloudProvider tokenConfig;
	final HiDriveOAuthService service;

	HiDriveAuthClient(final CloudProvider config, final InterceptorConfig interceptorConfig)
	{
		tokenConfig = config;
		service = new OAuthServiceBuilder().setBaseUrl(config.getHidriveIdmBaseUrl()).setInterceptorConfig(interceptorConfig).createService();
	}

	/**
	 * Blocks until the response arrives; only I/O failures throw, wrapped in
	 * TbsAuthenticationException, while HTTP error statuses return normally with their code and
	 * message and, as Retrofit gives for unsuccessful responses, a null body.
	 */
	ApiResult<HiDriveTokenResponse> execute(final Call<HiDriveTokenResponse> tokenCall) throws TbsAuthenticationException
	{

		Response<HiDriveTokenResponse> response;

		try
		{
			response = tokenCall.execute();
		}
		catch (final IOException e)
		{
			throw new TbsAuthenticationException(e);
		}

		return new ApiResult<>(response.code(), response.message(), response.body());

	}
}
