/*
 * Screen shown while a gateway is being registered. A presenter receives the serial number and
 * reports the outcome through the view methods, and each of these navigates through the activity's
 * fragment manager. Lifecycle events are forwarded: the bus is registered in onStart and
 * unregistered in onStop, resume and pause are passed on, and the view is unbound in onDestroy.
 * Registration starts in onViewCreated after the view is bound, so the outcome callbacks have a
 * view to reach.
 */
package de.meldalio.smarthomeb2c.activation.gateway.registration;

import dagger.android.support.AndroidSupportInjection;
import resources.R;

import gateway.registration.GatewayRegistrationPresenter;
import gateway.registration.GatewayRegistrationView;

import registration.RegistrationCallbacks;

import android.os.Bundle;
import android.view.View;

import de.meldalio.smarthomeb2c.activation.gateway.OperationInProgressAbstractFragment;
import de.meldalio.smarthomeb2c.commons.util.AppScreenNavigator;

import javax.inject.Inject;

public class GatewayRegistrationFragment extends OperationInProgressAbstractFragment implements GatewayRegistrationView, RegistrationCallbacks {

    public static final String TAG = GatewayRegistrationFragment.class.getSimpleName();

    @Inject
    GatewayRegistrationPresenter<GatewayRegistrationView> presenter;

    @Inject
    AppScreenNavigator navigator;

    /**
     * The serial number is stored under "gateway_id", the same key that onViewCreated reads. If
     * one key changes without the other, onViewCreated passes null to registerGateway.
     */
    public static GatewayRegistrationFragment newInstance(String serialNumber) {
        Bundle arguments = new Bundle();
        arguments.putString("gateway_id", serialNumber);
        GatewayRegistrationFragment fragment = new GatewayRegistrationFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AndroidSupportInjection.inject(this);
    }

    @Override
    public void onDestroy() {
        presenter.unbindView();

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

        presenter.registerBus();
    }

    @Override
    public void onStop() {
        // Unregistered before super.onStop, mirroring onStart, where the bus is registered after
        // super.onStart.
        presenter.unregisterBus();

        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter.bindView(this);
        // Tracking is stopped as soon as the view is bound, before registration begins.
        presenter.stopTracking();

        Bundle arguments = getArguments();
        if (arguments != null) {
            String serialNumber = arguments.getString("gateway_id");
            presenter.registerGateway(serialNumber);
        }
    }

    @Override
    protected boolean showsProgress() {
        return false;
    }

    @Override
    protected String getTitleText() {
        // The app name is passed as the format argument of the greeting string.
        String product = getString(R.string.app_name);
        return getString(R.string.registration__hello, product);
    }

    @Override
    protected String getDescriptionText() {
        return getString(R.string.registration__desc);
    }

    @Override
    public String getActionBarTitle() {
        return getString(R.string.actionbar_title__api_connection_settings);
    }

    @Override
    public void showPluginReady() {
        navigator.showGatewayActivationSuccess(fragmentActivity.getSupportFragmentManager());
    }

    @Override
    public void showSerialNumberError() {
        navigator.showSearchingGateway(fragmentActivity.getSupportFragmentManager());
    }

    @Override
    public void showPluginPageLoading() {
        navigator.showAppManagement(fragmentActivity.getSupportFragmentManager());
    }

    /**
     * A retry from the registration callbacks goes back to the presenter rather than navigating.
     */
    @Override
    public void onRetry() {
        presenter.retryRegistration();
    }

    @Override
    public void showGatewayRegistered() {
        navigator.showActivationErrorAlreadyRegistered(fragmentActivity.getSupportFragmentManager());
    }

    @Override
    public void onOperationDone() {
    }
}
