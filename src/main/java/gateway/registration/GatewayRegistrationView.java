/*
 * Screen contract for registration outcomes, plus a view whose four methods do nothing, which the
 * presenter returns as its null view.
 */
package gateway.registration;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

public interface GatewayRegistrationView extends MvpView {
    void showPluginPageLoading();

    void showPluginReady();

    void showSerialNumberError();

    void showGatewayRegistered();

    final class NoOpGatewayRegistrationView implements GatewayRegistrationView {

        @Override
        public void showGatewayRegistered() {

        }

        @Override
        public void showPluginReady() {

        }

        @Override
        public void showSerialNumberError() {

        }

        @Override
        public void showPluginPageLoading() {

        }
    }
}
