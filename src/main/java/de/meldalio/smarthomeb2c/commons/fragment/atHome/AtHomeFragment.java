/*
 * Shows the at-home presence screen, which has a heating-profile row, a presence status row and a
 * row for this phone. An injected PresenceSettingsPresenter drives the screen by calling back
 * through the PresenceSettingsView methods. onCreate injects dependencies and binds the fragment
 * to the presenter. onViewCreated takes view references from the binding before presenter.onStart
 * runs, and onDestroy unbinds the presenter. Clicks and heating-profile toggles go straight to the
 * presenter, which decides what to show or open next.
 */
package de.meldalio.smarthomeb2c.commons.fragment.atHome;

import app.heating.data.HeatingProfile2;
import app.listeners2.DeviceListener;
import app.presence.settings.PresenceSettingsPresenter;
import app.presence.settings.PresenceSettingsView;
import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import app.situation.SituationTimespan;
import app.ui.binding.ScreenBinding;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.view.ListContainer;

import java.util.List;

import javax.inject.Inject;

public class AtHomeFragment extends BaseFragment implements PresenceSettingsView, DeviceListener {

    /**
     * These view references stay null until bindViews runs from onViewCreated, and the view
     * callbacks below use them without null checks.
     */
    ListContainer deviceContainer;
    LinearLayout contentLayout;
    View loadingView;
    Toolbar toolbar;
    TextView headerText;
    ListContainer statusContainer, titleContainer;
    ScreenBinding binding;

    View infoView;

    /**
     * Package-private so that AtHomeFragmentMembersInjector, in the same package, can assign it.
     */
    @Inject
    PresenceSettingsPresenter presenter;
    @Inject
    Utils utils;

    private void goBack() {
        requireActivity().onBackPressed();
    }

    /**
     * Needs binding to be set first. The title row and loadingView both lead to the heating
     * profile, the status row leads to the timers, and the toolbar's navigation icon runs the back
     * action.
     */
    private void bindViews() {
        loadingView = binding.iconLayout;
        contentLayout = binding.container;
        titleContainer = binding.thirdList;
        statusContainer = binding.list;
        deviceContainer = binding.secondList;
        infoView = binding.footerBinding.getRoot();
        toolbar = binding.includedBinding.titleBar.getRoot();
        headerText = binding.includedBinding.titleBar.titleText;
        titleContainer.setOnClickListener(this::onContainerClick);
        loadingView.setOnClickListener(this::onViewClick);
        statusContainer.setOnClickListener(this::onStatusClick);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        headerText.setText(ResourceIds2.at_home_title);
    }

    private void onContainerClick(View v) {
        presenter.onHeatingProfileClicked();
    }

    private void onViewClick(View view) {
        presenter.onHeatingProfileClicked();
    }

    private void onStatusClick(View view) {
        presenter.onTimersClicked();
    }

    private void onNavigationClick(View view) {
        goBack();
    }

    /**
     * loadingView, whose click also opens the heating profile, and contentLayout are shown in turn
     * here and in showProfileName, while hideHeatingSection hides both.
     */
    @Override
    public void showNoHeatingProfile() {
        loadingView.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
    }

    @Override
    public void showProfileName(String name) {
        loadingView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        titleContainer.setTitle(name);
    }

    @Override
    public void openProfileEditor(HeatingProfile2 newProfile) {
        // Passes this fragment along with the new profile; as a DeviceListener, its
        // onDeviceToggled forwards any toggled profile to the presenter. AwayFragment makes the
        // same call with false as the last argument.
        utils.getNavigator().showPresenceHeatingProfileSelection(fragmentActivity.getSupportFragmentManager(), this, newProfile, true);
    }

    @Override
    public void hideHeatingSection() {
        loadingView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
    }

    @Override
    public void openTimers() {
        utils.getNavigator().showComingHome(fragmentActivity.getSupportFragmentManager());
    }

    /**
     * Loading is shown through the footer view (infoView), not through loadingView.
     */
    @Override
    public void hideLoading() {
        infoView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        infoView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onDevicesLoaded(List<SituationTimespan> model) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before bindView, because presenter is null until the component
        // assigns it.
        BraderoApplication.getInstance().getAppComponent().injectAtHomeFragment(this);
        presenter.bindView(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_at_home, container, false);
    }

    @Override
    public void onDestroy() {
        // The presenter is unbound before the binding is dropped. Both happen in onDestroy, not in
        // onDestroyView.
        presenter.unbindView();
        binding = null;
        super.onDestroy();
    }

    @Override
    public void onFragmentVisible(String tag) {
        super.onFragmentVisible(tag);
        // Asks the presenter to re-evaluate presence each time the fragment is reported visible,
        // not only when it is first created.
        presenter.onPresenceToggled();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // binding must exist before bindViews reads it, and presenter.onStart comes last so that
        // its callbacks find the view fields already set.
        binding = ScreenBinding.bind(view);
        bindViews();
        presenter.onStart();
    }

    @Override
    public void showPresenceDisabled() {
        statusContainer.setStatus(ResourceIds2.presence_disabled);
        deviceContainer.setVisibility(View.GONE);
    }

    @Override
    public void onDeviceToggled(HeatingProfile2 newProfile, boolean isChecked) {
        presenter.onHeatingProfileChanged(newProfile, isChecked);
    }

    @Override
    public void showPresenceEnabled() {
        statusContainer.setStatus(ResourceIds2.presence_enabled);
        // For a model string "X1", the row title becomes "X1 " followed by the text of
        // device_name_suffix.
        String name = Build.MODEL + " " + getString(ResourceIds2.device_name_suffix);
        deviceContainer.setCustomBackgroundColor(ColorIds.list_item_background);
        deviceContainer.setTitle(name);
        deviceContainer.setVisibility(View.VISIBLE);
    }
}
