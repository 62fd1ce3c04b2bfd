/*
 * Start-up screen that leaves every decision to an injected StartScreenContract presenter and
 * carries them out as its StartScreenView. It opens the login, activation, booking, local-access,
 * platform-check and help screens, shows dialogs, and finally moves on to the main menu. Each
 * child screen is started for a result under its own request code, and onActivityResult turns the
 * returned code into a presenter call. onCreate must inject, bind the view and build the error
 * handler before passing the launch extras on, since each step uses the one before.
 */
package de.meldalio.smarthomeb2c.startup;

import app.ui.OrientationAwareActivity;

import app.resources.StringIds;

import app.ui.binding.ProgressItemBinding;

import app.di2.GatewayConnectionChecker;

import app.startscreen.StartScreenContract;

import app.startscreen.StartScreenView;

import app.listeners2.SelectionListener;

import app.core.BackendErrorHandler;

import app.gateway.auth.CredentialsHolder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import de.meldalio.networking.exceptions.BackendError;
import de.meldalio.smarthomeb2c.activation.GatewayActivationActivity;
import de.meldalio.smarthomeb2c.activation.booking.RedeemBasicBookingActivity;
import de.meldalio.smarthomeb2c.activation.booking.StartBasicBookingActivity;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.authentication.CredentialsScreenActivity;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.commons.ui.WebviewActivity;
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.networking.NetworkManager;
import de.meldalio.smarthomeb2c.openid.localaccess.ActivateLocalAccessActivity;
import de.meldalio.smarthomeb2c.platform.CheckPlatformStateActivity;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StartScreenActivityRx extends OrientationAwareActivity
        implements StartScreenView, GenericDialogListener, SelectionListener {
    private static final Logger LOGGER = LoggerFactory.getLogger(StartScreenActivityRx.class);

    /**
     * Package-private, so the members injector can assign these fields directly.
     */
    StartScreenContract presenter;

    Utils utils;

    FeatureFlags featureFlags;

    NetworkManager networkManager;

    GatewayConnectionChecker activationHelper;


    private BackendErrorHandler errorDispatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before any field is read; presenter, utils and activationHelper stay null until
        // then.
        BraderoApplication.getInstance()
                .getAppComponent()
                .injectStartScreenActivityRx(this);

        ProgressItemBinding binding = ProgressItemBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Bound before initialize, so callbacks triggered during start-up reach this view.
        presenter.bindView(this);

        // Built after injection because it needs utils and activationHelper.
        errorDispatcher = new BackendErrorHandler(this, utils, activationHelper);

        final Intent intent = getIntent();

        final boolean logout = intent.getBooleanExtra("extra_logout", false);
        final boolean startGatewayActivation = intent.getBooleanExtra("extra_start_gateway_activation", false);
        final boolean registrationShown = intent.getBooleanExtra("extra_go_to_register", false);
        final String autoStartTelekomLoginGwId = intent.getStringExtra("show_telekom_login_after_logout");

        // Passed before initialize, so the id is already stored when initialize runs.
        presenter.setPendingGatewayId(autoStartTelekomLoginGwId);

        presenter.initialize(logout, startGatewayActivation, registrationShown);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2 is gateway activation; request 4 is the help page. Cancel and the listed codes
        // log out; success and 2105 continue.
        if (requestCode == 2) {
            //Gateway activation activity finished
            switch (resultCode) {
                case 2106:
                case 411:
                case RESULT_CANCELED:
                    presenter.logout(false);
                    break;

                case 2105:
                case RESULT_OK:
                    presenter.onGatewayActivated();
                    break;

                default:
                    //Invalid result code
                    break;
            }

        } else if (resultCode == 1111) {
            // Checked before every request code except 2, so result 1111 from any other screen
            // triggers a login with the held username and password.
            presenter.loginWithCredentials(CredentialsHolder.getUsername(), CredentialsHolder.getPassword());
        } else if (requestCode == 3) {

            // Request 3 is the credentials screen; on success its username and password go to the
            // presenter, or nulls when no data came back.
            if (resultCode == Activity.RESULT_OK) {
                String username = null;
                String password = null;
                if (data != null) {
                    username = data.getStringExtra("username_extra");
                    password = data.getStringExtra("password_extra");
                }
                presenter.onUserLoggedIn(username, password);

            } else if (resultCode == 1825) {
                // Restarts start-up with logout, activation and registration all off.
                presenter.initialize(false, false, false);
            } else if (resultCode == 5) {
                // With no data there is no gateway id, and nothing happens.
                if (data != null) {
                    final String selectedId = data.getStringExtra("gateway_id_extra");
                    presenter.selectLocalBox(selectedId);
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                finish();
            }

        } else if (requestCode == 5001) {
            // Request 5001 is the local-access screen: success rechecks local access, any other
            // result closes this screen.
            if (resultCode == Activity.RESULT_OK) {
                presenter.checkLocalAccess();
            } else {
                finish();
            }
        } else if (requestCode == 102) {
            // Request 102 is the platform check: success rechecks local access, anything else logs
            // out.
            if (resultCode == Activity.RESULT_OK) {
                presenter.checkLocalAccess();
            } else {
                presenter.logout(false);
            }
        } else if (requestCode == 1001) {
            // Request 1001 is the booking redemption: only cancel logs out, and any other code,
            // including unknown ones, rechecks local access.
            if (resultCode == RESULT_CANCELED) {
                presenter.logout(false);
            } else {
                presenter.checkLocalAccess();
            }
        } else if (requestCode == 1000) {
            handleBasicBookingResult(data, resultCode);
        } else if (requestCode == 4) {
            //Help page closed, nothing to do
        } else {
            // Any request code not handled above closes the activity.
            finish();
        }
    }

    private void handleBasicBookingResult(Intent data, int resultCode) {
        // An activation flag in the returned data takes priority over the result code: the intent
        // is stored and start-up reruns with gateway activation on.
        if (data != null && data.getBooleanExtra("extra_start_gateway_activation", false)) {
            presenter.setStartIntent(data);
            presenter.initialize(false, true, false);
        } else {
            switch (resultCode) {
                case RESULT_OK: {
                    // data can still be null here, because the branch above only read the flag
                    // when data was present.
                    String username = data == null ? null : data.getStringExtra("username_extra");
                    if (username != null) {
                        // Without a username, RESULT_OK does nothing.
                        startCredentialsScreen(username);
                    }
                }
                break;

                case 2:
                case 3: {
                    // Codes 2 and 3 go through showErrorCode, where 3 counts as a successful login
                    // and 2 shows a failure toast.
                    showErrorCode(resultCode);
                }
                break;

                case RESULT_CANCELED: {
                    finish();
                }

                default:
                    //ignore invalid return codes
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unbindView();
    }


    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void showSplashScreen() {
        // Every state the network manager reports is handed to presenter.refreshState, with this
        // activity as the observing owner.
        networkManager.getNetworkState().observe(this, presenter::refreshState);
    }

    @Override
    public void showLoadingScreen() {
        // Opens this app's store listing, built from the package name.
        utils.getWebUtils().openUrl(this, "market://details?id=" + this.getPackageName());
    }

    @Override
    public void startActivationFlow(Intent pendingIntent) {
        final Intent intent = new Intent(this, GatewayActivationActivity.class);
        // External profile extras come from the pending intent first and otherwise from this
        // screen's launch intent; every extra of the chosen intent is copied. The result returns
        // under request 2.
        if (null != pendingIntent && pendingIntent.hasExtra("external_user_profile_id")) {
            intent.putExtras(pendingIntent);
        } else if (null != getIntent() && this.getIntent().hasExtra("external_user_profile_id")) {
            intent.putExtras(this.getIntent());
        }
        startActivityForResult(intent, 2);
    }

    @Override
    public void showTelekomLogin() {
        startTelekomLogin(true);
    }

    @Override
    public void showCustomerInfo(String customerEmail, String customerId) {
        Intent intent = new Intent(this, RedeemBasicBookingActivity.class);
        intent.putExtra("arg_customer_email", customerEmail);
        intent.putExtra("arg_customer_id", customerId);
        // The result is handled under request 1001.
        startActivityForResult(intent, 1001);
    }

    @Override
    public void showNoInternet() {
        // Posted to the current thread's looper and shown 200 ms later.
        new Handler().postDelayed(this::showStartDialog, 200);
    }

    private void showStartDialog() {
        utils.getAppDialogController()
                .showNoInternetConnectionDialog(getSupportFragmentManager(), this);
    }

    @Override
    public void onSelected(String value) {
        presenter.selectLocalBox(value);
    }

    @Override
    public void showErrorCode(int errorCode) {
        // 3 tells the presenter that login succeeded, with no credentials; 2 shows a short failure
        // toast; any other code does nothing.
        if (3 == errorCode) {
            LOGGER.info("Telekom login successful");
            presenter.onUserLoggedIn(null, null);
        } else if (2 == errorCode) {
            LOGGER.info("Telekom login failed");
            Toast.makeText(this, getString(StringIds.telekomLoginFailed), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void onDialogButton(int dialogId, GenericDialogListener.ButtonType buttonType) {
        presenter.onDialogButtonClicked(dialogId, buttonType);
    }

    @Override
    public void onRefresh() {
        presenter.retry();
    }

    @Override
    public void showGatewaySwitchError() {
        // The result returns under request 5001.
        startActivityForResult(new Intent(this, ActivateLocalAccessActivity.class), 5001);
    }

    @Override
    public void showGateways(final ArrayList<String> gatewaysList) {
        utils.getAppDialogController()
                .showLocalHomebaseDialog(getSupportFragmentManager(), gatewaysList, this);
    }

    @Override
    public void showRetryDialog() {
        // Reuses the backend error handler with a fixed scope for gateway fetch failures.
        errorDispatcher.handleError(BackendError.SCOPE_BACKEND_CONNECTION_GET_GATEWAY_NOT_POSSIBLE, this);
    }

    @Override
    public void showGatewayUnreachable() {
        // The problem is reported before the dialog appears. Dialog id 29 routes the button clicks
        // back through onDialogButton.
        utils.getSentryHelper().reportMessage(getString(StringIds.gatewayUnreachableMessage));

        utils.getDialogHelper().showConfirmationDialog(
                getSupportFragmentManager(),
                getString(StringIds.gatewayUnreachableTitle),
                getString(StringIds.gatewayUnreachableMessage),
                this,
                29,
                StringIds.gatewayUnreachablePositiveButton,
                StringIds.gatewayUnreachableNegativeButton);

        // The local connection check starts once the dialog has been requested.
        activationHelper.evaluateLocalConnection();
    }

    @Override
    public void showPluginError() {
        Intent intent = new Intent(StartScreenActivityRx.this, CheckPlatformStateActivity.class);
        // The result returns under request 102.
        startActivityForResult(intent, 102);
    }

    @Override
    public void showLoginPrompt() {
        startTelekomLogin(false);

    }

    /**
     * forced is stored as the extra that opens login directly; showLoginPrompt passes false and
     * the other caller passes true. Results return under request 3.
     */
    private void startTelekomLogin(boolean forced) {
        Intent intent = buildCredentialsIntent();
        // An existing credentials screen is brought to the front instead of a new one being
        // stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("open_telekom_login", forced);
        startActivityForResult(intent, 3);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    public void showGenericError() {
        errorDispatcher.handleError(BackendError.SCOPE_UNKNOWN, this);
    }

    @Override
    public void showRegistrationScreen() {
        Intent intent = new Intent(this, StartBasicBookingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Results return under request 1000 and are handled by handleBasicBookingResult.
        intent.putExtra("openedFromStartScreen", true);
        startActivityForResult(intent, 1000);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    public void showExtraMenu() {
        utils.getDialogHelper()
                .showHelpDialog(getSupportFragmentManager(), null, true);
    }

    @Override
    public void hideLoading() {
        // Passes all launch extras on to the main menu, reports RESULT_OK to any caller and
        // finishes, so going back does not return to this screen.
        final Intent intent = new Intent(this, MainMenuActivity.class);
        final Intent sourceIntent = this.getIntent();
        if (sourceIntent != null && sourceIntent.getExtras() != null) {
            intent.putExtras(sourceIntent.getExtras());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void openHelpUrl(String helpUrl) {
        // Request 4; its result is ignored.
        WebviewActivity.startForResult(this, null, helpUrl, 4);
    }

    @Override
    public void showBackendError(final BackendError error) {
        errorDispatcher.handleError(error, this);
    }

    /**
     * Copies only the username extra from the launch intent, when present, into the intent that
     * startTelekomLogin completes with flags and the login extra.
     */
    private Intent buildCredentialsIntent() {
        final Intent credentialsIntent = new Intent(this, CredentialsScreenActivity.class);
        final Intent extrasIntent = this.getIntent();
        if (null != extrasIntent) {
            final String username = extrasIntent.getStringExtra("username_extra");
            if (username != null) {
                credentialsIntent.putExtra("username_extra", username);
            }
        }
        return credentialsIntent;
    }

    private void startCredentialsScreen(String username) {
        final Intent credentialsIntent = new Intent(this, CredentialsScreenActivity.class);
        credentialsIntent.putExtra("username_extra", username);
        credentialsIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivityForResult(credentialsIntent, 3);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
