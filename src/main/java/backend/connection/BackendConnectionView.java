/*
 * Defines the screen calls for the backend connection step, plus a nested implementation whose
 * methods all do nothing, which the presenter returns from nullView.
 */
package backend.connection;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

public interface BackendConnectionView extends MvpView {

    void showConnectionCheck();

    void showAuthorizedHint();

    void showSkipped();

    void showRetrying();

    void openUrl(String url);

    void showMissingUrl();

    /**
     * Holds no state; each call simply returns.
     */
    class NullBackendConnectionView implements BackendConnectionView {

        @Override public void showConnectionCheck() { /* NOP */ }

        @Override public void showAuthorizedHint() { /* NOP */ }

        @Override public void showSkipped() { /* NOP */ }

        @Override public void showRetrying() { /* NOP */ }

        @Override public void openUrl(final String url) { /* NOP */ }

        @Override public void showMissingUrl() { /* NOP */ }
    }
}
