/*
 * Settings screen for how the app reaches the gateway: a switch in the help section requests a
 * local connection, and a button opens the system's mobile-data settings. onCreate injects the
 * fields and registers with the event bus, onCreateView binds views and listeners, and onDestroy
 * disposes subscriptions and unregisters. Turning the switch on starts a local switch-over through
 * the gateway service only when no remote route exists and a local token is present; every other
 * case opens the local-access activation screen. After that, bus events and the mobile client's
 * current connection type drive the switch, always through setSwitchState with the listener muted.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.resources.AppStyles;
import app.resources.LayoutIds;
import resources.ResourceIds;
import resources.StringIds;

import app.di.storage.BetaStatusUpdater;

import com.squareup.otto.Subscribe;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.bradero.client.LocalServiceGatewayConnection;
import com.squareup.otto.Bus;

import de.meldalio.networking.MobileClient;
import de.meldalio.smarthome.android.event.error.connectivity.CheckLocalConnectionErrorEvent;
import de.meldalio.smarthome.android.event.error.connectivity.SwitchConnectionErrorEvent;
import de.meldalio.smarthome.android.event.success.authentication.AuthorizeGatewayIdSuccessEvent;
import de.meldalio.smarthome.android.event.success.authentication.SwitchConnectionSuccessEvent;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.business.api.GatewayConnectionManager;
import de.meldalio.smarthomeb2c.commons.help_section.HelpSectionView;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.AppScreenNavigator;
import de.meldalio.smarthomeb2c.commons.util.ConfigStrings;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.networking.CompositeOAuth2TokenSource;
import de.meldalio.smarthomeb2c.networking.LocalGatewayAccess;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import kotlin.Unit;

import connectivity.ConnectivityChecker;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;



public class NetworkSettingsFragment extends BaseFragment {

    // fallback settings screens for mobile data usage
    private static final ComponentName[] DATA_USAGE_COMPONENTS = {
            new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"),
            new ComponentName("com.android.phone", "com.android.phone.settings.MobileNetworkSettings")
    };

    @Inject
    Bus bus;

    @Inject
    NetworkManager networkManager;

    @Inject
    PreferencesProvider preferences;

    @Inject
    ConfigStrings statusReporter;

    @Inject
    OkHttpClient httpClient;

    @Inject
    MobileClient mobileClient;

    @Inject
    GatewayConnectionManager gatewayService;

    @Inject
    AppScreenNavigator activityHelper;

    @Inject
    ConnectivityChecker connectivityChecker;

    @Inject
    BetaStatusUpdater localModeController;

    @Inject
    Utils utils;

    @Inject
    RxUtils rxUtils;

    /**
     * Consulted only through hasLocalToken; without a local token the switch cannot start a local
     * connection.
     */
    @Inject
    CompositeOAuth2TokenSource localNetworkState;

    /**
     * Holds the local-connection subscription so onDestroy can cancel it before its callbacks
     * touch a destroyed view.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    // widgets
    private Toolbar toolbar;
    private HelpSectionView helpSection;
    /**
     * Gate for onSwitchChanged, false only while setSwitchState changes the switch, so
     * programmatic changes are never treated as user input.
     */
    private boolean listenerEnabled;


    private void initListeners() {
        toolbar.setNavigationOnClickListener(v -> requireActivity().onBackPressed());
        // The listener type expects a Kotlin Unit result, which is why onSwitchChanged returns
        // Unit.INSTANCE on every path.
        helpSection.setOnCheckChangedListener((buttonView, isChecked) -> onSwitchChanged(buttonView, isChecked));
    }

    private void bindViews(View rootView) {
        toolbar = rootView.findViewById(ResourceIds.toolbar);

        TextView title = rootView.findViewById(ResourceIds.toolbar_header);
        title.setText(StringIds.settings_detailsheader_connectiontogateway);

        helpSection = rootView.findViewById(ResourceIds.local);

        rootView.findViewById(ResourceIds.button_mobile_data).setOnClickListener(NetworkSettingsFragment.this::openDataSettings);

        // Initial switch position: on only when the mobile client's current connection is a
        // LocalServiceGatewayConnection.
        updateSwitchStateLocal();
    }

    private boolean isLocalConnection() {
        return localNetworkState.hasLocalToken();
    }

    private boolean isRemoteAvailable()  {
        // Remote counts as available only with internet and when the checker is not in local-only
        // mode; with no internet at all this is false.
        return networkManager.hasInternet() && !connectivityChecker.isLocalOnly();
    }


    private void updateSwitchStateLocal() {
        setSwitchState(mobileClient.getServiceGatewayConnection() instanceof LocalServiceGatewayConnection);
    }

    private void onConnectSuccess() {
        helpSection.toggleProgressBar(false);
    }

    private void onConnectError(Throwable throwable)  {
        helpSection.toggleProgressBar(false);

        showConnectionFailure();
    }

    private Unit onSwitchChanged(CompoundButton buttonView, Boolean isChecked) {

        if(!listenerEnabled) {
            return Unit.INSTANCE;
        }

        // Example: switching on with no internet and a local token present leads to connectLocal.
        // The same without a token, or with internet and not local-only, opens the activation
        // screen and turns the switch back off.
        if(isChecked) {
            if(isRemoteAvailable()) {
                showConnectionFailure();
            } else {
                // local
                if (!isLocalConnection()) {
                    showConnectionFailure();
                } else {
                    disposables.add(connectLocal());
                }
            }
        } else {
            if(getActivity() == null) {
                return Unit.INSTANCE;
            }
            // Turning off is handed to the UI thread, and skipped when the fragment is no longer
            // attached to an activity.
            getActivity().runOnUiThread(() -> onSwitchDisabled());
        }
        return Unit.INSTANCE;

    }

    private void onSwitchDisabled()  {
        // With internet, the gateway service is asked to leave local mode. Without internet, the
        // switch is forced back on and a dialog is shown, unless the activity is already
        // finishing.
        if(networkManager.hasInternet()) {
            gatewayService.setConnectionMode(false);
        } else {
            if (getActivity() != null && !getActivity().isFinishing()) {
                setSwitchState(true);
                showNoInternetDialog();
            }
        }
    }

    private void showNoInternetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragmentActivity, AppStyles.Theme_AppCompat_Light_Dialog);
        builder.setTitle(StringIds.alertview_gatewayconnectionproblems_header);
        builder.setMessage(StringIds.alertview_gatewayconnectionproblems_message);
        builder.setPositiveButton(StringIds.general_ok, null);
        builder.show();
    }

    private void showConnectionFailure() {
        // Opens the activation screen for local access, then resets the switch off without
        // re-entering onSwitchChanged.
        activityHelper.startActivateLocalAccess(getActivity());
        setSwitchState(false);
    }

    private void setSwitchState(boolean enabled) {
        // Muting the listener around the change matters: otherwise setting the switch on here
        // would re-run onSwitchChanged and could start another connection attempt or activation
        // screen.
        listenerEnabled = false;
        helpSection.setSwitchState(enabled);
        listenerEnabled = true;
    }

    private Disposable connectLocal() {
        // Shows progress, runs the switch on the io scheduler and delivers the result on the main
        // thread, where both callbacks hide the progress bar; the error path also resets the
        // switch and opens the activation screen.
        helpSection.toggleProgressBar(true);
        return gatewayService.switchConnectionAsync(LocalGatewayAccess.ConnectionMode.LOCAL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onConnectSuccess, this::onConnectError);
    }

    @NotNull
    private Intent createDataUsageIntent() {
        final Intent intent = new Intent(Settings.ACTION_DATA_USAGE_SETTINGS);

        return intent;
    }

    private boolean startIfResolvable(PackageManager packageManager, Intent intent) {
        // resolveActivity with MATCH_DEFAULT_ONLY first confirms that a handler exists, so
        // startActivity is never called for an intent nothing can open.
        if(packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            startActivity(intent);
            return true;
        } else {
            return false;
        }
    }

    private void openDataSettings(View button) {
        PackageManager packageManager = button.getContext().getPackageManager();

        // ACTION_DATA_USAGE_SETTINGS exists from API 28 (P). Older devices, or devices where it
        // does not resolve, go to the fallback components in array order, and if none resolves the
        // tap does nothing.
        if(Build.VERSION_CODES.P <= Build.VERSION.SDK_INT) {
            if(startIfResolvable(packageManager, createDataUsageIntent())) {
                return;
            }
        }

        for(ComponentName component : DATA_USAGE_COMPONENTS) {
            Intent intent = new Intent();
            intent.setComponent(component);
            if(startIfResolvable(packageManager, intent)) {
                return;
            }
        }

    }

    @SuppressWarnings("unused")
    @Subscribe
    public void handleAuthorizeGatewayIdSuccessEvent(final AuthorizeGatewayIdSuccessEvent event) {
        if(getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> updateSwitchStateLocal());
        // Beta status is updated right away on the posting thread, while the switch refresh waits
        // for the UI thread.
        localModeController.updateBetaStatus();
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void handleCheckLocalConnectionErrorEvent(final CheckLocalConnectionErrorEvent event) {
        // The event is reported even when the fragment has no activity, because reporting comes
        // before the null check.
        utils.getSentryHelper().captureMessage("CheckLocalConnectionError");
        if(getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> setSwitchOff());
    }

    private void setSwitchOff() {
        setSwitchState(false);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void handleSwitchConnectionErrorEvent(final SwitchConnectionErrorEvent event) {
        utils.getSentryHelper().captureMessage("SwitchConnectionError");
        if(getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> handleLocalNotPossible(event));
    }

    private void handleLocalNotPossible(SwitchConnectionErrorEvent event) {
        if (isVisible() && helpSection != null) {
            // Only the message local_not_possible turns the switch off; other switch errors are
            // reported but leave the switch as it is, as does an invisible fragment.
            if ("local_not_possible".equals(event.getMessage())) {
                setSwitchState(false);
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void handleSwitchConnectionSuccessEvent(final SwitchConnectionSuccessEvent event) {
        if(getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> refreshSwitchState());
    }

    private void refreshSwitchState() {
        // Same check as updateSwitchStateLocal: the switch follows the connection the mobile
        // client now holds.
        setSwitchState(mobileClient.getServiceGatewayConnection() instanceof LocalServiceGatewayConnection);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come first because bus and the other fields are null until it runs.
        BraderoApplication.getInstance().getAppComponent().injectNetworkSettingsFragment(NetworkSettingsFragment.this);


        // Registered for the whole fragment life and paired with unregister in onDestroy.
        bus.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(LayoutIds.fragment_network_settings, container, false);

        bindViews(rootView);
        initListeners();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels a pending local switch-over before the bus stops delivering events.
        disposables.dispose();
        bus.unregister(this);

    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
