/*
 * Shows the "no gateway found" screen and routes its three buttons to a backend connection
 * presenter, which calls back through the view methods to reveal or hide buttons, open a URL, or
 * navigate onward. The presenter is bound in onCreate after injection and unbound in onDestroy.
 * onViewCreated binds the grid layout, wires the buttons and only then calls presenter.onStart, so
 * any callback it triggers finds the binding already set. onActivityCreated makes the
 * activity-level not-found container visible, and the QR scanner fragment hides that container
 * again in its onResume.
 */
package de.meldalio.smarthomeb2c.activation.gateway.notFound;

import dagger.android.support.AndroidSupportInjection;
import resources.R;

import app.ui.binding.GridScreenBinding;

import backend.connection.BackendConnectionPresenter;
import backend.connection.BackendConnectionView;

import navigation.FragmentBackHandler;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.util.AppScreenNavigator;
import de.meldalio.smarthomeb2c.commons.util.WebUtils;

import javax.inject.Inject;

public final class NoGatewayFoundFragment extends BaseFragment implements BackendConnectionView, FragmentBackHandler {

    public static final String TAG = NoGatewayFoundFragment.class.getSimpleName();

    @Inject
    BackendConnectionPresenter presenter;

    @Inject
    AppScreenNavigator navigator;

    @Inject
    WebUtils webUtils;

    private GridScreenBinding binding;

    /**
     * Takes no arguments; all state comes from the injected dependencies and the presenter.
     */
    public static NoGatewayFoundFragment newInstance() {
        return new NoGatewayFoundFragment();
    }

    private void showNotFoundView() {
        fragmentActivity.findViewById(R.id.root_layout_no_gateway_found).setVisibility(View.VISIBLE);
    }

    private void onPrimaryClick(View v) {
        presenter.onContinue();
    }

    private void onSecondaryClick(View v) {
        presenter.onRetry();
    }

    private void onTertiaryClick(View v) {
        presenter.onSkip();
    }

    /**
     * Returns true to consume the back press, and shows the gateway search screen through the
     * parent fragment manager.
     */
    @Override
    public boolean onBackPressed() {
        navigator.showSearchingGateway(getParentFragmentManager());
        return true;
    }

    @Override
    public void showConnectionCheck() {
        // firstButton is the button that onViewCreated wires to retry.
        binding.firstButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAuthorizedHint() {
        // secondButton is the button wired to skip.
        binding.secondButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSkipped() {
        navigator.showGatewaySetupWebView(getParentFragmentManager(), true);
    }

    @Override
    public void showRetrying() {
        navigator.showSetupInstructions(getParentFragmentManager());
    }

    /**
     * Hides only thirdButton, which onViewCreated wires as the primary (continue) button.
     */
    @Override
    public void showMissingUrl() {
        final int hide = View.GONE;
        binding.thirdButton.setVisibility(hide);
    }

    @Override
    public void openUrl(String url) {
        webUtils.openUrl(fragmentActivity, url);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        showNotFoundView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidSupportInjection.inject(this);

        presenter.bindView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gateway_no_gateway_found, container, false);
    }

    @Override
    public void onDestroy() {
        presenter.unbindView();
        binding = null;
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding = GridScreenBinding.bind(view);

        // The field names do not follow the buttons' roles: thirdButton continues, firstButton
        // retries and secondButton skips, and the show and hide callbacks above refer to these
        // same fields.
        final View primary = binding.thirdButton;
        final View secondary = binding.firstButton;
        final View tertiary = binding.secondButton;

        primary.setOnClickListener(this::onPrimaryClick);
        secondary.setOnClickListener(this::onSecondaryClick);
        tertiary.setOnClickListener(this::onTertiaryClick);

        // The action bar title lives in the activity layout and may be absent, so the text is set
        // only when the view is found.
        TextView title = fragmentActivity.findViewById(R.id.tv_actionbar_title);
        if(title != null) {
            title.setText(R.string.title__smarthome_brand);
        }

        binding.grid.setImage(R.drawable.ic__gate_error);
        binding.grid.setTitle(getString(R.string.activation__no_gateway_found__headline));
        binding.grid.setDescription(getString(R.string.general__problem_hint));

        presenter.onStart();
    }
}
