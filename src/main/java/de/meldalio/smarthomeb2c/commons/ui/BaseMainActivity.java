/*
 * Abstract base activity that injects the app's services and turns network changes, backend errors
 * and dialog buttons into reconnects, error dialogs or logout. A network-state observer registered
 * in onCreate drives handleNetworkChange, which restarts the event service or switches between
 * remote and local gateway connection on an io thread. The error handlers show dialogs tagged with
 * integer request codes, and onDialogButton routes the pressed button and its code to
 * onPositiveButton, onLocalConnectChoice or onConnectionRetryChoice. Two broadcast receivers are
 * registered in onResume and removed in onPause, and isStarted mirrors onStart/onStop so some
 * errors are shown only while visible.
 */
package de.meldalio.smarthomeb2c.commons.ui;

import features.FeatureGate;

import app.core.BackendErrorHandler;

import app.di.storage.BetaStatusUpdater;

import app.di2.GatewayConnectionChecker;

import app.favorites2.FavoritesManager;

import app.listeners2.ItemUpdateListener;
import app.listeners2.SelectionListener;

import app.migration2.MigrationPromptChecker;

import app.notification2.NotificationRepository;

import app.presence.state.PresenceStateRepository;

import app.receiver.NotificationReceiver;
import app.receiver.TaskResultReceiver;

import app.resources.R;

import app.ui.GatewayDiscoveryContract;
import app.ui.GatewayDiscoveryView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.bradero.client.LocalServiceGatewayConnection;
import com.bradero.client.ServiceGatewayConnection;
import com.bradero.client.impl.connection.RemoteServiceGatewayConnectionImpl;

import de.meldalio.networking.MobileClient;
import de.meldalio.networking.exceptions.BackendError;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.event.enums.TaskType;
import de.meldalio.smarthome.android.event.error.UpdateDashboardInfoErrorEvent;
import de.meldalio.smarthome.android.event.error.authentication.AuthorizeGatewayIdErrorEvent;
import de.meldalio.smarthome.android.event.error.base.BackendErrorEvent;
import de.meldalio.smarthomeb2c.alarm.AlarmController;
import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.cameras.CameraManager;
import de.meldalio.smarthomeb2c.cameras.cloud.CloudStorageSession;
import de.meldalio.smarthomeb2c.cameras.view.CameraOverviewFragment;
import de.meldalio.smarthomeb2c.cameras.view.CloudStorageLoginPreviewFragment;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.UserLoggedIn;
import de.meldalio.smarthomeb2c.commons.authentication.TelekomLoginActivity;
import de.meldalio.smarthomeb2c.commons.business.api.DashboardSync;
import de.meldalio.smarthomeb2c.commons.business.api.GatewayConnectionManager;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.pushmessaging.FcmTokenManager;
import de.meldalio.smarthomeb2c.commons.service.SmarthomeJobIntentService;
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener;
import de.meldalio.smarthomeb2c.commons.util.AppDialogController;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelper;
import de.meldalio.smarthomeb2c.commons.view.dialog.NotificationsDialogFragment;
import de.meldalio.smarthomeb2c.messages.fragment.MessageDetailsPagerFragment;
import de.meldalio.smarthomeb2c.messages.fragment.MessagesFragment;
import de.meldalio.smarthomeb2c.networking.LocalGatewayAccess;
import de.meldalio.smarthomeb2c.networking.NetworkManager;
import de.meldalio.smarthomeb2c.openid.localaccess.ActivateLocalAccessActivity;
import de.meldalio.smarthomeb2c.platform.CheckPlatformStateActivity;
import de.meldalio.uikit.CustomToast;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import features.FeatureManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.devicemenu.DeviceRepository;

public abstract class BaseMainActivity extends AppCompatActivity implements GatewayDiscoveryView, ItemUpdateListener, NotificationsDialogFragment.AlarmActionListener, GenericDialogListener, SelectionListener {

    private static final Logger LOGGER = LoggerFactory.getLogger(MainMenuActivity.class);
    /**
     * Created with the activity and reused on every resume: registered for the device-update
     * action in onResume and unregistered in onPause, so it only receives while the activity is
     * resumed.
     */
    private final TaskResultReceiver taskResultReceiver = new TaskResultReceiver();
    @Inject /* package */ CameraManager cameraManager;
    @Inject /* package */ DashboardSync dashboardSync;
    @Inject /* package */ GatewayConnectionManager gatewayConnectionManager;
    @Inject /* package */ BetaStatusUpdater betaStatusUpdater;
    @Inject /* package */ CloudStorageSession cloudStorageSession;
    @Inject /* package */ AlarmSystemManager alarmSystemManager;
    @Inject /* package */ MobileClient mobileClient;
    @Inject /* package */ NetworkManager networkManager;
    @Inject /* package */ PreferencesProvider preferencesProvider;
    @Inject /* package */ DeviceRepository deviceRepository;
    @Inject /* package */ PresenceStateRepository presenceStateRepository;
    @Inject /* package */ NotificationRepository notificationRepository;
    @Inject /* package */ Utils utils;
    @Inject /* package */ GatewayDiscoveryContract gatewayDiscoveryContract;
    @Inject /* package */ FeatureFlags featureFlags;
    @Inject /* package */ DialogHelper dialogHelper;
    @Inject /* package */ AppDialogController appDialogController;
    @Inject /* package */ AlarmController alarmController;
    @Inject /* package */ LayoutConfiguration layoutConfiguration;
    @Inject /* package */ FeatureManager featureManager;
    @Inject /* package */ GatewayConnectionChecker gatewayConnectionChecker;
    @Inject /* package */ FavoritesManager favoritesManager;
    @Inject /* package */ LocalGatewayAccess localGatewayAccess;
    /**
     * Second injected LayoutConfiguration; the back-stack helpers popCloudLoginPreview and
     * popMessagesBack use it for their tablet check, while lockOrientation uses
     * layoutConfiguration.
     */
    @Inject /* package */ LayoutConfiguration paneLayoutConfiguration;
    @Inject /* package */ FcmTokenManager fcmTokenManager;
    @Inject /* package */ UserLoggedIn userLoggedIn;
    @Inject /* package */ MigrationPromptChecker migrationPromptChecker;
    @Inject /* package */ FeatureGate storageManager;
    /**
     * Built in onCreate because its constructor needs injected fields; onResume and onPause rely
     * on onCreate having set it before they register or unregister it.
     */
    private NotificationReceiver notificationReceiver;

    /**
     * Must be registered in onCreate, because AndroidX rejects registerForActivityResult once the
     * activity is started; startTelekomLogin depends on it being set.
     */
    private ActivityResultLauncher<Intent> telekomLoginLauncher;

    /**
     * True only between onStart and onStop; handleGenericBackendErrorEvent drops backend errors
     * while it is false.
     */
    private boolean isStarted;

    /**
     * Success callback for the Completable in switchConnection; nothing follows a successful
     * switch, and the throws clause matches the RxJava Action signature.
     */
    private static void noOp() throws Exception {
    }

    /**
     * Reacts only when the message equals this exact text; any other authorization message is
     * dropped without feedback. On a match a toast is shown and ActivateLocalAccessActivity is
     * started with request code 5001.
     */
    private void showAuthorizationError(AuthorizeGatewayIdErrorEvent event) {
        if ("Username or password is incorrect".equals(event.getMessage())) {
            CustomToast.makeText(this, R.string.error_username_password_incorrect, Toast.LENGTH_SHORT).show();
            startActivateLocalAccess();
        }
    }

    /**
     * The first branch tests networkManager.isNetworkAvailable() rather than the observed value,
     * which is only consulted when that check fails. Example: isNetworkAvailable false, observed
     * value false, local reachability true gives a LOCAL switch. blockingFirst waits on the
     * calling thread, here the main thread of the observer, until the reachability stream emits.
     */
    private void handleNetworkChange(boolean networkAvailable) {
        LOGGER.info("handleNetworkChange - internet: {}", networkAvailable);
        if (networkManager.isNetworkAvailable()) { // Check for any connection
            // restart the event service
            restartEventServiceDelayed();

            // Clearing the application's active dialog and dismissing the controller's current one
            // removes an offline or error dialog left from an earlier failure once a connection
            // path is found.
            BraderoApplication.getInstance().setActiveDialog(null);
            utils.getAppDialogController().dismissCurrentDialog(); // Dismiss all leftover dialogs

        } else if (networkAvailable) { //switch to remote connection
            switchConnection(ServiceGatewayConnection.ConnectionType.REMOTE);

            BraderoApplication.getInstance().setActiveDialog(null);
            utils.getAppDialogController().dismissCurrentDialog(); // Dismiss all leftover dialogs

        } else if (localGatewayAccess.getLocalReachability().blockingFirst()) { //switch to local connection
            switchConnection(ServiceGatewayConnection.ConnectionType.LOCAL);

            BraderoApplication.getInstance().setActiveDialog(null);
            utils.getAppDialogController().dismissCurrentDialog(); // Dismiss all leftover dialogs

        } else {
            // Neither a network nor a local gateway is available: the error path waits 200 ms and
            // shows a dialog only if hasInternet is still false then.
            showDashboardErrorDelayed();
        }

        // Runs on every branch, including the error branch. Both widget sizes are refreshed.
        utils.getWidgetUtils().updateSmallWidgets();
        utils.getWidgetUtils().updateBigWidgets();
    }

    /**
     * Error consumer of switchConnection; the failure is only logged at info level, with no retry
     * and no dialog.
     */
    private static void logSwitchConnectionError(ServiceGatewayConnection.ConnectionType connectionType, Throwable error) throws Exception {
        LOGGER.info("cannot switch connection to " + connectionType.name(), error);
    }

    /**
     * Shows the connection error only if this activity is at least started.
     */
    private void showErrorIfStarted() {
        // Needed because this runs 200 ms after being posted; by then the activity may have
        // stopped and no dialog should be shown.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            showDashboardErrorDelayed();
        }
    }

    /**
     * Runs on the plain thread started by invalidateFcmTokenAsync during logout, not on the main
     * thread.
     */
    private void invalidateFcmToken() {
        LOGGER.info("Invalidate FCM token.");
        fcmTokenManager.listenForRefresh();
    }

    /**
     * The isFinishing check skips posting for an activity being torn down; the handler binds to
     * the calling thread's looper, which is the main one when reached through runOnUiThread.
     */
    private void showAuthErrorDelayed(final AuthorizeGatewayIdErrorEvent event) {
        if (!isFinishing()) {
            new Handler().postDelayed(() -> showAuthorizationError(event), 200);
        }
    }

    /**
     * Shows nothing unless hasInternet or the feature manager reports availability. For request
     * code 29 only the negative button has a handler (gateway discovery in
     * onConnectionRetryChoice); positive and neutral presses do nothing.
     */
    private void showOfflineDialog() {
        if (networkManager.hasInternet() || featureManager.isAvailable()) {
            utils.getAppDialogController().showGenericDialogWithCancel(
                    getSupportFragmentManager(),
                    getString(R.string.generic_error_title),
                    getString(R.string.generic_gateway_offline),
                    this,
                    29,
                    R.string.generic_ok,
                    R.string.generic_cancel);
        }
    }

    /**
     * Starts the activity that activates the local access.
     */
    private void startActivateLocalAccess() {
        // Request code 5001 has no case in onActivityResult, so the result of this activity is not
        // acted on here.
        Intent intent = new Intent(this, ActivateLocalAccessActivity.class);
        startActivityForResult(intent, 5001);
    }

    /**
     * Stops background services first, then passes the login code to logout(String), which
     * forwards it to the splash screen as an intent extra.
     */
    private void logoutAndLoginTelekom(String telekomLoginCode) {
        BraderoApplication.getInstance().stopBackgroundServices(true);
        logout(telekomLoginCode);
    }

    /**
     * Handler for the negative button, selected by the dialog's request code; codes not listed
     * here do nothing. For code 7 without internet the same code-7 dialog is shown again, so the
     * user can keep retrying; with internet the dashboard fetch is delayed by 4 s.
     */
    private void onConnectionRetryChoice(int requestCode) {
        if (requestCode == 7) {
            if (!networkManager.hasInternet()) {
                utils.getSentryHelper().addBreadcrumb(getString(R.string.crashreport_activity_showinternetconerror));
                utils.getAppDialogController().showGenericDialogWithCancel(
                        getSupportFragmentManager(),
                        getString(R.string.generic_error_headline),
                        getString(R.string.crashreport_activity_showinternetconerror),
                        this,
                        7,
                        R.string.emergency_button_state_switch_boxoff_abort_reconnect,
                        R.string.generic_close);
            } else {
                // delay the next refresh request
                new Handler().postDelayed(this::refreshDashboard, 4 * 1000);
            }
        } else if (requestCode == 4 || requestCode == 36) {
            // Codes 4 and 36 fetch immediately, with no delay and no internet check.
            dashboardSync.fetchDashboardInfo(TaskType.UPDATE_DASHBOARD_INFO, false);
        } else if (requestCode == 20
                || requestCode == 11
                || requestCode == 12
                || requestCode == 40
                || requestCode == 41
                || requestCode == 42
                || requestCode == 46
                || requestCode == 47
                || requestCode == 38) {
            // Despite the name this only starts the gateway connector asynchronously (see
            // navigateToDashboard).
            navigateToDashboard();
        } else if (requestCode == 29) {
            // Discovery is started on both the discovery contract and the connection checker.
            gatewayDiscoveryContract.discoverGateways();
            gatewayConnectionChecker.startGatewayDiscovery();
        } else if (requestCode == 39 || requestCode == 44) {
            // Logs out with the by-user flag, so the error-manager logout event is tracked.
            logout(true);
        }
    }

    /**
     * Only result code 3 counts as success; RESULT_OK (-1) and RESULT_CANCELED (0) both fall into
     * the log-only branch.
     */
    private void onTelekomLoginResult(ActivityResult result) {
        if (result.getResultCode() == 3) {
            handleTelekomLoginResult(result.getData());
        } else {
            LOGGER.info("Non federated account. Telekom login failed or canceled");
        }
    }

    /**
     * Handler for the neutral button. For the listed codes the switch to LOCAL happens only if
     * reachability emits true, but evaluateLocalConnection runs in either case. Code 20, for
     * example, is absent, so a neutral press on that dialog does nothing.
     */
    private void onLocalConnectChoice(int requestCode) {

        if (requestCode == 11
                || requestCode == 12
                || requestCode == 40
                || requestCode == 41
                || requestCode == 42
                || requestCode == 46
                || requestCode == 47
                || requestCode == 38) {
            if (localGatewayAccess.getLocalReachability().blockingFirst()) {
                switchConnection(ServiceGatewayConnection.ConnectionType.LOCAL);
            }
            gatewayConnectionChecker.evaluateLocalConnection();
        }
    }

    /**
     * The breadcrumb is recorded at once, while the dialog follows after 200 ms; showOfflineDialog
     * then applies its own internet/feature condition.
     */
    private void showGatewayOfflineDialog() {
        if (!isFinishing()) {
            utils.getSentryHelper().addBreadcrumb(getString(R.string.generic_gateway_offline));
            new Handler().postDelayed(this::showOfflineDialog, 200);
        }
    }

    /**
     * A bare thread keeps logout from waiting on the token step; the thread is not tied to the
     * activity lifecycle and outlives finish().
     */
    private void invalidateFcmTokenAsync() {
        new Thread(this::invalidateFcmToken).start();
    }

    /**
     * Handler for the positive button, selected by request code. Code 1 clears the active dialog,
     * then after 200 ms shows the error path without internet, or after 2 s restarts the event
     * service with internet.
     */
    private void onPositiveButton(int requestCode) {

        if (requestCode == 1) {
            BraderoApplication.getInstance().setActiveDialog(null);
            if (!networkManager.hasInternet()) {
                new Handler().postDelayed(this::showDashboardErrorDelayed, 200);
            } else {
                new Handler().postDelayed(this::restartEventServiceDelayed, 2 * 1000);
            }
        } else if (requestCode == 7
                || requestCode == 46
                || requestCode == 5
                || requestCode == 4
                || requestCode == 36
                || requestCode == 20
                || requestCode == 31) {
            // Every code in this group ends in a by-user logout, which stops background services
            // and finishes the activity.
            logout(true);
        } else if (requestCode == 43) {
            navigateToDashboard();
        } else if (requestCode == 3) {
            logout(true);
            // logout has already started the splash screen and called finish(); the market URL for
            // this package is opened afterwards from the same instance.
            utils.getWebUtils().openUrl(this, "market://details?id=" + this.getPackageName());
        } else if (requestCode == 11) {
            utils.getAnalyticsTracker().trackEvent("logout:logoutByUserFromLocalConnectDialog");
            // Tracks its own analytics event and calls logout(false), so the error-manager logout
            // event is not tracked as well.
            logout(false);
        } else if (requestCode == 45) {
            utils.getDialogHelper().dismissDialog();
        } else if (requestCode == 39) {
            // Unlike the neutral path in onLocalConnectChoice, this switches to LOCAL without
            // checking local reachability first.
            switchConnection(ServiceGatewayConnection.ConnectionType.LOCAL);
        }
    }

    private void restartEventService() {
        LOGGER.debug("DEBUG restoring EventService since app gets back to foreground!");
        // When startSmarthomeService returns false the dashboard info is fetched directly instead,
        // so data is still refreshed.
        if (!SmarthomeJobIntentService.startSmarthomeService()) {
            dashboardSync.fetchDashboardInfo(TaskType.UPDATE_DASHBOARD_INFO, false);
        }
    }

    private void openUrlInBrowser(String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(url));
        startActivity(browserIntent);

    }

    /**
     * Target of the 4 s delayed retry in onConnectionRetryChoice; it uses the same fetch arguments
     * as the other dashboard refreshes.
     */
    private void refreshDashboard() {
        dashboardSync.fetchDashboardInfo(TaskType.UPDATE_DASHBOARD_INFO, false);
    }

    private void retryNetworkCheck() {
        // Internet is re-checked when the delayed call fires; if it came back during the 200 ms,
        // nothing is shown.
        if (!networkManager.hasInternet()) {
            // With the feature available, the box-not-reachable error goes through
            // BackendErrorHandler; otherwise the plain no-internet dialog is used.
            if (featureManager.isAvailable()) {
                showBoxNotReachableDialog();
            } else {
                utils.getAppDialogController().showNoInternetConnectionDialog(getSupportFragmentManager(), this);
            }
        }
    }

    private void scheduleLocalAccessCheck() {
        new Handler().postDelayed(this::retryNetworkCheck, 200);
    }

    private void openLink(String link) {
        // URLs accepted by isAllowedUrl open in the in-app WebviewActivity; all others go to an
        // external ACTION_VIEW intent.
        if (utils.getWebUtils().isAllowedUrl(link)) {
            openWebView(link);
        } else {
            openUrlInBrowser(link);
        }
    }

    private void openWebView(String url) {
        startActivity(WebviewActivity.createUrlIntent(this, url));
    }

    /**
     * Pops up the camera cloud login preview (Either on a single pane or the master view of the multi pane version)
     * @return true if a preview is in the backstack
     */
    private boolean popCloudLoginPreview() {
        boolean result = false;

        // Only the fragment currently in the activity_content container is inspected.
        var currentFragmentInBackStack = getSupportFragmentManager().findFragmentById(R.id.activity_content);

        // An overview already on top returns true in any layout, and the caller then shows nothing
        // more.
        if (currentFragmentInBackStack instanceof CameraOverviewFragment) {
            // multi pane design - the overview is already shown
            result = true;
        } else if (!paneLayoutConfiguration.isTabletLayout() && currentFragmentInBackStack instanceof CloudStorageLoginPreviewFragment) {
            // narrow layout - pop the preview and navigate to the overview
            getSupportFragmentManager().popBackStack();
            // Two back-stack entries are popped; popBackStack is asynchronous, so both pops are
            // queued and run after this method returns. On a tablet layout with the preview on
            // top, false is returned and the caller shows the camera selection instead.
            getSupportFragmentManager().popBackStack();
            result = true;
        }

        return result;
    }

    private void handleTelekomLoginResult(Intent data) {
        // Null result data does nothing; a missing code extra is passed on as null, which then
        // matches the plain logout case.
        if (data != null) {
            String code = data.getStringExtra("telekom.login.code");
            LOGGER.info("Telekom login successful. Logout and login with telekom login");
            logoutAndLoginTelekom(code);
        }
    }

    @SuppressLint("CheckResult")
    private void switchConnection(ServiceGatewayConnection.ConnectionType connectionType) {
        // Runs mobileClient.switchConnection on an io thread, since callers include the
        // main-thread network observer and dialog handlers. The returned Disposable is not kept,
        // so the switch is not cancelled with the activity.
        Completable
                .fromAction(() -> switchGatewayConnection(connectionType))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(BaseMainActivity::noOp,
                        e -> logSwitchConnectionError(connectionType, e));
    }

    private void logout(String telekomLoginCode) {
        // User session and cloud storage session are cleared before the widgets are updated, so
        // the widgets are redrawn from the logged-out state.
        userLoggedIn.clear();
        cloudStorageSession.logout();
        preferencesProvider.remove("show_cloud_login_popup");

        utils.getWidgetUtils().updateBigWidgets();
        utils.getWidgetUtils().updateSmallWidgets();

        // Favorites, device and presence repositories and alarm profiles are reset so a following
        // login starts without data from this account.
        favoritesManager.reset();
        deviceRepository.reset();
        presenceStateRepository.clear();

        alarmSystemManager.resetProfiles();
        SmarthomeJobIntentService.stopSmarthomeService();
        // delete FCM token
        invalidateFcmTokenAsync();

        // The splash screen always receives the logout flag; the login code extra is null for
        // ordinary logouts and set only by logoutAndLoginTelekom.
        Intent splashIntent = new Intent(this, SplashScreenActivity.class);
        splashIntent.putExtra("extra_logout", true);
        splashIntent.putExtra("show_telekom_login_after_logout", telekomLoginCode);

        startActivity(splashIntent);
        // finish() does not end this method's callers; code after a logout call still runs on the
        // finishing instance.
        finish();
    }

    /**
     * Pops back to the message list (the notification pane that displays messages).
     * Works in single pane and multi pane configuration.
     *
     * @return true if the message list is shown or was popped back to.
     */
    private boolean popMessagesBack() {
        // Message list on top returns true without change; on a narrow layout a details pager on
        // top is popped once to reveal the list below; every other case, including details on a
        // tablet layout, returns false so the caller pushes the list.
        final Fragment currentFragment;
        boolean backAgainPerformed = false;

        currentFragment = getSupportFragmentManager().findFragmentById(R.id.activity_content);
        if (currentFragment instanceof MessagesFragment) {
            backAgainPerformed = true;
        } else if (!paneLayoutConfiguration.isTabletLayout()) {
            if (currentFragment instanceof MessageDetailsPagerFragment) {
                getSupportFragmentManager().popBackStack();// List -> Detail(top)
                backAgainPerformed = true;
            }
        }
        return backAgainPerformed;
    }

    private void navigateToDashboard() {
        // No fragment or activity is opened here; only the gateway connector is started
        // asynchronously.
        gatewayConnectionManager.startConnectorAsync();
    }

    private void showDashboardError() {
        utils.getSentryHelper().addBreadcrumb(getString(R.string.generic_gateway_offline));
        // Same code-29 dialog as showOfflineDialog, but shown without its internet/feature
        // condition.
        utils.getAppDialogController().showGenericDialogWithCancel(
                getSupportFragmentManager(),
                getString(R.string.generic_error_title),
                getString(R.string.generic_gateway_offline),
                this,
                29,
                R.string.generic_ok,
                R.string.generic_cancel);
    }

    private void startPlatformCheck() {
        if (!isFinishing()) {
            // The result comes back in onActivityResult under 102: RESULT_OK fetches the
            // dashboard, and any other result, including a back press, logs out.
            startActivityForResult(new Intent(this, CheckPlatformStateActivity.class), 102);
            utils.getSentryHelper().addBreadcrumb(getString(R.string.generic_platform_check_failed));
        }
    }

    private void switchGatewayConnection(ServiceGatewayConnection.ConnectionType connectionType) throws Exception {
        // Declared to throw so it fits Completable.fromAction; any exception reaches
        // logSwitchConnectionError.
        mobileClient.switchConnection(connectionType);
    }

    @Override
    public void onDismissRequested(String messageId, boolean isAlarm) {
        // Only an alarm message deactivates the alarm and is tracked as a false alarm; the
        // notification is cancelled in both cases.
        if (isAlarm) {
            alarmSystemManager.deactivateAlarm();
            utils.getAnalyticsTracker().trackEvent("message:falsealarm");
        }
        utils.getNotificationHelperInstance().cancelNotification(messageId);
    }

    public void startTelekomLogin() {
        LOGGER.info("Non federated account. Telekom login screen requested");
        Intent intent = new Intent(this, TelekomLoginActivity.class);
        intent.putExtra("keep.login.session", true);
        // The result is delivered to onTelekomLoginResult through the launcher registered in
        // onCreate.
        telekomLoginLauncher.launch(intent);
    }

    protected void requestDetailInfo() {
        // The event service restart is posted for 1 s later, so the detail sync starts before the
        // restart runs.
        restartEventServiceDelayed();
        dashboardSync.syncDetailInfo(TaskType.GET_DETAIL_INFO, true);
    }

    protected void showLocalConnectError(String homeBaseName) {
        utils.getSentryHelper().addBreadcrumb(getString(R.string.crashreport_startlocalconnect));
        // Code-20 dialog: positive logs out by user, negative starts the gateway connector, and
        // neutral does nothing because 20 is not in the local-connect list.
        utils.getAppDialogController().showGenericDialogWithCancel(
                getSupportFragmentManager(),
                getResources().getString(R.string.generic_error_headline),
                getString(R.string.crashreport_startlocalconnect, homeBaseName),
                this,
                20,
                R.string.localconnect_error_login_button,
                R.string.generic_close);
    }

    protected void handleConnectionError(String message) {

        // The order of the checks matters: the auth message logs out only on a remote connection,
        // "local_not_possible" shows the code-29 dialog on any connection, and the local-access
        // screen opens only for other messages on a local connection. Other messages on a remote
        // connection are ignored.
        if (this.mobileClient.getServiceGatewayConnection() instanceof RemoteServiceGatewayConnectionImpl
                && "auth_exception_switch_conn".equals(message)) {
            logout(false);
        } else if ("local_not_possible".equals(message)) {

            utils.getSentryHelper().addBreadcrumb(getString(R.string.generic_gateway_offline));
            utils.getAppDialogController().showGenericDialogWithCancel(
                    getSupportFragmentManager(),
                    getString(R.string.generic_error_title),
                    getString(R.string.generic_gateway_offline),
                    this,
                    29,
                    R.string.generic_ok,
                    R.string.generic_cancel);
        } else if (this.mobileClient.getServiceGatewayConnection() instanceof LocalServiceGatewayConnection) {
            new Thread(this::startActivateLocalAccess).start();
        }
    }

    protected void showLoginErrorDialog(final String homeBaseName) {
        utils.getSentryHelper().addBreadcrumb(getString(R.string.crashreport_startlocalconnect));
        // Shows the same code-20 dialog as showLocalConnectError, so its buttons behave the same.
        utils.getAppDialogController().showGenericDialogWithCancel(
                getSupportFragmentManager(),
                getResources().getString(R.string.generic_error_headline),
                getString(R.string.crashreport_startlocalconnect, homeBaseName),
                this,
                20,
                R.string.localconnect_error_login_button,
                R.string.generic_close);
    }

    protected void showLoginErrorRetryDialog(final String homeBaseName) {
        utils.getSentryHelper().addBreadcrumb(getString(R.string.crashreport_startlocalconnect));
        // Shows the same code-20 dialog as showLocalConnectError and showLoginErrorDialog.
        utils.getAppDialogController().showGenericDialogWithCancel(
                getSupportFragmentManager(),
                getResources().getString(R.string.generic_error_headline),
                getString(R.string.crashreport_startlocalconnect, homeBaseName),
                this,
                20,
                R.string.localconnect_error_login_button,
                R.string.generic_close);
    }

    protected void showUpdateErrorDialog() {
        utils.getSentryHelper().addBreadcrumb(getString(R.string.crashreport_vermittlercomm));
        // A confirm dialog with code 3: its only button logs out by user and then opens the market
        // URL for this package.
        utils.getAppDialogController().showGenericDialogWithConfirm(getSupportFragmentManager(),
                "",
                getString(R.string.crashreport_vermittlercomm),
                this,
                3,
                R.string.btnOk);
    }

    @Override
    public void showGateways(ArrayList<String> gateways) {
        // Discovery results are handed straight to showGatewaySelection, which skips them while
        // finishing.
        showGatewaySelection(gateways);
    }

    @Override
    public void onNotificationAction(String id, String title, String text, String link) {
        // Open link in browser
        if (!TextUtils.isEmpty(link)) {
            openLink(link);
            return;
        }

        // open message list, but care for the dialog stack
        if (!popMessagesBack()) {
            // no message list on top: push it on the dialog stack
            utils.getSelectionDialogs().showMessageListReplacing(getSupportFragmentManager(), false);
        }
    }

    protected void onResumeRefresh() {
        // Subclasses call this on resume; it only schedules the event service restart 1 s later.
        restartEventServiceDelayed();
    }

    protected void requestDetailInfoAfterError() {
        // Unlike requestDetailInfo, no event service restart is scheduled.
        dashboardSync.syncDetailInfo(TaskType.GET_DETAIL_INFO, true);
    }

    public void restartEventServiceDelayed() {
        // The handler is bound to the main looper explicitly, so background callers still get
        // restartEventService on the main thread, 1 s later.
        new Handler(Looper.getMainLooper()).postDelayed(this::restartEventService, 1 * 1000);
    }

    public void lockOrientation() {
        // Tablet layouts lock to sensor landscape and all others to sensor portrait; the flag is
        // stored so isOrientationLocked reports true afterwards.
        setRequestedOrientation(
                layoutConfiguration.isTabletLayout() ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                        : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        preferencesProvider.putBoolean("orientationLocked", true);
    }

    protected void showDashboardErrorDelayed() {
        try {
            // Posts to the UI thread, which then waits 200 ms in scheduleLocalAccessCheck; an
            // IllegalStateException while posting is swallowed so callers need no handling.
            runOnUiThread(this::scheduleLocalAccessCheck);
        } catch (IllegalStateException e) {
            // do nothing here
        }
    }

    protected void showNotReachable() {
        utils.getSentryHelper().addBreadcrumb(getString(R.string.crashreport_activity_showinternetconerror));
        // Code-7 dialog: positive logs out by user, negative runs the internet retry in
        // onConnectionRetryChoice, and neutral does nothing.
        utils.getAppDialogController().showGenericDialogWithCancel(
                getSupportFragmentManager(),
                getString(R.string.generic_error_headline),
                getString(R.string.crashreport_activity_showinternetconerror),
                this,
                7,
                R.string.emergency_button_state_switch_boxoff_abort_reconnect,
                R.string.generic_close);
    }

    public void logout(final boolean logoutByUser) {
        // Background services are stopped before the shared logout steps; the analytics event is
        // tracked after logout(String) has already called finish().
        BraderoApplication.getInstance().stopBackgroundServices(true);
        logout((String) null);
        if (logoutByUser) {
            utils.getAnalyticsTracker().trackEvent("logout:logoutByUserFromErrorManager");
        }

    }

    protected void showErrorAsync() {
        // Background callers use this so the dialog code runs on the UI thread.
        runOnUiThread(this::showGatewayOfflineDialog);
    }

    protected void showBoxNotReachableDialog() {
        // A new BackendErrorHandler is built for each call, with this activity as its context and
        // dialog listener.
        BackendErrorHandler handler = new BackendErrorHandler(this, utils, gatewayConnectionChecker);
        handler.handleError(BackendError.SCOPE_BOX_NOT_REACHABLE, this);
    }

    @Override
    public void onSelected(String gatewayId) {
        // The gateway id is set on the client before the notification check and the connection
        // mode change that follow.
        this.mobileClient.setGatewayId(gatewayId);
        this.notificationRepository.checkGateway();
        gatewayConnectionManager.setConnectionMode(true);
    }

    @Override
    public void onDetailsRequested(String messageId) {
        // The current dialog is popped and the notification cancelled before deciding between the
        // camera overview and the camera selection.
        utils.getDialogHelper().popDialog();
        utils.getNotificationHelperInstance().cancelNotification(messageId);
        if (!popCloudLoginPreview()) {
            List<DeviceModel> deviceModelList = this.cameraManager.getCameras();
            utils.getSelectionDialogs().showCameraSelection(this, getSupportFragmentManager(), deviceModelList, false, false);
        }
    }

    protected void handleAuthorizeGatewayIdErrorEvent(AuthorizeGatewayIdErrorEvent event) {
        // Only with internet is the authorization toast path tried, on the UI thread after 200 ms;
        // without internet the generic error path runs instead.
        if (networkManager.hasInternet()) {
            try {
                runOnUiThread(() -> showAuthErrorDelayed(event));
            } catch (IllegalStateException e) {
                LOGGER.debug("ignored", e);
            }
        } else {
            showDashboardErrorDelayed();
        }
    }

    protected void handleGenericBackendErrorEvent(BackendErrorEvent event) {

        // No network at all gives the delayed error path; with a network, errors arriving while
        // the activity is stopped are dropped.
        if (!networkManager.isNetworkAvailable()) {
            showDashboardErrorDelayed();
        } else if (isStarted) {
            BackendErrorHandler handler = new BackendErrorHandler(this, utils, gatewayConnectionChecker);
            handler.handleError(event.getBackendError(), this);
        }
    }

    protected void handleUpdateDashboardInfoErrorEvent(UpdateDashboardInfoErrorEvent event) {
        utils.getSentryHelper().addBreadcrumb(event.getMessage());
        if (networkManager.isNetworkAvailable()) {
            // On a local connection the error only switches the connection mode off; no dialog is
            // shown.
            if (this.mobileClient.getServiceGatewayConnection() instanceof LocalServiceGatewayConnection) {
                LOGGER.debug("handleUpdateDashboardInfoErrorEvent");
                gatewayConnectionManager.setConnectionMode(false);
            } else if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                // "invalid_grant" logs out without the by-user flag; any other message shows the
                // plugin-request backend error, and only while the activity is at least started.
                if ("invalid_grant".equals(event.getMessage())) {
                    logout(false);
                } else {
                    BackendErrorHandler handler = new BackendErrorHandler(this, utils, gatewayConnectionChecker);
                    handler.handleError(BackendError.SCOPE_PLUGIN_REQUEST, this);
                }
            }
        } else {
            LOGGER.debug("handleUpdateDashboardInfoErrorEvent, NO INTERNET");
            if (!isFinishing()) {
                // The 200 ms delay is followed by a second lifecycle check in showErrorIfStarted.
                new Handler().postDelayed(this::showErrorIfStarted, 200);
            }
        }
    }

    protected void showCheckDeviceDialog() {
        utils.getSentryHelper().addBreadcrumb(getString(R.string.crashreport_vermittlercomm_checkdevices));
        // Code-4 dialog: positive logs out by user, negative fetches dashboard info at once, and
        // neutral does nothing.
        utils.getAppDialogController().showGenericDialogWithCancel(
                getSupportFragmentManager(),
                "",
                getString(R.string.crashreport_vermittlercomm_checkdevices),
                this,
                4,
                R.string.localconnect_error_login_button,
                R.string.generic_close);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These are activity request codes, separate from the dialog request codes handled in
        // onDialogButton; other codes, such as 5001, are ignored.
        switch (requestCode) {
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    // With RESULT_OK the data intent is read without a null check; the credentials
                    // are used only when internet is available.
                    String username = data.getStringExtra("username_extra");
                    String password = data.getStringExtra("password_extra");
                    if (networkManager.hasInternet()) {
                        gatewayConnectionManager.authorize(username, password);
                    } else {
                        new Handler().postDelayed(this::showDashboardErrorDelayed, 200);
                    }
                }
                break;
            case 102:
                if (Activity.RESULT_OK == resultCode) {
                    // platform check passed - start the dashboard
                    dashboardSync.fetchDashboardInfo(TaskType.UPDATE_DASHBOARD_INFO, false);
                } else {
                    logout(false);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come first: lockOrientation and the receiver constructor below read
        // injected fields.
        BraderoApplication.getInstance().getServiceComponent().injectCommonsUi(this);
        lockOrientation(); // after injection

        // registered in onResume() and unregistered in onPause()
        this.notificationReceiver = new NotificationReceiver(
                getSupportFragmentManager(),
                this,
                this,
                preferencesProvider,
                dialogHelper,
                alarmController,
                appDialogController);

        // network state listener
        networkManager.getNetworkState().observe(this, this::handleNetworkChange);

        this.telekomLoginLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onTelekomLoginResult);
    }

    @Override
    protected void onPause() {
        // Both receivers are unregistered before super.onPause, matching their registration in
        // onResume.
        unregisterReceiver(this.notificationReceiver);
        unregisterReceiver(taskResultReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // receivers are registered here and removed when pausing
        IntentFilter displayMessageIntentFilter = new IntentFilter("de.meldalio.smarthomeb2c.DISPLAY_MESSAGE");
        IntentFilter smarthomeUpdateIntentFilter = new IntentFilter("de.meldalio.smarthome.UPDATE_DEVICE");

        // RECEIVER_NOT_EXPORTED keeps other apps from delivering these actions to the receivers.
        ContextCompat.registerReceiver(this, this.notificationReceiver, displayMessageIntentFilter, RECEIVER_NOT_EXPORTED);

        ContextCompat.registerReceiver(this, taskResultReceiver, smarthomeUpdateIntentFilter, RECEIVER_NOT_EXPORTED);

        Intent intent = getIntent();
        // A launch intent marked as a notification is rebroadcast once; clearing the intent stops
        // a later resume from repeating it, and the null check covers that case.
        if (intent != null && intent.getBooleanExtra("notification", false)) {
            utils.getNotificationHelperInstance().broadcastMessage(intent.getExtras());
            //mark as processed and remove
            setIntent(null);
        }
    }

    /**
     * super is not called, so neither view nor fragment state is written into the bundle.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // state is intentionally not saved
    }

    @Override
    protected void onStart() {
        // Set before super.onStart so handlers reached during start already see the started state.
        isStarted = true;
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Cleared before super.onStop so backend errors are dropped from this point on.
        isStarted = false;
        super.onStop();
    }

    @Override
    public void showEmptyState() {
        // Handled like the plugin-request error in handleUpdateDashboardInfoErrorEvent.
        BackendErrorHandler handler = new BackendErrorHandler(this, utils, gatewayConnectionChecker);
        handler.handleError(BackendError.SCOPE_PLUGIN_REQUEST, this);
    }

    @Override
    public void onDialogButton(int requestCode, ButtonType action) {
        // Every dialog created with this activity as listener reports here; the request code picks
        // the action and the button type picks the handler. Neutral and negative presses are
        // tracked before dispatch.
        switch (action) {
            case POSITIVE_BUTTON:
                onPositiveButton(requestCode);
                break;
            case NEUTRAL_BUTTON:
                utils.getAnalyticsTracker().trackEvent("connect:locally");
                onLocalConnectChoice(requestCode);
                break;
            case NEGATIVE_BUTTON:
                utils.getAnalyticsTracker().trackEvent("connect:retry");
                onConnectionRetryChoice(requestCode);
                break;
            default:
                break;
        }
    }

    protected void enableDataRefresh() {
        // Same connection-mode call as onSelected, without changing the gateway id.
        gatewayConnectionManager.setConnectionMode(true);
    }

    public boolean isOrientationLocked() {
        // Defaults to true when nothing is stored, matching the lock applied in onCreate.
        return preferencesProvider.getBoolean("orientationLocked", true);
    }

    public void unlockOrientation() {
        // Clears both the requested orientation and the stored flag, so isOrientationLocked
        // returns false afterwards.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        preferencesProvider.putBoolean("orientationLocked", false);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh only restarts the gateway connector; it does not fetch dashboard info
        // directly.
        navigateToDashboard();
    }

    protected void checkAndShowDashboardError() {
        // With internet the code-29 dialog is shown at once on the UI thread; without it the
        // delayed no-internet or box-not-reachable path runs.
        if (networkManager.hasInternet()) {
            runOnUiThread(this::showDashboardError);
        } else {
            showDashboardErrorDelayed();
        }
    }

    protected void startPlatformCheckAsync() {
        // Lets background callers start the platform check on the UI thread; startPlatformCheck
        // itself skips a finishing activity.
        runOnUiThread(this::startPlatformCheck);
    }

    public void showGatewaySelection(ArrayList<String> gateways) {
        // Skipped while finishing, so no dialog is attached to an activity being torn down.
        if (!isFinishing()) {
            utils.getAppDialogController().showLocalHomebaseDialog(getSupportFragmentManager(), gateways, this);
        }
    }

    @Override
    public void onPrimaryActionRequested(String messageId) {
        // Same as the link-less path of onNotificationAction, but the current dialog is popped and
        // the notification cancelled first.
        utils.getDialogHelper().popDialog();
        utils.getNotificationHelperInstance().cancelNotification(messageId);
        if (!popMessagesBack()) {

            utils.getSelectionDialogs().showMessageListReplacing(getSupportFragmentManager(), false);
        }
    }

    protected void onUserAuthorizationError() {
        // Log out user and revoke push notification token to stop receiving push messages
        utils.getSentryHelper().addBreadcrumb("CheckUserAuthorizationErrorEvent");
        // logout(false) skips the by-user analytics event but runs every other logout step.
        logout(false);
    }

}
