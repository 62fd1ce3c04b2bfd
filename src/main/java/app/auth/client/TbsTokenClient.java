package app.auth.client;

import app.config3.CloudProvider;
import interceptor.InterceptorConfig;
import app.auth.ApiResponse;
import tbs.TokenResponse;

import de.meldalio.smarthomeb2c.cloud.authentication.core.exception.TbsAuthenticationException;

public final class TbsTokenClient extends BaseTbsClient {

    public TbsTokenClient(CloudProvider config, InterceptorConfig clientConfig) {
        super(config, clientConfig);
    }

    public ApiResponse<TokenResponse> fetchOAuthToken(String code) throws TbsAuthenticationException {
        // Refresh grant for the Bradero Magenta scope; the token passed is sent as refresh_token.
        return execute(service.getOAuthToken(config.getAuthenticationClientId(), config.getBraderoMagentaGrantType(), config.getBraderoMagentaScope(), code));
    }

    public ApiResponse<TokenResponse> exchangeMagentaTokenForHiDrive(String accessToken) throws TbsAuthenticationException {
        // Trades an access token for a HiDrive token with the HiDrive grant type and scope.
        return execute(service.exchangeBraderoMagentaTokenForsHiDriveAuthToken(config.getAuthenticationClientId(), config.getHiDriveGrantType(), config.getHiDriveScope(), accessToken));
    }

    public ApiResponse<TokenResponse> fetchRefreshToken(String refreshToken) throws TbsAuthenticationException {
        // Same refresh grant as fetchOAuthToken, but for the HiDrive scope.
        return execute(service.getOAuthToken(config.getAuthenticationClientId(), config.getBraderoMagentaGrantType(), config.getHiDriveScope(), refreshToken));
    }

    public ApiResponse<TokenResponse> fetchOpenIdToken(String code) throws TbsAuthenticationException {
        // Code exchange with the OpenID grant type, redirect URI and code verifier.
        return execute(service.getOpenIdToken(config.getAuthenticationClientId(), config.getOpenIdGrantType(), config.getOpenIdRedirectUri(), config.getOpenIdCodeVerifier(), code));
    }

    public ApiResponse<TokenResponse> refreshOAuthToken(String refreshToken) throws TbsAuthenticationException {
        // Builds exactly the same request as fetchRefreshToken.
        return execute(service.getOAuthToken(config.getAuthenticationClientId(), config.getBraderoMagentaGrantType(), config.getHiDriveScope(), refreshToken));
    }

}
