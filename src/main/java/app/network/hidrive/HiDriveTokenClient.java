package app.network.hidrive;

import app.config3.CloudProvider;
import app.network.interceptor.InterceptorConfig;

import app.network.hidrive.model.ApiResult;
import app.network.hidrive.model.TokenResponse;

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


	public ApiResult<TokenResponse> fetchToken(final String code) throws TbsAuthenticationException {

		// Requests the compact token form.
		return execute(service.getTokenForTBS(code, tokenConfig.getClientId(), tokenConfig.getClientSecret(), "compact_token"));
	}

}
