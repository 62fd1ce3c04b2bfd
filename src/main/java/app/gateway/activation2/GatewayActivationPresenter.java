/*
 * Presenter contract attached to a GatewayActivationView, with lifecycle callbacks, gateway
 * reauthorization and a pending-navigation flag.
 */
package app.gateway.activation2;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

public interface GatewayActivationPresenter extends ViewAttachable<GatewayActivationView> {

    void reauthorizeGateway();

    void setNavigationPending(boolean navigationPending);

    void onStart();

    void onStop();

    void onResume();
}
