/*
 * Decides which gateway activation step to show, records it with the screen tracker and publishes
 * it as LiveData state. Any email must be passed to setEmail before checkActivationState runs,
 * because the email decides between account registration and gateway discovery.
 */
package de.meldalio.smarthomeb2c.activation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

import tracking.ScreenTracker;
import connectivity.ConnectivityChecker;

public class GatewayActivationViewModel extends ViewModel {
    private final MutableLiveData<State> state = new MutableLiveData<>();
    private final PreferencesProvider preferences;
    private final NetworkManager networkManager;
    private final ConnectivityChecker wifiConnectivity;
    private final ScreenTracker gatewayFlow;
    /**
     * Null until setEmail is called; null and empty are treated alike in checkActivationState.
     */
    private String email;

    GatewayActivationViewModel(NetworkManager networkManager,
                               ConnectivityChecker wifiConnectivity,
                               PreferencesProvider preferences,
                               ScreenTracker gatewayFlow) {
        this.preferences = preferences;
        this.networkManager = networkManager;
        this.wifiConnectivity = wifiConnectivity;
        this.gatewayFlow = gatewayFlow;
    }

    LiveData<State> getState() {
        return state;
    }

    /**
     * Checks run in a fixed order: internet, then a stored gateway id, then the email. The first
     * match wins, so a stored gateway id leads to SETUP_GATEWAY even when an email is set.
     */
    void checkActivationState() {
        if (!this.networkManager.hasInternet()) {
            this.state.setValue(State.NO_WIFI_CONNECTION);
            return;
        }

        if (this.preferences.getGatewayId() != null) {
            this.gatewayFlow.trackSetupGateway();
            this.state.setValue(State.SETUP_GATEWAY);
            return;
        }

        // Wi-Fi is only checked on the discovery branch; a non-empty email with internet reaches
        // REGISTER_ACCOUNT without it.
        if (this.email == null || this.email.isEmpty()) {
            if (!this.wifiConnectivity.isWifiConnected()) {
                this.state.setValue(State.NO_WIFI_CONNECTION);
                return;
            }

            this.gatewayFlow.trackDiscoverGateways();
            this.state.setValue(State.DISCOVER_GATEWAYS);
            return;
        }

        this.gatewayFlow.trackRegisterAccount();
        this.state.setValue(State.REGISTER_ACCOUNT);
    }

    void setEmail(String email) {
        this.email = email;
    }

    enum State {
        NO_WIFI_CONNECTION,
        REGISTER_ACCOUNT,
        DISCOVER_GATEWAYS,
        SETUP_GATEWAY
    }
}
