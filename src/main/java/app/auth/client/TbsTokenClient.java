package app.auth.client;

import app.config3.CloudProvider;
import app.http.InterceptorConfig;
import app.auth.ApiResponse;
import app.auth.TokenResponse;

import de.meldalio.smarthomeb2c.cloud.authentication.core.exception.TbsAuthenticationException;

public final class TbsTokenClient extends BaseTbsClient {

    public TbsTokenClient(CloudProvider config, InterceptorConfig clientConfig) {
        super(config, clientConfig);
    }

    public ApiResponse<TokenResponse> fetchOAuthToken(String code) throws TbsAuthenticationException {
        // Authorization code grant with the client credentials and the configured redirect URI.
        return execute(service.getOAuthToken(config.getClientId(), config.getClientSecret(), config.getRedirectUri(), code));
    }

    public ApiResponse<TokenResponse> exchangeMagentaTokenForHiDrive(String accessToken) throws TbsAuthenticationException {
        // Trades an access token for a HiDrive token using the Magenta client id and secret.
        return execute(service.exchangeBraderoMagentaTokenForsHiDriveAuthToken(config.getClientId(), config.getMagentaClientId(), config.getMagentaClientSecret(), accessToken));
    }

    public ApiResponse<TokenResponse> fetchRefreshToken(String refreshToken) throws TbsAuthenticationException {
        // Passes the Magenta client secret in the slot where fetchOAuthToken passes the redirect
        // URI, with the refresh token as the last argument.
        return execute(service.getOAuthToken(config.getClientId(), config.getClientSecret(), config.getMagentaClientSecret(), refreshToken));
    }

    public ApiResponse<TokenResponse> fetchOpenIdToken(String code) throws TbsAuthenticationException {
        // The OpenID request also needs the configured nonce and the OpenID redirect URI.
        return execute(service.getOpenIdToken(config.getClientId(), config.getOpenIdClientId(), config.getOpenIdNonce(), config.getOpenIdRedirectUri(), code));
    }

    public ApiResponse<TokenResponse> refreshOAuthToken(String refreshToken) throws TbsAuthenticationException {
        // Builds exactly the same request as fetchRefreshToken.
        return execute(service.getOAuthToken(config.getClientId(), config.getClientSecret(), config.getMagentaClientSecret(), refreshToken));
    }

}
