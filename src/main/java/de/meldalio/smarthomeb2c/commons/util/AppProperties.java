package de.meldalio.smarthomeb2c.commons.util;

/**
 * Properties of the app's build and setup.
 */
public final class AppProperties {

    private AppProperties() {
    }

    /**
     * The back-end stages that the feature flag "Backend.environment" names.
     */
    public enum BackendEnvironment { PROD, DEV, INT, WRU }
}
