/*
 * Contract for the gateway activation screen. The presenter calls it to toggle the submit button,
 * pick the model layout, show or hide progress, show each error message, and show the final
 * success with serial number and password. NullGatewayActivationView implements every method as a
 * no-op and is what the presenter's nullView() returns, so calls made through it change nothing on
 * screen.
 */
package app.gateway;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

public interface GatewayActivationView extends MvpView {

    void setButtonEnabled(boolean enabled);

    void resetInputError();

    void showUnknownModel();

    void showProModel();

    void showSmart4Model();

    void showSmart4PlusModel();

    void showGatewayId(String gatewayId);

    void showInvalidPassword();

    void showUsedActivationCode();

    /**
     * Shown both for a code-not-found result and for one gateway fault. It receives the serial
     * number and the entered password.
     */
    void showCodeNotFound(String serialNumber, String password);

    void showConsoleError();

    void showInvalidActivationCode();

    void showGenericError();

    void hideProgress();

    void showProgress();

    void showActivationSuccess(String serialNumber, String password);

    /**
     * Stateless no-op implementation. Any method added to the interface needs an empty override
     * here too, or this class no longer compiles.
     */
    class NullGatewayActivationView implements GatewayActivationView {

        @Override
        public void setButtonEnabled(boolean enabled) {
            // Do nothing
        }

        @Override
        public void resetInputError() {
            // Do nothing
        }

        @Override
        public void showUnknownModel() {
            // Do nothing
        }

        @Override
        public void showProModel() {
            // Do nothing
        }

        @Override
        public void showSmart4Model() {
            // Do nothing
        }

        @Override
        public void showSmart4PlusModel() {
            // Do nothing
        }

        @Override
        public void showGatewayId(String gatewayId) {
            // Do nothing
        }

        @Override
        public void showInvalidPassword() {
            // Do nothing
        }

        @Override
        public void showUsedActivationCode() {
            // Do nothing
        }

        @Override
        public void showCodeNotFound(String serialNumber, String password) {
            // Do nothing
        }

        @Override
        public void showConsoleError() {
            // Do nothing
        }

        @Override
        public void showInvalidActivationCode() {
            // Do nothing
        }

        @Override
        public void showGenericError() {
            // Do nothing
        }

        @Override
        public void hideProgress() {
            // Do nothing
        }

        @Override
        public void showProgress() {
            // Do nothing
        }

        @Override
        public void showActivationSuccess(String serialNumber, String password) {
            // Do nothing
        }

    }
}
