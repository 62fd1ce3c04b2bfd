package de.meldalio.smarthomeb2c.commons.util;

/**
 * The partner and web-view endpoints that the app reads from its configuration.
 */
public interface ConfigStrings {
    String getWebviewHostname();

    String getWebviewUrl();

    String getPid();

    String getAccountUrl();
}
