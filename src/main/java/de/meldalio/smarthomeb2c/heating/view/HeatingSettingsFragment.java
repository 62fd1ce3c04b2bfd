/*
 * Fragment screen for heating settings. It inflates its layout, binds the toggle bars, room status
 * containers and schedule list, and forwards user actions to the injected presenter, which calls
 * back through the HeatingSettingsView methods to update the widgets. The lifecycle sets the call
 * order: onCreate injects dependencies, builds the saving-mode listener and binds the presenter;
 * onCreateView binds the views; onViewCreated wires the listeners, which need both. Temperatures
 * pushed in through showTemperatures are cached as raw strings and reused when a status container
 * is clicked to open a temperature dialog. The three saving-mode bars are kept mutually exclusive,
 * and the reduced and rule toggles are coordinated through updateRuleToggle.
 */
package de.meldalio.smarthomeb2c.heating.view;

import app.devices.reorder.ListAdapter;

import resources.Layouts;
import resources.Strings;
import resources.ViewIds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dagger.android.support.AndroidSupportInjection;
import app.heating.HeatingProfileManager;
import app.heating.data.LorneVia;
import app.heating2.RemoteControlsView;
import app.presentation3.DeviceCollection;
import app.scenes.callbacks.DeviceSelectionListener;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.ThermalControl.SavingMode;
import de.meldalio.smarthome.android.data.rules.CachedRule;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.util.DeviceLimitProvider;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.TemperatureFormatter;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.view.ListContainer;
import de.meldalio.uikit.InfoView;
import de.meldalio.uikit.ToggleBar;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.inject.Inject;

import heating.HeatingSettingsCallback;

import views.HeatingSettingsView;

public class HeatingSettingsFragment extends BaseFragment implements HeatingSettingsView, DeviceSelectionListener, DeviceCollection {

    @Inject
    RemoteControlsView presenter;

    @Inject
    Utils utils;

    @Inject
    LayoutConfiguration layoutConfiguration;

    /**
     * Supplies the room-grouped device tree and the device stream that getDevicesByGroup and
     * observeDevices hand out.
     */
    @Inject
    HeatingProfileManager repository;

    @Inject
    DeviceApi businessApi;


    private ToggleBar mainToggle;
    private ToggleBar reducedToggle;
    private ToggleBar ruleToggle;

    private ToggleBar comfortToggle;
    private ToggleBar economyToggle;
    private ToggleBar highEconomyToggle;

    private ListContainer onContainer;
    private ListContainer ecoContainer;
    private ListContainer offContainer;
    private ListContainer openSettingsContainer;

    private InfoView onInfoView;
    private InfoView ecoInfoView;
    private InfoView offInfoView;

    private LinearLayout ruleLayout;
    private LinearLayout itemsLayout;

    private RecyclerView itemRecyclerView;
    private Toolbar toolbar;
    /**
     * Shared by all three saving-mode bars. It is created in onCreate so that it already exists
     * when initListeners runs from onViewCreated.
     */
    private SavingModeToggleListener savingModeListener;
    /**
     * Built on the first non-empty room list and then reused for every later update.
     */
    private ListAdapter adapter;

    /**
     * Set from outside through setParentCallback. onProceedChanged dereferences it, so it must be
     * set before the presenter reports a proceed change.
     */
    private HeatingSettingsCallback parentCallback;
    /**
     * Time in milliseconds of the last accepted status-container click. All three
     * TimedClickListener instances share it, so one debounce window covers on, eco and off
     * together. It starts at 0, so the first click always passes.
     */
    private long lastClickTime;
    /**
     * Raw temperature strings from showTemperatures. Each stays null until its key arrives, and is
     * parsed only when its dialog opens.
     */
    private String onValue;
    private String ecoValue;
    private String offValue;

    public HeatingSettingsFragment() {
    }

    /**
     * Must run before initListeners, which dereferences these fields. The header title is set once
     * here.
     */
    private void bindViews(View view) {
        toolbar = view.findViewById(ViewIds.action_toolbar);
        ((TextView) view.findViewById(ViewIds.header_title)).setText(Strings.smarthome_heating_settings_title);
        mainToggle = view.findViewById(ViewIds.heating_power_toggle);
        reducedToggle = view.findViewById(ViewIds.reduced_mode_toggle);
        ruleToggle = view.findViewById(ViewIds.away_rule_toggle);
        comfortToggle = view.findViewById(ViewIds.comfort_mode_toggle);
        economyToggle = view.findViewById(ViewIds.economy_mode_toggle);
        highEconomyToggle = view.findViewById(ViewIds.high_economy_toggle);
        onContainer = view.findViewById(ViewIds.room_on_button);
        ecoContainer = view.findViewById(ViewIds.room_eco_button);
        offContainer = view.findViewById(ViewIds.room_off_button);
        openSettingsContainer = view.findViewById(ViewIds.settings_button);
        onInfoView = view.findViewById(ViewIds.room_on_info);
        ecoInfoView = view.findViewById(ViewIds.room_eco_info);
        offInfoView = view.findViewById(ViewIds.room_off_info);
        ruleLayout = view.findViewById(ViewIds.rule_layout);
        itemsLayout = view.findViewById(ViewIds.item_list_layout);
        itemRecyclerView = view.findViewById(ViewIds.item_list_recycler);
    }

    /**
     * Runs from onViewCreated, after bindViews and after savingModeListener exists. Each status
     * container gets its own debounced listener, tagged with the matching StatusOption text.
     */
    private void initListeners() {
        toolbar.setNavigationOnClickListener(view -> fragmentActivity.onBackPressed());
        mainToggle.setToggleBarListener((bar, checked) -> onMainToggleChanged(bar, checked));
        reducedToggle.setToggleBarListener((bar, checked) -> onReducedToggleChanged(bar, checked));
        ruleToggle.setToggleBarListener((bar, checked) -> onRuleToggleChanged(bar, checked));
        onContainer.setOnClickListener(new TimedClickListener(StatusOption.ON.getText()));
        ecoContainer.setOnClickListener(new TimedClickListener(StatusOption.ECO.getText()));
        offContainer.setOnClickListener(new TimedClickListener(StatusOption.OFF.getText()));
        openSettingsContainer.setOnClickListener(view -> openHeatingSettingsDialog(view));
        comfortToggle.setToggleBarListener(savingModeListener);
        economyToggle.setToggleBarListener(savingModeListener);
        highEconomyToggle.setToggleBarListener(savingModeListener);
    }

    /**
     * Checking the main toggle calls showNoRemotes; unchecking it calls showError.
     */
    private void onMainToggleChanged(ToggleBar bar, boolean checked) {
        if (checked) {
            presenter.showNoRemotes();
        } else {
            presenter.showError();
        }
    }

    /**
     * Passes the reduced state to setLoading, then sends the rule toggle's current state to
     * setSaveEnabled, so saving follows the rule toggle rather than the reduced one.
     */
    private void onReducedToggleChanged(ToggleBar bar, boolean checked) {
        presenter.setLoading(checked);
        presenter.setSaveEnabled(ruleToggle.isChecked());
    }

    private void onRuleToggleChanged(ToggleBar bar, boolean checked) {
        presenter.setSaveEnabled(ruleToggle.isChecked());
    }

    /**
     * Opens device selection with this fragment passed twice, once as the DeviceSelectionListener
     * and once as the DeviceCollection it implements. A fixed fragment tag and the tablet-layout
     * flag go with it.
     */
    private void openHeatingSettingsDialog(View view) {
        utils.getNavigator().showDeviceSelection(fragmentActivity.getSupportFragmentManager(), this, this,
            "tag_heating_settings_fragment", layoutConfiguration.isTabletLayout());
    }

    /**
     * Only the first call builds the vertical layout manager and the adapter and attaches them;
     * later calls just replace the adapter entries.
     */
    private void setScheduleItems(List<LorneVia> list) {

        if (null == adapter) {
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(fragmentActivity, LinearLayoutManager.VERTICAL, false);
            adapter = new ListAdapter(new ScheduleItemClickListener());
            itemRecyclerView.setLayoutManager(layoutManager);
            itemRecyclerView.setAdapter(adapter);
        }
        adapter.setEntries(list);
    }

    /**
     * Checks the bar whose id matches and unchecks the other two. An id that matches none of the
     * three leaves all bars unchanged.
     */
    private void updateModeToggles(int checkedId) {
        if (checkedId == ViewIds.comfort_mode_toggle) {
            comfortToggle.setChecked(true);
            economyToggle.setChecked(false);
            highEconomyToggle.setChecked(false);
        } else if (checkedId == ViewIds.economy_mode_toggle) {
            comfortToggle.setChecked(false);
            economyToggle.setChecked(true);
            highEconomyToggle.setChecked(false);
        } else if (checkedId == ViewIds.high_economy_toggle) {
            comfortToggle.setChecked(false);
            economyToggle.setChecked(false);
            highEconomyToggle.setChecked(true);
        }
    }

    /**
     * Parses the cached string into the dialog's starting value. A null or non-numeric string
     * throws, is reported through the utils error helper, and falls back to 6. The dialog spans 5
     * to 30 and receives the status tag as both tag arguments. For example, "21.5" opens at 21.5
     * and null opens at 6.
     */
    private void showTemperatureDialog(String temperature, String tag, String title) {
        float currentValue;
        try {
            currentValue = Float.parseFloat(temperature);
        } catch (Exception e) {
            utils.getSentryHelper().captureExceptionWithMessage(e, "Failed to parse temperature value");
            currentValue = 6f;
        }
        utils.getAppDialogController().showTemperatureDialog(fragmentActivity.getSupportFragmentManager(), currentValue, 5f, 30f,
            title, tag, tag);
    }

    @Override
    public void onRuleLoaded(CachedRule rule) {
        // A null rule hides the rule toggle; a loaded rule shows it.
        updateRuleToggleVisibility(rule);
    }

    @Override
    public void onDevicesSelected(Set<DeviceModel> devices) {
        presenter.showRemotes(devices);
    }

    @Override
    public void setReducedHeatingChecked(boolean enabled) {
        reducedToggle.setChecked(enabled);
    }


    /**
     * Only keys equal to ECO, ON or OFF are used; any other key is skipped. For each match, the
     * container shows the formatted value, the info view gets its explanation, and the raw string
     * is kept for the dialog. For example, {"ON"="21"} updates only onContainer and sets onValue
     * to "21", leaving eco and off as they were.
     */
    @Override
    public void showTemperatures(Map<String, String> states) {

        TemperatureFormatter tempFormatter = utils.getTemperatureFormatter();

        for (String key : states.keySet()) {
            String state = states.get(key);

            if (StatusOption.ECO.getText().equals(key)) {

                ecoContainer.setStatus(tempFormatter.formatStringWithDegree(state));
                // The eco hint embeds a fixed range from 16 to 19 degrees, formatted here rather
                // than taken from the state.
                ecoInfoView.setText(getString(Strings.smarthome_heating_modi_manual_information_info_eco,
                    tempFormatter.formatWithDegree(16d) + " - " + tempFormatter.formatWithDegree(19d)));
                ecoValue = state;

            } else if (StatusOption.ON.getText().equals(key)) {

                onContainer.setStatus(tempFormatter.formatStringWithDegree(state));
                onInfoView.setText(getString(Strings.smarthome_heating_modi_manual_information_info_on));
                onValue = state;

            } else if (StatusOption.OFF.getText().equals(key)) {

                offContainer.setStatus(tempFormatter.formatStringWithDegree(state));
                // The off hint embeds a fixed 6 degrees.
                offInfoView.setText(getString(Strings.smarthome_heating_modi_manual_information_info_off, tempFormatter.formatWithDegree(6d)));
                offValue = state;

            }
        }
    }

    @Override
    public int getDeviceCount() {
        return Strings.heating_control_settings_selected_devices;
    }

    @Override
    public void onProceedChanged(boolean shouldProceed) {
        // setParentCallback must have been called first, or this throws a NullPointerException.
        parentCallback.onProceed(shouldProceed);
    }

    public void setParentCallback(HeatingSettingsCallback callback) {
        this.parentCallback = callback;
    }

    @Override
    public void setHeatingEnabled(boolean checked) {
        mainToggle.setChecked(checked);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the presenter is touched, since presenter is one of the injected
        // fields.
        AndroidSupportInjection.inject(this);
        savingModeListener = new SavingModeToggleListener();
        presenter.bindView(this);
        presenter.showRemoteList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(Layouts.fragment_heating_settings_view, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        presenter.showProgress();
        // Matches the bindView call in onCreate.
        presenter.unbindView();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListeners();
        presenter.dismissDialog();
    }


    @Override
    public void checkHeatingToggle() {
        mainToggle.setChecked(true);
    }

    /**
     * When the reduced toggle is on, the rule toggle is forced off and disabled whatever the
     * arguments say. Otherwise it is enabled and checked if either reducedHeating or
     * containsActiveRule is true. For example, reduced off, reducedHeating false and
     * containsActiveRule true give an enabled, checked rule toggle.
     */
    @Override
    public void updateRuleToggle(boolean reducedHeating, boolean containsActiveRule) {
        if (reducedToggle.isChecked()) {
            ruleToggle.setChecked(false);
            ruleToggle.setEnabled(false);
        } else {
            ruleToggle.setEnabled(true);
            if (reducedHeating) {
                ruleToggle.setChecked(true);
            } else {
                if (containsActiveRule) {
                    ruleToggle.setChecked(true);
                } else {
                    ruleToggle.setChecked(false);
                }
            }
        }
    }

    @Override
    public DeviceLimitProvider getDeviceMapper() {
        return utils.getHeatingUtils();
    }

    @Override
    public void uncheckHeatingToggle() {
        mainToggle.setChecked(false);
    }

    /**
     * ECONOMY and HIGH_ECONOMY select their own bars. COMFORT, any other value and null all fall
     * through to the comfort bar.
     */
    @Override
    public void showSavingMode(SavingMode mode) {

        if (mode == SavingMode.ECONOMY) {
            updateModeToggles(ViewIds.economy_mode_toggle);
        } else if (mode == SavingMode.HIGH_ECONOMY) {
            updateModeToggles(ViewIds.high_economy_toggle);
        } else {
            updateModeToggles(ViewIds.comfort_mode_toggle);
        }
    }

    @Override
    public void updateRuleLayout(List<DeviceModel> remotes) {
        // remotes must not be null. An empty list hides the rule section.
        ruleLayout.setVisibility(remotes.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public TreeMap<String, List<DeviceModel>> getDevicesByGroup() {
        return repository.getDevicesPerRoomStructure();
    }

    @Override
    public void showHeatingRooms(List<LorneVia> heatingRooms) {
        // Null and empty both hide the list and skip the adapter, so an existing adapter keeps its
        // old entries while hidden.
        if (null == heatingRooms || heatingRooms.isEmpty()) {
            itemsLayout.setVisibility(View.GONE);
        } else {
            itemsLayout.setVisibility(View.VISIBLE);
            setScheduleItems(heatingRooms);
        }
    }

    @Override
    public void updateRuleToggleVisibility(CachedRule rule) {
        ruleToggle.setVisibility(rule == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public Observable<Set<DeviceModel>> observeDevices() {
        return repository.observeDevices();
    }

    /**
     * The text values serve both as keys in the showTemperatures map and as dialog tags.
     */
    private enum StatusOption {
        ECO("ECO"), ON("ON"), OFF("OFF");

        private final String text;

        StatusOption(String s) {
            text = s;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * Acts only on a bar turning on. It rechecks the mode bars so that just this one stays on,
     * maps the bar's id to a saving mode, and passes that mode's value to presenter.showRoomName.
     * An off event returns at once and never selects a mode, and an id matching none of the three
     * yields COMFORT.
     */
    private class SavingModeToggleListener implements ToggleBar.ToggleBarListener {
        @Override
        public void onToggled(ToggleBar buttonView, boolean isChecked) {
            if (!buttonView.isChecked())
                return;

            updateModeToggles(buttonView.getId());
            SavingMode mode;
            if (buttonView.getId() == ViewIds.comfort_mode_toggle) {
                mode = SavingMode.COMFORT;
            } else if (buttonView.getId() == ViewIds.economy_mode_toggle) {
                mode = SavingMode.ECONOMY;
            } else if (buttonView.getId() == ViewIds.high_economy_toggle) {
                mode = SavingMode.HIGH_ECONOMY;
            } else {
                mode = SavingMode.COMFORT;
            }
            presenter.showRoomName(mode.getSavingMode());
        }
    }

    /**
     * Debounced click handler for one status container. The tag is the StatusOption text, and the
     * clicked view's id chooses which cached value and title the dialog uses.
     */
    private class TimedClickListener implements View.OnClickListener {
        private final String tag;

        TimedClickListener(String tag) {
            this.tag = tag;
        }

        @Override
        public void onClick(View v) {
            // ignore clicks within 500 ms of the previous one
            if (System.currentTimeMillis() > lastClickTime + 500) {
                // Example with the shared timestamp: a click at 10000 ms is accepted and stored. A
                // click at 10400 fails 10400 > 10500 and is dropped. One at 10600 is accepted. A
                // view whose id matches no container still moves the timestamp.
                lastClickTime = System.currentTimeMillis();
                int id = v.getId();
                if (id == ViewIds.room_on_button) {
                    showTemperatureDialog(onValue, tag, getString(Strings.response_modus_on));
                } else if (id == ViewIds.room_eco_button) {
                    showTemperatureDialog(ecoValue, tag, getString(Strings.response_modus_eco));
                } else if (id == ViewIds.room_off_button) {
                    showTemperatureDialog(offValue, tag, getString(Strings.response_modus_off));
                }
            }
        }
    }

    /**
     * A schedule-list click passes only the room's uuid to the navigator.
     */
    private class ScheduleItemClickListener implements ListAdapter.ItemClickListener {
        @Override
        public void onItemClick(LorneVia room) {

            utils.getNavigator().showLorneViaControl(fragmentActivity.getSupportFragmentManager(), room.getRoomUuid());
        }
    }
}
