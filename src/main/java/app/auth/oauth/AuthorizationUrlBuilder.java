/*
 * Builds the OAuth2 authorization request URL from the session's settings. The scheme and host
 * come from the authentication base URL, the path is fixed to oauth2/auth, and five query
 * parameters are taken from the session and appended in the order shown.
 */
package app.auth.oauth;

import app.config3.BaseCloudConfig;
import app.config3.ConfigReader;
import session.AppSession;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;

import okhttp3.HttpUrl;

public class AuthorizationUrlBuilder implements ConfigReader {

    private final AppSession appSession;

    public AuthorizationUrlBuilder(BaseCloudConfig authConfig) {
        this.appSession = authConfig;
    }

    @Override
    public String readConfig() throws UnsupportedEncodingException {

        // Only the scheme and host of this URI are used below, so any port, path or query in the
        // base URL does not reach the result. A malformed value makes URI.create throw
        // IllegalArgumentException.
        URI authUrl = URI.create(appSession.getAuthenticationBaseUrl());

        HttpUrl.Builder urlBuilder = new HttpUrl.Builder()
            .scheme(authUrl.getScheme())
            .host(authUrl.getHost())
            .addEncodedPathSegment("oauth2")
            .addEncodedPathSegment("auth")
            .addQueryParameter("scope", appSession.getUrlScope())
            .addQueryParameter("response_type", appSession.getUrlResponseType())
            .addQueryParameter("redirect_uri", appSession.getUrlRedirectUri())
            .addQueryParameter("state", appSession.getUrlState())
            .addQueryParameter("client_id", appSession.getAuthenticationClientId());

        HttpUrl url = urlBuilder.build();

        // The query values are percent-encoded by the builder, and the
        // returned string carries them in that encoded form.
        return url.toString();
    }
}
