/*
 * Presenter contract for connectivity checks and local gateway access, attached to a
 * ConnectivityView.
 */
package app.ui.connectivity;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

public interface ConnectivityPresenter extends ViewAttachable<ConnectivityView> {

    void handleLocalAccess(boolean rInternet);

    void handleConnectivityForLocalAccess(String accessToken);

    void checkConnection();
}
