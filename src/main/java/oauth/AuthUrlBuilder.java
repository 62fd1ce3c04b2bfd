package oauth;

import app.config3.CloudProvider;
import app.config3.ConfigReader;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import okhttp3.HttpUrl;

/**
 * Builds the OAuth authorization URL from the provider config, keeping only the scheme and host of
 * the configured auth URL.
 */
public class AuthUrlBuilder implements ConfigReader {

    private final CloudProvider config;

    public AuthUrlBuilder(CloudProvider config) {

        this.config = config;
    }

    @Override
    public String readConfig() throws UnsupportedEncodingException {
        // Any path or query on the configured auth URL is dropped; the path is always
        // /oauth2/auth.
        Uri authUri = Uri.parse(this.config.getAuthenticationBaseUrl());
        // Claims are URL-encoded here and added as an already encoded parameter, so they are
        // encoded once in the built URL.
        String url = new HttpUrl.Builder()
            .scheme(authUri.getScheme())
            .host(authUri.getHost())
            .addEncodedPathSegment("oauth2")
            .addEncodedPathSegment("auth")
            .addQueryParameter("response_type", this.config.getUrlResponseType())
            .addQueryParameter("state", this.config.getUrlState())
            .addQueryParameter("client_id", this.config.getAuthenticationClientId())
            .addQueryParameter("scope", this.config.getUrlScope())
            .addEncodedQueryParameter("claims", URLEncoder.encode(this.config.getUrlClaims(), "UTF-8"))
            .addQueryParameter("redirect_uri", this.config.getUrlRedirectUri())
            .addQueryParameter("code_challenge", this.config.getUrlCodeChallenge())
            .build()
            .toString();

        // Every parameter is encoded exactly once, so the URL is returned as built.
        return  url;
    }
}
