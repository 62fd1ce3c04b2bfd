/*
 * Collects the app's endpoint and voice-login settings from the feature flags once, at
 * construction, and keeps them in final fields. The webview hostname, partner id and account URL
 * are served through the ConfigStrings getters, and the webview URL is derived from the hostname
 * on each call. The voice discovery, client id, redirect URI and scope are read here but appear
 * only in toString. The constructor logs toString at debug level, so every value is fixed before
 * the first log line.
 */
package de.meldalio.smarthomeb2c.commons.util;

import android.content.Context;

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BraderoProperties implements ConfigStrings {

    private static final Logger logger = LoggerFactory.getLogger(BraderoProperties.class);

    public enum Environment {PROD, INT, WRU, DEV}

    /**
     * Kept only so toString can print it; no getter reads it.
     */
    private final Context context;
    private final String pid;
    private final String webviewHostname;
    private final String accountUrl;
    private final String voiceAuthDiscovery;
    private final String voiceClientId;
    private final String voiceRedirectUri;
    private final String voiceScope;

    BraderoProperties(Context context, FeatureFlags featureFlags) {
        this.context = context;
        // Each flag is read once here, so a flag changed later is not seen by this instance.
        this.pid = featureFlags.getString("endpoint.partner_id");
        this.webviewHostname = featureFlags.getString("endpoint.webview_hostname");
        this.accountUrl = featureFlags.getString("endpoint.account");
        this.voiceAuthDiscovery = featureFlags.getString("voice.discovery");
        this.voiceClientId = featureFlags.getString("voice.client_id");
        this.voiceRedirectUri = featureFlags.getString("voice.redirect_uri");
        this.voiceScope = featureFlags.getString("voice.scope");

        // Runs after all assignments, so the log shows the final values.
        logger.debug("BRADERO PROPERTIES initialised:\n{}", toString());
    }

    @Override
    public String getWebviewHostname() {
        return webviewHostname;
    }

    @Override
    public String getWebviewUrl() {
        return "https://" + webviewHostname;
    }

    @Override
    public String getPid() {
        return this.pid;
    }

    @Override
    public String getAccountUrl() {
        return accountUrl;
    }

    @NotNull
    @Override
    public String toString() {
        return "BraderoProperties{" +
                "context=" + context +
                ", pid='" + pid + '\'' +
                ", webviewUrl='" + webviewHostname + '\'' +
                ", accountUrl='" + accountUrl + '\'' +
                ", voiceAuthDiscovery='" + voiceAuthDiscovery + '\'' +
                ", voiceClientId='" + voiceClientId + '\'' +
                ", voiceRedirectUri='" + voiceRedirectUri + '\'' +
                ", voiceScope='" + voiceScope + '\'' +
                '}';
    }
}
