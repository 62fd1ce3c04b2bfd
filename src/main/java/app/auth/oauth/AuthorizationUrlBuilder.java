package app.auth.oauth;

import app.config3.AuthConfig;
import app.config3.ConfigReader;
import app.session.AppSession;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;

import okhttp3.HttpUrl;

/**
 * Builds the OAuth authorization URL from the session's base URL and OAuth parameters.
 */
public class AuthorizationUrlBuilder implements ConfigReader {

    private final AppSession appSession;

    public AuthorizationUrlBuilder(AuthConfig authConfig) {
        this.appSession = authConfig;
    }

    @Override
    public String readConfig() throws UnsupportedEncodingException {

        // Only the scheme and host of the base URL are used, so any port or path on it is dropped.
        URI authUrl = URI.create(appSession.getBaseUrl());

        HttpUrl.Builder urlBuilder = new HttpUrl.Builder()
            .scheme(authUrl.getScheme())
            .host(authUrl.getHost())
            .addEncodedPathSegment("oauth2")
            .addEncodedPathSegment("auth")
            .addQueryParameter("scope", appSession.getScope())
            .addQueryParameter("response_type", appSession.getResponseType())
            .addQueryParameter("redirect_uri", appSession.getRedirectUri())
            .addQueryParameter("state", appSession.getState())
            .addQueryParameter("client_id", appSession.getClientId());

        HttpUrl url = urlBuilder.build();

        // The query values are percent-encoded by the builder and then decoded again here, so the
        // returned string carries them in plain form.
        return URLDecoder.decode(url.toString(), "UTF-8");
    }
}
