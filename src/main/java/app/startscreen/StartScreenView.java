/*
 * Screen operations the start presenter calls: navigation to login, registration and activation,
 * loading and splash states, and error dialogs, including one that lists discovered gateway ids.
 * Every method returns void, so the presenter only issues commands and reads nothing back.
 */
package app.startscreen;

import android.content.Intent;

import de.meldalio.networking.exceptions.BackendError;
import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

import java.util.ArrayList;

public interface StartScreenView extends MvpView {

    void showExtraMenu();

    void showTelekomLogin();

    void showCustomerInfo(String email, String customerId);

    void showLoginPrompt();

    void startActivationFlow(Intent registrationIntent);

    void showGatewayUnreachable();

    void showGatewaySwitchError();

    void showGenericError();

    void showLoadingScreen();

    void showSplashScreen();

    void showRegistrationScreen();

    void showNoInternet();

    void showErrorCode(int errorCodeToBeLogged);

    void showGateways(ArrayList<String> gatewayIds);

    void openHelpUrl(String faqUrl);

    void hideLoading();

    void showRetryDialog();

    void showBackendError(BackendError backendError);

    void showPluginError();
}
