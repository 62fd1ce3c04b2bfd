/*
 * Exchanges an authorization code for a HiDrive token using the client credentials from the shared
 * CloudProvider config.
 */
package app.network.hidrive;

import app.config3.CloudProvider;
import interceptor.InterceptorConfig;

import app.network.hidrive.model.ApiResult;
import hidrive.HiDriveTokenResponse;

import de.meldalio.smarthomeb2c.cloud.authentication.core.exception.TbsAuthenticationException;

/**
 * The HiDrive token client
 */
public class HiDriveTokenClient extends HiDriveAuthClient
{

	public HiDriveTokenClient(final CloudProvider config, final InterceptorConfig interceptorConfig)
	{
		super(config, interceptorConfig);
	}


	public ApiResult<HiDriveTokenResponse> fetchToken(final String code) throws TbsAuthenticationException {

		// Passes the code, client id, client secret and the fixed string "compact_token" to the
		// service, then reuses the base class's blocking execute.
		return execute(service.getTokenForTBS(code, tokenConfig.getHiDriveClientId(), tokenConfig.getHiDriveClientSecret(), "compact_token"));
	}

}
