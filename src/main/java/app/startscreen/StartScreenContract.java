/*
 * Contract for the start screen presenter, which the view drives with lifecycle calls,
 * initialization, login entry points, gateway selection and dialog results; the view is attached
 * through ViewAttachable. setPendingGatewayId and setStartIntent store values that initialize
 * reads, so they must be called before it.
 */
package app.startscreen;

import android.content.Intent;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener;

public interface StartScreenContract extends ViewAttachable<StartScreenView> {

    void logout(boolean logoutManually);

    void initialize(boolean startRegistration, boolean hasRegistrationExtra, boolean widgetCaller);

    void refreshState(boolean isStartUpActivity);

    void loginWithCredentials(String email, String password);

    void setPendingGatewayId(String gatewayId);

    void selectLocalBox(String gatewayId);

    void onGatewayActivated();

    void onDialogButtonClicked(int requestCodeToBeLogged, GenericDialogListener.ButtonType buttonType);

    void setStartIntent(Intent startIntent);

    void onPause();

    void onResume();

    void checkLocalAccess();

    void onUserLoggedIn(String email, String password);

    void retry();
}
