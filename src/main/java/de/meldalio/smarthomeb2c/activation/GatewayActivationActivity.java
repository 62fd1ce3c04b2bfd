package de.meldalio.smarthomeb2c.activation;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.resources.LayoutIds;

import connectivity.ConnectivityChecker;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.AppScreenNavigator;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

import javax.inject.Inject;

import navigation.FragmentBackHandler;
import resources.ResourceIds;
import tracking.ScreenTracker;

/**
 * Hosts the gateway activation screens: GatewayActivationViewModel decides where the flow starts
 * (no Wi-Fi, account registration, gateway discovery or gateway setup) and the navigator puts that
 * screen into the main container; the screens go on from there. The activity ends with RESULT_OK
 * (or 2105 from the success dialog) when a gateway is activated, or RESULT_CANCELED on back.
 */
public class GatewayActivationActivity extends AppCompatActivity {

    @Inject
    public NetworkManager networkManager;
    @Inject
    public ConnectivityChecker connectivityChecker;
    @Inject
    public PreferencesProvider preferences;
    @Inject
    public ScreenTracker screenTracker;
    @Inject
    public AppScreenNavigator navigator;

    private GatewayActivationViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BraderoApplication.getInstance().getAppComponent().injectGatewayActivationActivity(this);
        setContentView(LayoutIds.activity_gateway_activation);

        viewModel = new GatewayActivationViewModel(networkManager, connectivityChecker, preferences, screenTracker);
        final Intent intent = getIntent();
        // A deep link to the activation carries the external user profile and its activation code.
        final String externalUserProfileId = intent.getStringExtra("external_user_profile_id");
        final String activationCode = intent.getStringExtra("activation_code");
        viewModel.setEmail(externalUserProfileId);

        viewModel.getState().observe(this, state -> {
            switch (state) {
                case NO_WIFI_CONNECTION:
                    navigator.showNoWifiConnection(getSupportFragmentManager(), viewModel::checkActivationState);
                    break;
                case REGISTER_ACCOUNT:
                    navigator.showAccountRegistration(getSupportFragmentManager(), externalUserProfileId, activationCode);
                    break;
                case DISCOVER_GATEWAYS:
                    navigator.showSearchingGateway(getSupportFragmentManager());
                    break;
                case SETUP_GATEWAY:
                    navigator.showGatewaySetupWebView(getSupportFragmentManager(), true);
                    break;
            }
        });
        if (savedInstanceState == null) {
            viewModel.checkActivationState();
        }
    }

    @Override
    public void onBackPressed() {
        // A screen that handles the back key itself (found gateway, no gateway found, success...) goes first.
        final Fragment current = getSupportFragmentManager().findFragmentById(ResourceIds.mainContainer);
        if (current instanceof FragmentBackHandler && ((FragmentBackHandler) current).onBackPressed()) {
            return;
        }
        // The first screen of the flow leaves the activation; the start screen then logs out.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
