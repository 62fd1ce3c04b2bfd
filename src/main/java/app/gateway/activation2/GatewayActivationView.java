/*
 * View contract the activation presenter drives, with three display callbacks and a NoOpView that
 * ignores all of them.
 */
package app.gateway.activation2;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

public interface GatewayActivationView extends MvpView {

    void showNavigation();

    void showActivated();

    void showError();

    class NoOpView implements GatewayActivationView {
        @Override
        public void showNavigation() {
        }

        @Override
        public void showActivated() {
        }

        @Override
        public void showError() {
        }
    }
}
