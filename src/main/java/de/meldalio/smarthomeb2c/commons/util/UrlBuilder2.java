/*
 * Builds https URLs for web-view pages on the configured host, one per Endpoint path. Plain URLs
 * join the host and the endpoint. Id and hints URLs add a percent-encoded id segment, and hints
 * URLs a final "hints" segment. Signed URLs pass the base builder and token to the
 * PairingUrlBuilder. Each call starts a fresh Uri.Builder, so calls share no builder state.
 */
package de.meldalio.smarthomeb2c.commons.util;

import android.net.Uri;

import app.di.storage.PairingMode;
import app.di.storage.PairingUrlBuilder;

import java.io.UnsupportedEncodingException;

import org.jetbrains.annotations.NotNull;

public class UrlBuilder2 {

    /**
     * Each constant holds a relative path that is appended as already encoded; some end in a slash
     * and some do not.
     */
    public enum Endpoint {
        PAIRING_WIZARD_NEW("pairing/promoted/"),
        PAIRING_WIZARD("pairing/inbox/"),
        PAIRING_WIZARD_ROOM("pairing/context"),
        MANAGE_DEVICES("manage/devices/"),
        EDIT_DEVICE("manage/device"),
        HOMEBASE_SETTINGS("manage/system/"),
        FIRMWARE_OVERVIEW("firmware-updates"),
        MY_ACCOUNT("account/"),
        MY_ACCOUNT_GATEWAY("account/gateway/"),
        MANAGE_APPS("setup/application/");

        public final String endpoint;

        Endpoint(String endpoint) {
            this.endpoint = endpoint;
        }

        @NotNull
        @Override
        public String toString() {
            return endpoint;
        }
    }

    private final String host;
    private final String basePath;
    private final String tenant;
    private final PairingUrlBuilder authService;

    /**
     * The host and base path are read from ConfigStrings once, here, and later lookups use the
     * stored strings.
     */
    public UrlBuilder2(ConfigStrings authenticator, String tenant, PairingUrlBuilder authService) {
        this.host = authenticator.getWebviewHostname();
        this.basePath = authenticator.getWebviewUrl();
        this.tenant = tenant;
        this.authService = authService;
    }

    /**
     * encodedAuthority inserts the host exactly as given, without escaping it.
     */
    private Uri.Builder buildBaseUri() {
        return new Uri.Builder()
                .scheme("https")
                .encodedAuthority(host);
    }

    public String buildUrl(Endpoint endpoint) {
        return buildBaseUri()
                .appendEncodedPath(endpoint.endpoint)
                .build().toString();
    }

    /**
     * The id "gw 1" becomes the segment "gw%201", and a "/" in an id is encoded as %2F, so the id
     * stays a single segment.
     */
    public String buildUrlWithId(Endpoint endpoint, String gatewayId) {
        String encodedGatewayId;
        try {
            // The id is form-encoded, its spaces as "%20", before it is added as an already-encoded
            // segment. With UTF-8 the catch branch is never taken in practice.
            encodedGatewayId = java.net.URLEncoder.encode(gatewayId, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException unused) {
            encodedGatewayId = gatewayId;
        }
        return buildBaseUri()
                .appendEncodedPath(endpoint.endpoint)
                .appendEncodedPath(encodedGatewayId)
                .build().toString();
    }

    /**
     * Only the scheme-and-host builder goes to authService, without the endpoint path; building
     * and signing the rest is left to it.
     */
    public String buildSignedUrl(Endpoint endpoint, String bearerToken, PairingMode pairingMode) {
        return authService.buildPairingUrl(endpoint, buildBaseUri(), bearerToken, pairingMode);
    }

    /**
     * Encodes the id the same way as buildUrlWithId; appendPath escapes "hints" itself.
     */
    public String buildHintsUrl(Endpoint endpoint, String id) {
        String encodedId;
        try {
            encodedId = java.net.URLEncoder.encode(id, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException unused) {
            encodedId = id;
        }
        return buildBaseUri()
                .appendEncodedPath(endpoint.endpoint)
                .appendEncodedPath(encodedId)
                .appendPath("hints")
                .build().toString();
    }
}
