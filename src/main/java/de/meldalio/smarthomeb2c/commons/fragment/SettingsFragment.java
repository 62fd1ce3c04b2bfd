/*
 * Shows the settings menu as a list of rows, each opening another settings screen. onCreate has
 * the application component inject the dependency fields. onCreateView inflates the layout;
 * bindViews takes the toolbar, the title and twelve rows from the header binding and wires the
 * security row, and setupListeners wires the rest and decides which optional rows are visible.
 * Each row handler calls an open method, which may send a tracking event and then shows a screen:
 * through the app screen navigator on fragmentActivity's support fragment manager, by adding a
 * fragment on the parent fragment manager, or by starting an activity. The dark mode row's
 * subtitle follows the stored mode and is refreshed on resume and on visibility changes.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import app.ui.binding.HeaderBinding;
import app.ui.binding.ListContainersBinding;
import app.ui.binding.ToolbarBinding;
import app.core.FragmentTransactionHelper;
import resources.R;

import features.FeatureGate;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.meldalio.smarthomeb2c.commons.DarkModeUseCase;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.dataPrivacy.DataPrivacyInAppFragment;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.security.SecurityFragment;
import de.meldalio.smarthomeb2c.commons.ui.DarkModePreferenceActivity;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.view.ListContainer;

public class SettingsFragment extends BaseFragment {

    /**
     * Rows are assigned in bindViews from the binding's containers 1 to 12 in declaration order;
     * the screen a row opens is decided by the handler wired to it in setupListeners, not by its
     * field name.
     */
    private ListContainer firstRow;
    private ListContainer presenceSettingsRow;
    private ListContainer notificationsRow;
    private ListContainer locationRow;
    private ListContainer thirdRow;
    private ListContainer networkRow;
    private ListContainer fourthRow;
    private ListContainer presenceOptionsRow;
    private ListContainer fifthRow;
    private ListContainer voiceRow;
    private ListContainer darkModeRow;
    private ListContainer dataPrivacyRow;
    private Toolbar toolbar;
    private TextView titleView;

    /**
     * Set by injection in onCreate and null before it; setupListeners and updateSubtitle
     * dereference featureFlags, availabilityChecker and darkModeUseCase, so the view must not be
     * built before injection.
     */
    PreferencesProvider preferencesProvider;
    Utils utils;
    FeatureFlags featureFlags;
    DarkModeUseCase darkModeUseCase;
    FeatureGate availabilityChecker;

    private void bindViews(View view) {
        HeaderBinding headerBinding = HeaderBinding.bind(view);

        // The security row comes from its layout id, not from the binding, and it is the only row
        // whose click listener is set in bindViews.
        ListContainer securityRow = view.findViewById(R.id.setting_firstof);

        final ToolbarBinding toolbarBinding = headerBinding.titleBar;
        toolbar = toolbarBinding.toolbar;
        titleView = toolbarBinding.titleText;

        final ListContainersBinding binding = headerBinding.footerBinding;
        firstRow = binding.container1;
        presenceSettingsRow = binding.container2;
        notificationsRow = binding.container3;
        locationRow = binding.container4;
        thirdRow = binding.container5;
        networkRow = binding.container6;
        fourthRow = binding.container7;
        presenceOptionsRow = binding.container8;
        fifthRow = binding.container9;
        voiceRow = binding.container10;
        darkModeRow = binding.container11;
        dataPrivacyRow = binding.container12;

        securityRow.setOnClickListener(this::openSecurity);
    }

    /**
     * Adds the security screen to the details container of the parent fragment manager, rather
     * than replacing anything, so this menu stays underneath; the back stack entry named
     * security_fragment lets back remove it again.
     */
    private void openSecurity(View v) {
        FragmentManager fragmentManager = getParentFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The helper receives the transaction before the fragment is added, so whatever it
        // configures applies to this add.
        FragmentTransactionHelper.prepare(fragmentTransaction);
        fragmentTransaction.add(R.id.quickaction_details_container, SecurityFragment.Companion.newInstance())
                .addToBackStack("security_fragment").commit();
    }

    /**
     * Each handler takes a View only to fit the OnClickListener method reference, and ignores it.
     */
    private void onFirstRowClicked(View view) {
        openFirstSettings();
    }

    private void onFifthRowClicked(View view) {
        openFifthSettings();
    }

    private void onDataPrivacyClicked(View view) {
        openDataPrivacy();
    }

    private void onDarkModeClicked(View view) {
        openDarkModeSettings();
    }

    /**
     * The toolbar's navigation icon acts like the system back button by passing the event to the
     * activity.
     */
    private void onBackClicked(View view) {
        requireActivity().onBackPressed();
    }

    private void onPresenceSettingsClicked(View view) {
        openPresenceOptionsSettings();
    }

    private void onPresenceOptionsClicked(View view) {
        openPresenceOptions();
    }

    private void onNotificationsClicked(View view) {
        openNotificationSettings();
    }

    private void onLocationClicked(View view) {
        openLocationSettings();
    }

    private void onVoiceClicked(View view) {
        openVoiceSettings();
    }

    private void onThirdRowClicked(View view) {
        openThirdSettings();
    }

    private void onNetworkClicked(View view) {
        openNetworkSettings();
    }

    private void onFourthRowClicked(View view) {
        openFourthSettings();
    }

    /**
     * Sends the same tracking key as openPresenceOptionsSettings before showing the away presence
     * options.
     */
    private void openPresenceOptions() {
        utils.getTracker().trackEvent("settings:presence_options");
        utils.getAppScreenNavigator().showAwayPresenceOptions(fragmentActivity.getSupportFragmentManager());
    }

    /**
     * Dark mode is chosen in its own activity, not in a fragment, so nothing is added to a back
     * stack here.
     */
    private void openDarkModeSettings() {
        startActivity(new Intent(requireContext(), DarkModePreferenceActivity.class));
    }

    /**
     * Same pattern as openSecurity: the privacy fragment is added over this menu with its own back
     * stack name, so back returns here.
     */
    private void openDataPrivacy() {
        FragmentManager fragmentManager = getParentFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        FragmentTransactionHelper.prepare(fragmentTransaction);
        fragmentTransaction.add(R.id.quickaction_details_container, new DataPrivacyInAppFragment())
                .addToBackStack("tag_data_privacy_settings_fragment").commit();
    }

    private void openThirdSettings() {
        utils.getAppScreenNavigator().showFavouriteSituations(fragmentActivity.getSupportFragmentManager());
    }

    private void openFourthSettings() {
        utils.getAppScreenNavigator().showHomeBaseSettings(fragmentActivity.getSupportFragmentManager());
    }

    private void openNetworkSettings() {
        // Only this navigator call passes an extra string argument.
        utils.getAppScreenNavigator().showNetworkSettings(fragmentActivity.getSupportFragmentManager(),
                "tag_network_settings_fragment");
    }

    private void openLocationSettings() {
        utils.getTracker().trackEvent("settings:location");
        utils.getAppScreenNavigator().showLocation(fragmentActivity.getSupportFragmentManager());
    }

    /**
     * The first, third, fourth, fifth and network rows send no tracking event and navigate
     * straight away.
     */
    private void openFirstSettings() {
        utils.getAppScreenNavigator().showManageDevices(fragmentActivity.getSupportFragmentManager());
    }

    private void openNotificationSettings() {
        utils.getTracker().trackEvent("settings:notifications");
        utils.getAppScreenNavigator().showRules(fragmentActivity.getSupportFragmentManager());
    }

    private void openFifthSettings() {
        utils.getAppScreenNavigator().showMyAccount(fragmentActivity.getSupportFragmentManager());
    }

    private void openPresenceOptionsSettings() {
        utils.getTracker().trackEvent("settings:presence_options");
        utils.getAppScreenNavigator().showAtHomePresenceOptions(fragmentActivity.getSupportFragmentManager());
    }

    private void openVoiceSettings() {
        utils.getTracker().trackEvent("settings:voice");
        utils.getAppScreenNavigator().showVoiceSettings(fragmentActivity.getSupportFragmentManager());
    }

    /**
     * Maps the stored dark mode state to a subtitle string; for example MODE_NIGHT_FOLLOW_SYSTEM
     * gives preference_darkmode_system_default. Any other value, such as MODE_NIGHT_AUTO_BATTERY,
     * leaves the current subtitle as it is. It reads darkModeRow, so it only works once
     * onCreateView has bound the views.
     */
    private void updateSubtitle() {
        int state = darkModeUseCase.getDarkModeState();

        switch (state) {
            case AppCompatDelegate.MODE_NIGHT_YES:
                darkModeRow.setSubtitle(R.string.preference_darkmode_enabled);
                break;
            case AppCompatDelegate.MODE_NIGHT_NO:
                darkModeRow.setSubtitle(R.string.preference_darkmode_disabled);
                break;
            case AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM:
                darkModeRow.setSubtitle(R.string.preference_darkmode_system_default);
                break;
        }
    }

    private void setupListeners() {
        // The dark mode row is shown only on API 29 and later while the flag is on; on API 28 with
        // the flag on it stays hidden.
        boolean useDarkMode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && featureFlags.is("NewCx.darkMode.enabled");

        firstRow.setOnClickListener(this::onFirstRowClicked);
        presenceSettingsRow.setOnClickListener(this::onPresenceSettingsClicked);
        presenceOptionsRow.setOnClickListener(this::onPresenceOptionsClicked);
        notificationsRow.setOnClickListener(this::onNotificationsClicked);
        locationRow.setOnClickListener(this::onLocationClicked);
        voiceRow.setOnClickListener(this::onVoiceClicked);
        thirdRow.setOnClickListener(this::onThirdRowClicked);
        networkRow.setOnClickListener(this::onNetworkClicked);
        fourthRow.setOnClickListener(this::onFourthRowClicked);
        fifthRow.setOnClickListener(this::onFifthRowClicked);
        dataPrivacyRow.setOnClickListener(this::onDataPrivacyClicked);
        // The voice row gets its listener even when hidden; the feature gate only sets whether it
        // is visible.
        voiceRow.setVisibility(availabilityChecker.isEnabled() ? View.VISIBLE : View.GONE);
        darkModeRow.setOnClickListener(this::onDarkModeClicked);
        darkModeRow.setVisibility(useDarkMode ? View.VISIBLE : View.GONE);

        // The icon is chosen once, when the view is built; updateSubtitle changes only the
        // subtitle text.
        int drawableId = darkModeUseCase.isDarkModeEnabled() ? R.drawable.ic_darkmode_on : R.drawable.ic_darkmode_off;
        darkModeRow.setLeftIcon(drawableId);

        toolbar.setNavigationOnClickListener(this::onBackClicked);

        titleView.setText(R.string.location_settings);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes right after super.onCreate so the fields are set before onCreateView
        // runs.
        BraderoApplication.getInstance().getAppComponent().injectSettingsFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);

        // bindViews must run first, since setupListeners dereferences the row fields it assigns.
        bindViews(view);
        setupListeners();

        return view;
    }

    @Override
    public void onFragmentVisible(final String id) {
        super.onFragmentVisible(id);
        // The subtitle is refreshed on every visibility change in the main menu.
        updateSubtitle();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the dark mode screen (an activity of its own), the subtitle shows the mode chosen there.
        updateSubtitle();
    }
}
