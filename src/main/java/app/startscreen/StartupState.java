package app.startscreen;

/**
 * Progress of the start flow. FINISHED and STARTED mark idle points where a new authorization
 * check may begin.
 */
public enum StartupState {

    /**
     * The process of logging in and dashboard update has not started yet.
     */
    NOT_STARTED,
    /**
     * The login has started and is in progress.
     */
    STARTED,

    /**
     * User tries to authorize with given credentials
     */
    AUTHORIZING,

    /**
     * Check user is authorized
     */
    CHECKING_USER_AUTHORIZED,

    /**
     * Trigger license version
     */
    TRIGGER_LICENSE_VERSION,

    /**
     * The dashboard information is being loaded.
     */
    GETTING_DASHBOARD_INFO,

    /**
     * Logging out.
     */
    LOGGING_OUT,

    /**
     * The login has finished entirely, succeeded or failed.
     */
    FINISHED
}
