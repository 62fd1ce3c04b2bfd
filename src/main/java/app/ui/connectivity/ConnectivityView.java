/*
 * Screens the connectivity presenter drives: no internet, a local connection or local access, an
 * error, or a fetched access token.
 */
package app.ui.connectivity;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

public interface ConnectivityView extends MvpView {

    void showNoInternet();

    void showLocalConnection();

    void showLocalAccess();

    void showError(Throwable throwable);

    void showAccessToken(String token);
}
