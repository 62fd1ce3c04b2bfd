/*
 * Runs the gateway search screen: onCreate injects dependencies, binds this fragment as the
 * presenter's view, then starts discovery and asks the presenter for the user ID. The presenter
 * reports back through one of four view callbacks, and each one opens the matching dialog through
 * the navigator and clears searchPending. onRetry repeats both search calls only while that flag
 * is still set, so a retry after a result has been shown does nothing. The view binding is
 * released again in onDestroy.
 */
package de.meldalio.smarthomeb2c.activation.gateway.search;

import dagger.android.support.AndroidSupportInjection;

import app.resources.ResourceIds2;

import gateway.discovery.GatewayDiscoveryPresenter;
import gateway.discovery.GatewayDiscoveryView;

import android.os.Bundle;
import android.view.View;

import de.meldalio.smarthomeb2c.activation.gateway.OperationInProgressAbstractFragment;
import de.meldalio.smarthomeb2c.commons.util.AppScreenNavigator;
import de.meldalio.speedport.UpnpDevice;

import registration.RegistrationCallbacks;

import java.util.ArrayList;

import javax.inject.Inject;

public final class SearchingGatewayFragment extends OperationInProgressAbstractFragment implements GatewayDiscoveryView, RegistrationCallbacks {


    public static final String TAG = "SearchingGatewayFragment";

    /**
     * Bound to this fragment in onCreate and unbound in onDestroy; every search call goes through
     * it.
     */
    @Inject
    GatewayDiscoveryPresenter presenter;
    @Inject
    AppScreenNavigator dialogHelper;

    /**
     * True from startSearch until any result callback arrives; onRetry uses it to decide
     * whether to search again.
     */
    private boolean searchPending;

    public SearchingGatewayFragment() {
    }

    public static SearchingGatewayFragment newInstance() {
        return new SearchingGatewayFragment();
    }

    /**
     * Always called right after startSearch, both in onCreate and in onRetry.
     */
    private void requestGateways() {
        presenter.fetchUserId();
    }

    @Override
    protected String getActionBarTitle() {
        return getString(ResourceIds2.gateway_search_action_bar_title);
    }

    @Override
    protected String getTitleText() {
        return getString(ResourceIds2.gateway_search_title);
    }

    @Override
    protected String getDescriptionText() {
        return getString(ResourceIds2.gateway_search_description);
    }

    @Override
    protected void onOperationDone() {

    }

    @Override
    protected boolean showsProgress() {
        return false;
    }

    /**
     * Like the other three result callbacks, shows its dialog on the activity's fragment manager
     * and then clears searchPending, so a later onRetry will not search again.
     */
    @Override
    public void showOtherGateway(String serialNumber) {

        dialogHelper.showFoundGateway(fragmentActivity.getSupportFragmentManager(), serialNumber);
        searchPending = false;
    }

    @Override
    public void showGatewayChoices(ArrayList<UpnpDevice> devices) {

        dialogHelper.showGatewaySelection(fragmentActivity.getSupportFragmentManager(), devices);
        searchPending = false;
    }

    @Override
    public void showNoGateway() {

        dialogHelper.showNoGatewayFound(fragmentActivity.getSupportFragmentManager());
        searchPending = false;
    }

    @Override
    public void showSpeedport(String serialNumber) {

        dialogHelper.showFoundSpeedPortSmart(fragmentActivity.getSupportFragmentManager(), serialNumber);
        searchPending = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the presenter is used two lines below, or presenter would
        // still be null.
        AndroidSupportInjection.inject(this);

        // Binding before startSearch lets the results reach this view.
        presenter.bindView(this);
        startSearch();
        requestGateways();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding stops the presenter from calling back into a destroyed fragment.
        presenter.unbindView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter.stopDiscovery();
    }

    @Override
    public void onRetry() {

        // Restart the search if no result arrived before it was interrupted.
        if (searchPending) {

            startSearch();
            requestGateways();
        }
    }

    private void startSearch() {

        presenter.discoverHomeBases2();
        searchPending = true;
    }
}
