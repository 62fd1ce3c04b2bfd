/*
 * Enumerates the phases of app startup, from not started through finished.
 */
package de.meldalio.smarthomeb2c.startup;

/**
 * Startup step
 */

public enum StartupState {
    NOT_STARTED,
    STARTED,
    AUTHORIZING,
    CHECKING_USER_AUTHORIZED,
    TRIGGER_LICENSE_VERSION,
    GETTING_DASHBOARD_INFO,
    LOGGING_OUT,
    FINISHED
}
