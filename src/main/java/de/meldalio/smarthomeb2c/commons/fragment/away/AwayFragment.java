/*
 * Drives the away presence settings screen, which has a timers toggle, a RecyclerView of
 * timespans, a heating-profile row, and alarm-system and house-sitter sections. An injected
 * PresenceSettingsPresenter updates all of these through the PresenceSettingsView callbacks.
 * onCreate injects dependencies, binds the presenter and registers on the Otto bus. onViewCreated
 * resolves views, wires listeners and asks the presenter to show progress, and onDestroy undoes
 * the registrations. User actions and results from child screens (device selection, timespans,
 * heating profiles) come back as presenter calls, while observeDevices and getDevicesByGroup
 * expose HouseSitterManager data to callers.
 */
package de.meldalio.smarthomeb2c.commons.fragment.away;

import app.devices.list.DeviceListAdapter;
import app.heating.data.HeatingProfile2;
import app.listeners2.DeviceListener;
import com.squareup.otto.Subscribe;
import com.squareup.otto.Bus;
import presence.PresenceSettingsPresenter;
import presence.PresenceSettingsView;
import app.presentation3.DeviceCollection;
import app.resources.ColorIds;
import app.resources.DimenIds;
import app.resources.LayoutIds;
import resources.ResourceIds;
import app.resources.ResourceIds2;
import app.scenes.callbacks.DeviceSelectionListener;
import app.situation.SituationTimespan;
import app.ui.binding.SettingsBinding;

import housesitter.HouseSitterManager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.event.success.GetDetailInfoSuccessEvent;
import de.meldalio.smarthomeb2c.alarm.fragment.AlarmSystemFragment;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.away.timespans.AbstractTimespansFragment;
import de.meldalio.smarthomeb2c.commons.util.DeviceLimitProvider;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.view.ListContainer;
import de.meldalio.smarthomeb2c.housesitter.fragment.HouseSitterFragment;
import de.meldalio.uikit.ToggleBar;

import io.reactivex.Observable;

import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import javax.inject.Inject;

public class AwayFragment extends AbstractTimespansFragment implements PresenceSettingsView, DeviceListener, DeviceSelectionListener, DeviceCollection {

    /**
     * All of these view references are null until bindViews runs in onViewCreated.
     */
    LinearLayout contentLayout, editLayout, leftContainer, itemContainer;
    ListContainer titleContainer;
    RecyclerView recyclerView;
    Toolbar toolbar;
    TextView headerText;
    @Inject
    PresenceSettingsPresenter presenter;
    ToggleBar toggleBar;
    View loadingView, progressView, addButton, editButton, listLoadingView, emptyStateView, listView, emptyView, optionsView, saveButton;
    private DeviceListAdapter deviceAdapter;

    @Inject
    Utils utils;
    /**
     * bindListeners builds both listeners, but neither is attached until the presenter picks a
     * state. showNoDevices puts addClickListener on addButton, and showDeviceSummary puts
     * removeClickListener on editButton.
     */
    private View.OnClickListener addClickListener;
    private View.OnClickListener removeClickListener;
    private SettingsBinding binding;
    /**
     * Supplies both the selected house sitters read by observeDevices and the grouped device map
     * returned by getDevicesByGroup.
     */
    @Inject
    HouseSitterManager remoteControlStore;
    /**
     * Registered in onCreate and unregistered in onDestroy, so handleGetDetailInfoSuccessEvent
     * only fires between those two calls.
     */
    @Inject
    Bus bus;

    private void goBack() {
        requireActivity().onBackPressed();
    }

    /**
     * Must run after bindViews, because toolbar and toggleBar come from it. Clicks are wired on
     * the binding fields directly, and several of those views are also held under other field
     * names by bindViews.
     */
    private void bindListeners() {
        toolbar.setNavigationOnClickListener((view) -> goBack());
        toggleBar.setToggleBarListener(this::onToggleChanged);
        addClickListener = (view) -> presenter.onDashboardSetupHousesitter();
        removeClickListener = (view) -> presenter.openHousesitterSetup();
        binding.iconLayoutSecond.setOnClickListener(this::onPresenceClick);
        binding.listThird.setOnClickListener(this::onSaveClick);
        binding.listFirst.setOnClickListener(this::onEditClick);
        binding.iconLayoutThird.setOnClickListener(this::onEditSecondaryClick);
        binding.listFourth.setOnClickListener(this::onAddClick);
        binding.iconLayoutFirst.setOnClickListener(this::onAddSecondaryClick);
    }

    /**
     * Maps the binding's views to this fragment's field names. For example, listFourth is held as
     * titleContainer and iconLayoutFirst as loadingView, so a click wired on the binding lands on
     * the same view as the field.
     */
    private void bindViews() {
        titleContainer = binding.listFourth;
        listView = binding.iconLayoutThird;
        emptyView = binding.listFirst;
        addButton = binding.iconLayoutFourth;
        editButton = binding.listSecond;
        optionsView = binding.layoutC;
        listLoadingView = binding.iconLayoutSecond;
        saveButton = binding.listThird;
        emptyStateView = binding.layoutE;
        recyclerView = binding.recyclerView;
        toggleBar = binding.toggleBar;
        progressView = binding.footerInclude.getRoot();
        leftContainer = binding.layoutB;
        itemContainer = binding.layoutSecond;
        loadingView = binding.iconLayoutFirst;
        contentLayout = binding.headerLayout;
        editLayout = binding.layoutD;
        toolbar = binding.statusInclude.getRoot();
        headerText = binding.statusInclude.titleText;
        headerText.setText(ResourceIds2.away_title);

    }

    /**
     * The selected house sitters, as the gateway names them; the device selection opens with them
     * selected.
     */
    private Set fetchDevices() throws Exception {
        return remoteControlStore.loadSelectedDevices();
    }

    private void onToggleChanged(ToggleBar toggleBar, boolean state) {
        presenter.setTimersEnabled(state);
    }

    private void onPresenceClick(View view) {
        presenter.openHelp();
    }

    private void onSaveClick(View view) {
        presenter.onShowAllDevices();
    }

    /**
     * Alarm setup and the heating profile each have two tappable views: onEditClick and
     * onEditSecondaryClick both start alarm setup, and onAddClick and onAddSecondaryClick both set
     * the heating profile.
     */
    private void onEditClick(View view) {
        presenter.onSetupAlarmSystem();
    }

    private void onEditSecondaryClick(View view) {
        presenter.onSetupAlarmSystem();
    }

    private void onAddClick(View view) {
        presenter.onSetHeatingProfile();
    }

    private void onAddSecondaryClick(View view) {
        presenter.onSetHeatingProfile();
    }

    @Override
    public void showEmptyHeatingProfile() {
        loadingView.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
    }

    /**
     * Each call appends a new one-line row to itemContainer, so repeated messages stack up until
     * hideSecurityOptions clears the container.
     */
    @Override
    public void showStatusMessage(int messageId) {
        ListContainer statusContainer = new ListContainer(getActivity());
        statusContainer.setViewType(ListContainer.Type.ONE_LINE_NO_ICON);
        statusContainer.setTitle(messageId);
        statusContainer.setCustomBackgroundColor(ColorIds.list_item_background);
        itemContainer.addView(statusContainer);
    }

    @Override
    public void onSituationSelected(SituationTimespan model) {
        presenter.addDevice(model);
    }

    @Override
    public void onCreateSituation() {
        presenter.removeDevice();
    }

    @Override
    public void showNoSecurity() {
        emptyView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void openHousesitterSetup() {
        contentLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        editLayout.setVisibility(View.GONE);
        optionsView.setVisibility(View.GONE);
        addButton.setVisibility(View.GONE);
    }

    @Override
    public void onDevicesSelected(Set<DeviceModel> models) {
        presenter.setRemoteControls(models);
    }

    /**
     * getDimension returns pixels as a float and the cast truncates it, so a height of 1.5 px
     * becomes a 1 px divider. Like status messages, the divider is appended to itemContainer.
     */
    @Override
    public void showSecurityInfo() {
        View view = new View(getActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(DimenIds.divider_height));
        view.setLayoutParams(params);
        view.setBackgroundResource(ColorIds.divider_background);
        itemContainer.addView(view);
    }

    @Override
    public int getDeviceCount() {
        return ResourceIds2.away_device_count;
    }

    @Override
    public void openHeatingProfile(HeatingProfile2 profile) {
        utils.getNavigator().showPresenceHeatingProfileSelection(fragmentActivity.getSupportFragmentManager(), this, profile, false);
    }

    /**
     * Switches to the add state: the options view is hidden and addButton gets addClickListener.
     * showDeviceSummary does the reverse.
     */
    @Override
    public void showNoDevices() {
        optionsView.setVisibility(View.GONE);
        addButton.setOnClickListener(addClickListener);
        addButton.setVisibility(View.VISIBLE);
    }

    /**
     * With deviceNumber 3 and a deviceCount resource that reads "devices", the row title becomes
     * "3 devices". Rows accumulate in leftContainer until showDeviceLoading clears them.
     */
    @Override
    public void showDeviceCount(int deviceIcon, int deviceCount, int deviceNumber) {
        ListContainer deviceContainer = new ListContainer(getActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        deviceContainer.setViewType(ListContainer.Type.ONE_LINE_ICON);
        deviceContainer.setLeftIcon(deviceIcon);
        deviceContainer.setTitle(deviceNumber + " " + getString(deviceCount));
        // Leaves a 1-pixel gap below each stacked row.
        params.setMargins(0, 0, 0, 1);
        deviceContainer.setLayoutParams(params);
        deviceContainer.setCustomBackgroundColor(ColorIds.list_item_background);
        leftContainer.addView(deviceContainer);
    }

    @Override
    public void showAllDevices(List<SituationTimespan> model) {
        utils.getNavigator().showTimespans(fragmentActivity.getSupportFragmentManager(), null, this, model);
    }

    @Override
    public void onSituationDeleted(SituationTimespan removedSituation) {
        presenter.selectDevice(removedSituation);
    }

    /**
     * The button's state, clickability and alpha are all set together. For example, state false
     * with alpha 0.5 leaves the button disabled, unclickable and half transparent.
     */
    @Override
    public void setTimersState(boolean state, float alpha) {
        saveButton.setEnabled(state);
        saveButton.setClickable(state);
        saveButton.setAlpha(alpha);
    }


    @Override
    public void hideProgress() {
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void setPresenceTimersChecked(boolean enabled) {
        toggleBar.setChecked(enabled);
    }

    @Override
    public void showProgress() {
        progressView.setVisibility(View.VISIBLE);
    }


    @Override
    public void showSecurityOptions() {
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Removes the rows added by earlier showDeviceCount calls, so the next set starts from an
     * empty container.
     */
    @Override
    public void showDeviceLoading() {
        leftContainer.removeAllViews();
    }


    /**
     * add keeps this fragment beneath the new one, and the back-stack entry lets the back action
     * pop it. The same tag string is used both to find the fragment and to name the back-stack
     * entry.
     */
    @Override
    public void openHousesitterDashboard() {
        HouseSitterFragment fragment = new HouseSitterFragment();
        FragmentManager fm = this.getParentFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(ResourceIds.fragment_container, fragment, "tag_situation_virtual_resident_fragment");
        transaction.addToBackStack("tag_situation_virtual_resident_fragment");
        transaction.commit();
    }


    @Override
    public void hideSecurityOptions() {
        itemContainer.removeAllViews();
    }

    @Override
    public void showHeatingUnavailable() {
        loadingView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
    }

    /**
     * Creates a new layout manager and adapter on each call and replaces any earlier ones.
     * showDeviceCards reuses whichever adapter was set here last.
     */
    @Override
    public void setDevices(List<SituationTimespan> devices) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(fragmentActivity, RecyclerView.VERTICAL, false);
        deviceAdapter = new DeviceListAdapter(fragmentActivity, null, false, utils.getDateTimeUtils());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(deviceAdapter);
        deviceAdapter.setItems(devices);
    }

    @Override
    public void onDevicesLoaded(List<SituationTimespan> model) {
        presenter.updateDevices(model);
    }

    // Event bus callback once device details have been loaded
    @Subscribe
    public void handleGetDetailInfoSuccessEvent(GetDetailInfoSuccessEvent event) {
        presenter.refresh();
    }

    @Override
    public Observable<Set<DeviceModel>> observeDevices() {
        // fromCallable defers fetchDevices until subscription, and any exception it throws reaches
        // the subscriber as an error instead of being thrown here.
        return Observable.fromCallable(this::fetchDevices);
    }


    @Override
    public void showHeatingProfileName(String name) {
        loadingView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        titleContainer.setTitle(name);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The order matters: injection fills presenter and bus, binding and registration use them,
        // so calling either before injection would hit null fields.
        BraderoApplication.getInstance().getAppComponent().injectAwayFragment(this);
        presenter.bindView(this);
        bus.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_away, container, false);
    }

    @Override
    public void onDestroy() {
        // Unregisters from the bus first, so no event reaches the presenter after it is unbound.
        bus.unregister(this);
        presenter.unbindView();
        binding = null;
        super.onDestroy();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        binding = SettingsBinding.bind(view);
        bindViews();
        bindListeners();
        // Unlike AtHomeFragment, this screen starts by asking the presenter to show progress
        // rather than calling onStart.
        presenter.showProgress();
    }

    @Override
    public void showNoDeviceList() {

        // Shows the list placeholder and hides both the RecyclerView and emptyStateView.
        // showDeviceCards reverses all three.
        emptyStateView.setVisibility(View.GONE);
        listLoadingView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

    }

    @Override
    public void onSituationsLoaded(List<SituationTimespan> model) {
        presenter.setMergedDevices(model);
    }

    @Override
    public void openAlarmSetup() {
        Fragment fragment = AlarmSystemFragment.AlarmSystemFactory.create(true);
        FragmentManager fm = this.getParentFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(ResourceIds.fragment_container, fragment, "tag_alarm_system_fragment");
        transaction.addToBackStack("tag_alarm_system_fragment");
        transaction.commit();
    }

    @Override
    public void showSecurityDisabled() {
        editLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDeviceSummary() {
        addButton.setVisibility(View.GONE);
        editButton.setOnClickListener(removeClickListener);
        optionsView.setVisibility(View.VISIBLE);
    }

    @Override
    public DeviceLimitProvider getDeviceMapper() {
        return utils.getDeviceLimitProvider();
    }

    @Override
    public void onDeviceToggled(HeatingProfile2 newProfile, boolean isChecked) {
        presenter.setHeatingProfile(newProfile, isChecked);
    }

    @Override
    public void openPresenceSetup(Set<String> devices2, boolean isSetup) {
        // This fragment is passed twice, once for each listener role the selection screen needs.
        // isSetup is passed through unchanged.
        utils.getNavigator().showDeviceSelection(fragmentActivity.getSupportFragmentManager(), this, this, "tag_presence_options_away_fragment", isSetup);
    }

    /**
     * Expects setDevices to have run already, since deviceAdapter is only created there.
     */
    @Override
    public void showDeviceCards(List<SituationTimespan> devices) {
        listLoadingView.setVisibility(View.GONE);
        emptyStateView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        deviceAdapter.setItems(devices);
    }

    @Override
    public void showSecurityNotRequired() {
        editLayout.setVisibility(View.GONE);
    }


    @Override
    public void showHelp() {
        this.utils.getDialogHelper().showHelpDialog(this.fragmentActivity.getSupportFragmentManager(), null, true);
    }

    /**
     * Being a TreeMap, the result iterates its groups in ascending order of the group-name keys.
     */
    @Override
    public TreeMap<String, List<DeviceModel>> getDevicesByGroup() {
        return remoteControlStore.getGroupedDevices();
    }
}
