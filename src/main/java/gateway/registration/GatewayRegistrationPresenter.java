/*
 * Contract for the gateway registration presenter: starting and retrying registration, event bus
 * subscription, and pause and resume hooks.
 */
package gateway.registration;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

public interface GatewayRegistrationPresenter<T extends GatewayRegistrationView> extends ViewAttachable<T> {
    void registerGateway(String serialNumber);

    void retryRegistration();

    void stopTracking();

    void registerBus();

    void unregisterBus();

    void onPause();

    void onResume();
}
