/*
 * Builds https URLs for web views on the configured webview host. Each builder method starts from
 * baseUriBuilder and appends a page enum's endpoint text as an already-encoded path, then
 * optionally a segment. Wizard URLs are delegated to WizardUrlFactory, which receives that same
 * base builder. Several endpoints end in "/", and Uri adds a separator only when the path so far
 * lacks one, so segments never get a doubled slash.
 */
package de.meldalio.smarthomeb2c.commons.util;

import android.net.Uri;

import de.meldalio.smarthomeb2c.commons.domain.WizardType;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jetbrains.annotations.NotNull;

import wizard.WizardUrlFactory;

public class WebViewsUrlBuilder {
    private final String authority;
    private final WizardUrlFactory wizardUrls;

    public WebViewsUrlBuilder(ConfigStrings braderoConfig, String unused, WizardUrlFactory wizardUrls) {
        // The host is read once and later used as an encoded authority, so it must already be
        // valid exactly as written.
        this.authority = braderoConfig.getWebviewHostname();
        braderoConfig.getPid();
        this.wizardUrls = wizardUrls;
    }

    private Uri.Builder baseUriBuilder() {
        return new Uri.Builder().scheme("https").encodedAuthority(authority);
    }

    public String buildUrl(AuroraCloudPageEnum aCloudPage) {
        // For example, MANAGE_DEVICES gives the path /manage/devices/ on the webview host.
        return baseUriBuilder()
                .appendEncodedPath(aCloudPage.toString())
                .build()
                .toString();
    }

    /**
     * The segment is form-encoded first, spaces then become "%20" and '/' becomes "%2F", keeping it
     * one path segment. Appending it encoded stops Uri from encoding it a second time.
     */
    public String buildUrlWithSegment(AuroraCloudPageEnum aCloudPage, String uriSegment) {
        try {
            uriSegment = URLEncoder.encode(uriSegment, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
        }

        return baseUriBuilder()
                .appendEncodedPath(aCloudPage.toString())
                .appendEncodedPath(uriSegment)
                .build()
                .toString();
    }

    public String buildWizardUrl(AuroraCloudPageEnum aCloudPage, String uriSegment, WizardType type) {
        // A new base builder is created on each call, so the factory can extend it without
        // affecting any other URL.
        return wizardUrls.buildWizardUrl(aCloudPage, baseUriBuilder(), uriSegment, type);
    }

    public String buildHintsUrl(AuroraCloudPageEnum aCloudPage, String uriSegment) {
        try {
            // Same encoding as buildUrlWithSegment, so the segment stays one path segment in front
            // of the hints segment.
            uriSegment = URLEncoder.encode(uriSegment, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
        }

        // appendPath encodes "hints" itself, unlike the page and segment; for example, EDIT_DEVICE
        // with segment "a b" gives the path /manage/device/a%20b/hints.
        return baseUriBuilder()
                .appendEncodedPath(aCloudPage.toString())
                .appendEncodedPath(uriSegment)
                .appendPath("hints")
                .build()
                .toString();
    }

    /**
     * toString returns the page text; CONFIG_CLIENT and HOMEBASE_SETTINGS share the same text, so
     * that text alone can't tell them apart.
     */
    public enum BraderoPageEnum {
        PAIRING_WIZARD("system.app.pairwiz"),
        CONFIG_CLIENT("system.app.config"),
        HOMEBASE_SETTINGS("system.app.config"),
        PAIRING_WIZARD_2("aurora");

        private final String text;

        BraderoPageEnum(final String text) {
            this.text = text;
        }

        /* (non-Javadoc)
         * @see java.lang.Enum#toString()
         */
        @Override
        @NotNull
        public String toString() {
            return text;
        }
    }

    /**
     * toString returns the endpoint, which is the text the builders append as the path.
     */
    public enum AuroraCloudPageEnum {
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

        AuroraCloudPageEnum(String endpoint) {
            this.endpoint = endpoint;
        }

        @NotNull
        @Override
        public String toString() {
            return endpoint;
        }
    }
}
