package registration;

/**
 * A screen of the gateway activation that can be asked to try its step again.
 */
public interface RegistrationCallbacks {
    void onRetry();
}
