/*
 * Drives the away/presence options screen. It holds the heating profile, the presence timespans,
 * the timer toggle and the house sitter device ids, and draws them through AwayView. onViewBound
 * registers on the Otto bus and subscribes to the alarm settings, alarm status and home state
 * streams. It then draws every section at once if the startup detail info preference is set;
 * otherwise it shows a loading view until onDetailInfoRetrieved. User callbacks change the held
 * state, redraw the affected section and, through syncIfRetrieved, push timespans, profile id and
 * toggle to the home state repository, but only once that preference is true.
 */
package de.meldalio.smarthomeb2c.commons.fragment.away;

import alarmprofile.AlarmProfileState;

import camera.CameraDataHelper;

import com.squareup.otto.Bus;

import de.meldalio.networking.beans.HomeStateProperties;
import de.meldalio.smarthome.android.data.remotecontrol.RemoteDevice;
import de.meldalio.smarthome.android.event.success.GetHouseSitterPropertiesSuccessEvent;
import de.meldalio.smarthomeb2c.R;
import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceRepository;
import de.meldalio.smarthomeb2c.commons.business.api.HomeStateRepository;
import de.meldalio.smarthomeb2c.commons.mvp.RxPresenter;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.keydevice.KeyDeviceManager;

import heating.HeatingManager;

import heatingprofile.HeatingProfile;

import housesitter.HouseSitterStore;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import logging.Logger2;

import org.jetbrains.annotations.NotNull;

import persistence.PersistentDevice;

import sorting.TimespanSorter;

import timespan.Timespan;
import timespan.TimespanRepository;

public class AwayPresenterImpl extends RxPresenter<AwayView> implements AwayPresenter {

    private static final Logger2 log = Logger2.getLogger(AwayPresenterImpl.class);

    private HeatingManager heatingService;
    private HouseSitterStore houseSitterStore;
    private DeviceRepository deviceRepository;
    private HomeStateRepository homeStateRepository;
    private AlarmSystemManager alarmSystemManager;
    private Bus bus;
    private Utils utils;
    private PreferencesProvider preferences;

    /**
     * Stays null while no profile is known; syncIfRetrieved then sends a null profile id.
     */
    private HeatingProfile heatingProfile;
    private List<Timespan> timespans;
    /**
     * Current house sitter selection. It is filled by loadHouseSitterIds and replaced by
     * onHouseSittersSelected, and must be non-null before updateHouseSitterLayout or
     * onHouseSitterClicked runs.
     */
    private Set<String> houseSitterDeviceIds;
    /**
     * Separate copy of the ids as they were last loaded; it is passed to updateHouseSitters
     * together with the new selection.
     */
    private Set<String> originalHouseSitterIds;
    /**
     * Read from preferences in updatePresenceToggle and overwritten in memory by
     * onPresenceTimersToggled.
     */
    private boolean presenceTimersEnabled;
    /**
     * Timespan last passed to onTimespanEdited; onTimespanDeleted removes this entry from the
     * list.
     */
    private Timespan selectedTimespan;
    private final CameraDataHelper freemiumChecker;
    private final AlarmProfileState alarmProfileState;
    private final TimespanRepository timespanRepository;
    private boolean configurationEnabled;

    /**
     * Device categories that the house sitter summary counts under.
     */
    public enum HOUSE_SITTER_TYPES {
        PLUG,
        LIGHT,
        SHUTTER,
        MUSIC
    }

    public AwayPresenterImpl(HeatingManager heatingService, HouseSitterStore houseSitterStore,
                             DeviceRepository deviceRepository,
                             HomeStateRepository homeStateRepository,
                             AlarmSystemManager alarmSystemManager, KeyDeviceManager keyDeviceManager,
                             Bus bus, Utils utils,
                             PreferencesProvider preferences,
                             LayoutConfiguration layoutConfiguration,
                             CameraDataHelper freemiumChecker,
                             TimespanRepository timespanRepository,
                             AlarmProfileState alarmProfileState) {

        super(utils.getRxUtils());

        this.heatingService = heatingService;
        this.houseSitterStore = houseSitterStore;
        this.deviceRepository = deviceRepository;
        this.homeStateRepository = homeStateRepository;
        this.alarmSystemManager = alarmSystemManager;
        this.bus = bus;
        this.utils = utils;
        this.preferences = preferences;
        // Read only once here, so onHouseSitterClicked always passes the value from construction
        // time.
        this.configurationEnabled = layoutConfiguration.isConfigurationEnabled();
        this.freemiumChecker = freemiumChecker;
        this.timespanRepository = timespanRepository;
        this.alarmProfileState = alarmProfileState;
    }

    @Override
    public void unbindView() {
        super.unbindView();
        // Undoes the bus.register made in onViewBound.
        bus.unregister(this);
    }

    /**
     * Presence Options
     */

    @Override
    public void onVirtualResidentSettingsClicked() {
        utils.getTracker().trackEvent("dashboard:setup_housesitter");
        view().showVirtualResidentSettingsScreen();
    }

    /**
     * Heating is shown only when the user preference is on and the heating service reports it as
     * available.
     */
    private boolean isHeatingEnabled() {
        return preferences.getBoolean("pref_show_heating", false)
                && heatingService.isHeatingAvailable();
    }

    private void loadHouseSitterIds() {
        houseSitterDeviceIds = houseSitterStore.getHouseSitterIds();
        // The copy lets the old selection survive after houseSitterDeviceIds is replaced.
        originalHouseSitterIds = new HashSet<>(houseSitterDeviceIds);
    }

    /**
     * Clears the rows and rebuilds one row per category. Each id is looked up in the repository,
     * and ids without a device are skipped. The type checks run light, plug, shutter, music; the
     * first match wins, and other types are not counted. Example: two lights and one plug give a
     * lights row with the plural text and count 2, and a plug row with the singular text and count
     * 1.
     */
    private void showHouseSitters() {
        view().removeAllHouseSitterViews();
        HashMap<HOUSE_SITTER_TYPES, Integer> houseSitterIntegerHashMap = new HashMap<>();
        for (String id : houseSitterDeviceIds) {
            PersistentDevice device = deviceRepository.getDeviceById(id);

            if (device != null) {
                if (utils.getDeviceTypeHelper().isLightDevice(device.getDeviceType())) {
                    countHouseSitterType(HOUSE_SITTER_TYPES.LIGHT, houseSitterIntegerHashMap);
                }
                else if (utils.getDeviceTypeHelper().isPlug(device.getDeviceType())) {
                    countHouseSitterType(HOUSE_SITTER_TYPES.PLUG, houseSitterIntegerHashMap);
                }
                else if (utils.getDeviceTypeHelper().isShutterControl(device.getDeviceType())) {
                    countHouseSitterType(HOUSE_SITTER_TYPES.SHUTTER, houseSitterIntegerHashMap);
                }
                else if (utils.getDeviceTypeHelper().isSyladexDevice(device.getDeviceType())) {
                    countHouseSitterType(HOUSE_SITTER_TYPES.MUSIC, houseSitterIntegerHashMap);
                }

            }
        }

        // Rows are added in HashMap iteration order, which need not match the enum order.
        for (HOUSE_SITTER_TYPES type : houseSitterIntegerHashMap.keySet()) {
            int count = houseSitterIntegerHashMap.get(type);
            switch (type) {
                case LIGHT:
                    view().addHouseSitterLayout(R.drawable.devices_light_on_six,
                            (count > 1 ? R.string.settings_away_house_sitter_lights_plural : R.string.settings_away_house_sitter_light_singular),
                            count);
                    break;
                case PLUG:
                    view().addHouseSitterLayout(R.drawable.devices_powerplug_on_six,
                            (count > 1 ? R.string.settings_away_house_sitter_plug_plural : R.string.settings_away_house_sitter_plug_singular),
                            count);
                    break;
                case SHUTTER:
                    view().addHouseSitterLayout(R.drawable.devices_shutters_up_six,
                            (count > 1 ? R.string.settings_away_house_sitter_shutter_plural : R.string.settings_away_house_sitter_shutter_singular),
                            count);
                    break;
                case MUSIC:
                    view().addHouseSitterLayout(R.drawable.devices_syladex_on_six,
                            (count > 1 ? R.string.settings_away_house_sitter_syladex_plural : R.string.settings_away_house_sitter_syladex_singular),
                            count);
                    break;
            }
        }
    }

    /**
     * The first device of a category maps it to 1, and each further one adds 1, e.g. three lights
     * leave LIGHT mapped to 3.
     */
    private void countHouseSitterType(HOUSE_SITTER_TYPES type, HashMap<HOUSE_SITTER_TYPES, Integer> houseSitterIntegerHashMap) {
        if (houseSitterIntegerHashMap.containsKey(type)) {
            houseSitterIntegerHashMap.put(type, houseSitterIntegerHashMap.get(type) + 1);
        } else {
            houseSitterIntegerHashMap.put(type, 1);
        }
    }

    /**
     * An empty selection shows the empty layout and draws no category rows.
     */
    private void updateHouseSitterLayout() {
        if (houseSitterDeviceIds.isEmpty()) {
            view().showEmptyHouseSitterLayout();
        } else {
            showHouseSitters();
            view().showHouseSitterLayout();
        }
    }

    /**
     * Runs on each home state emission and reloads the heating profile (only when heating is
     * enabled), the timespans and the timer toggle. Unlike updateHeatingSection, it does not hide
     * the heating section when heating is off.
     */
    private void loadPresenceData() {
        if (isHeatingEnabled()) {
            String heatingProfileId = homeStateRepository.getHeatingProfileId();
            heatingProfile = heatingService.getHeatingProfile(heatingProfileId);
            updateHeatingProfile(heatingProfile);
        }

        timespans = timespanRepository.getTimespans();
        updateTimespansList(timespans);

        updatePresenceToggle();
    }

    private void updateHeatingSection() {
        if (isHeatingEnabled()) {
            String heatingProfileId = homeStateRepository.getHeatingProfileId();

            // A null profile id keeps the previously held heatingProfile instead of clearing it.
            if (heatingProfileId != null) {
                heatingProfile = heatingService.getHeatingProfile(heatingProfileId);
            }

            updateHeatingProfile(heatingProfile);
        } else {
            view().hideHeatingProfile();
        }
    }

    private void updateHeatingProfile(HeatingProfile heatingProfile) {
        String heatingProfileText;

        if (heatingProfile != null) {
            heatingProfileText = utils.getTextHelper().getHeatingProfileText(heatingProfile.getName());
            view().showHeatingProfile(heatingProfileText);
        } else {
            view().showEmptyHeatingProfile();
        }
    }

    /**
     * The preference decides the toggle on every refresh, so a value set in memory by
     * onPresenceTimersToggled is replaced here.
     */
    private void updatePresenceToggle() {
        presenceTimersEnabled = preferences.getBoolean("pref_presence_timers_enabled", false);
        view().setTimeToggle(presenceTimersEnabled);
        updateEditTimeButton();
    }

    private void updateEditTimeButton() {
        // Timers on: button enabled at full opacity. Timers off: button disabled at half opacity.
        view().setupEditTimeButton(presenceTimersEnabled, presenceTimersEnabled ? 1.0f : 0.5f);
    }

    /**
     * Replaces the held list with a fresh repository read and hands it to the list adapter;
     * visibility is decided afterwards by updateTimespansList.
     */
    private void updateTimespans() {
        timespans = timespanRepository.getTimespans();
        view().setupTimespansList(timespans);
    }

    private void updateTimespansList(List<Timespan> timespans) {
        // Both a null and an empty list hide the list.
        if (timespans == null || timespans.isEmpty()) {
            view().hideTimespansList();
        } else {
            view().showTimespansList(timespans);
        }
    }

    private void updateAlarmLayout() {
        // The edit layout appears if either profile exists; only with neither profile is the setup
        // layout shown.
        if (alarmProfileState.hasAwayProfile() || alarmProfileState.hasAtHomeProfile()) {
            view().showEditAlarmLayout();
        } else {
            view().showSetupAlarmLayout();
        }

        updateAlarmProfiles();
    }

    /**
     * Always adds the first separator. With both profiles the result is away row, separator,
     * at-home row, separator; with neither profile it is a single separator.
     */
    private void updateAlarmProfiles() {
        view().removeAlarmProfilesViews();

        if (alarmProfileState.hasAwayProfile()) {
            view().addAlarmProfileLayout(R.string.settings_away_alarm_system_profile_away_label);
        }

        view().addAlarmProfileSeparator();

        if (alarmProfileState.hasAtHomeProfile()) {
            view().addAlarmProfileLayout(R.string.settings_away_alarm_system_profile_at_home_label);
            view().addAlarmProfileSeparator();
        }
    }

    private void updateSecurityLayout() {
        boolean isSecurityComponentEnabled = preferences.getBoolean("pref_security_component_enabled", false);
        boolean isFreemium = freemiumChecker.isFreemium();

        // The security section needs the preference on and a non-freemium account.
        if (isSecurityComponentEnabled && !isFreemium) {
            view().showSecurityLayout();
        } else {
            view().hideSecurityLayout();
        }
    }

    /**
     * Order matters: updateTimespans sets timespans before updateTimespansList reads it, and
     * loadHouseSitterIds fills both id sets before updateHouseSitterLayout uses them.
     */
    private void refreshAllViews() {
        updateHeatingSection();
        updateTimespans();
        updatePresenceToggle();
        updateEditTimeButton();
        updateTimespansList(timespans);
        updateSecurityLayout();
        updateAlarmLayout();
        loadHouseSitterIds();
        updateHouseSitterLayout();
    }

    private void syncIfRetrieved() {
        // Before the startup detail info flag is set, edits only change local state and the view.
        // After that, the current timespans, profile id (or null) and toggle are sent.
        if (preferences.getBoolean("pref_retrieved_detail_info_startup", false)) {
            String profileId = (heatingProfile != null) ? heatingProfile.getId() : null;
            syncHeatingProfile(profileId, presenceTimersEnabled);
        }
    }

    private void syncHeatingProfile(String profileId, boolean active) {
        // The second argument is always passed as null; only timespans, profile id and toggle come
        // from this presenter.
        homeStateRepository.setHomeStateProperties(timespans, null, profileId, active)
                .e(rxUtils.getAsyncCompletableTransformer())
                .i(() -> {
                    log.debug("setHomeStateProperties(): success");
                })
                .j(utils.getRxUtils()::handleError)
                .z();
    }

    private void saveHouseSitters() {
        // Stores the new ids, then passes both the new set and the set from the last load to
        // updateHouseSitters.
        houseSitterStore.saveHouseSitterIds(houseSitterDeviceIds);
        houseSitterStore.updateHouseSitters(houseSitterDeviceIds, originalHouseSitterIds);
    }

    private void refreshHouseSitters() {
        loadHouseSitterIds();
        updateHouseSitterLayout();
    }

    /**
     * Keeps the list exactly as given, without the sorting that setTimespans applies.
     */
    @Override
    public void onPresenceTimespansUpdated(List<Timespan> timespans) {
        this.timespans = timespans;
        syncIfRetrieved();
        updateTimespansList(timespans);
    }

    @Override
    public void setTimespans(List<Timespan> timespans) {
        // The stored list is sorted, and updateTimespansList gets the sorted list.
        this.timespans = TimespanSorter.sort(timespans);
        syncIfRetrieved();
        updateTimespansList(this.timespans);
    }

    /**
     * Updates the held flag and the edit button only; the flag is not written to preferences here.
     */
    @Override
    public void onPresenceTimersToggled(boolean active) {
        presenceTimersEnabled = active;
        syncIfRetrieved();
        updateEditTimeButton();
    }

    @Override
    public void onHouseSitterClicked() {
        utils.getTracker().trackEvent("presence_options_away:setup_housesitter");
        // The selection screen gets a clone, so changes there leave the presenter's set untouched
        // until onHouseSittersSelected. The cast requires the store to have returned a HashSet.
        Set<String> deviceIds = (Set<String>) ((HashSet<String>) houseSitterDeviceIds).clone();
        view().showHouseSitterSelectionScreen(deviceIds, configurationEnabled);
    }

    @Override
    public void onHeatingProfileClicked() {
        utils.getTracker().trackEvent("presence_options_away:set_heating_profile");
        view().showPresenceHeatingSelectionScreen(heatingProfile);
    }

    @Override
    public void onHeatingProfileChanged(HeatingProfile selectedProfile, boolean active) {
        // Ignored when active is false. selectedProfile must then be non-null. Unlike
        // syncIfRetrieved, this syncs right away without checking the startup flag.
        if (active) {
            heatingProfile = selectedProfile;
            updateHeatingProfile(heatingProfile);
            syncHeatingProfile(heatingProfile.getId(), presenceTimersEnabled);
        }
    }

    @Override
    public void onAddTimespanClicked() {
        view().showTimespanConfigurationScreen();
    }

    /**
     * Adds to the held list, so timespans must already have been loaded.
     */
    @Override
    public void onTimespanAdded(Timespan timespan) {
        timespans.add(timespan);
        timespans = TimespanSorter.sort(timespans);
        syncIfRetrieved();
        updateTimespansList(timespans);
    }

    @Override
    public void onTimespanEdited(Timespan timespan) {
        selectedTimespan = timespan;
        timespans = TimespanSorter.sort(timespans);
        syncIfRetrieved();
        updateTimespansList(timespans);
    }

    @Override
    public void onTimespanDeleted() {
        // List.remove leaves the list unchanged if selectedTimespan is null or no longer present.
        timespans.remove(selectedTimespan);
        timespans = TimespanSorter.sort(timespans);
        syncIfRetrieved();
        updateTimespansList(timespans);
    }

    @Override
    public void onHouseSittersSelected(Set<RemoteDevice> selectedDevices) {
        Set<String> selectedIds = new HashSet<>();
        for (RemoteDevice r : selectedDevices) {
            selectedIds.add(r.getUuid());
        }
        this.houseSitterDeviceIds = selectedIds;
        saveHouseSitters();
    }

    @Override
    public void onAlarmSystemClicked() {
        utils.getTracker().trackEvent("presence_options_away:setup_alarmsystem");
        view().showAlarmSystemScreen();
    }

    /**
     * Every method is empty, so any call on this view has no effect.
     */
    @Override
    @NotNull
    protected AwayView nullView() {
        return new AwayView() {
            @Override
            public void showSituationTimespansScreen(List<Timespan> timespans) {}

            @Override
            public void showVirtualResidentSettingsScreen() {}

            @Override
            public void showPresenceHeatingSelectionScreen(HeatingProfile heatingProfile) {}

            @Override
            public void showTimespanConfigurationScreen() {}

            @Override
            public void showHeatingProfile(String profileText) {}

            @Override
            public void showEmptyHeatingProfile() {}

            @Override
            public void setupEditTimeButton(boolean enabled, float alpha) {}

            @Override
            public void setupTimespansList(List<Timespan> timespans) {}

            @Override
            public void showTimespansList(List<Timespan> timespans) {}

            @Override
            public void hideTimespansList() {}

            @Override
            public void setTimeToggle(boolean active) {}

            @Override
            public void showLoadingView() {}

            @Override
            public void hideLoadingView() {}

            @Override
            public void showHouseSitterSelectionScreen(Set<String> virtualResidentDeviceList, boolean configurationEnabled) {}

            @Override
            public void hideHeatingProfile() {}

            @Override
            public void addHouseSitterLayout(int iconId, int titleId, int counter) {}

            @Override
            public void showHouseSitterLayout() {}

            @Override
            public void showEmptyHouseSitterLayout() {}

            @Override
            public void showSecurityLayout() {}

            @Override
            public void hideSecurityLayout() {}

            @Override
            public void hideViewsForFreemium() {}

            @Override
            public void removeAlarmProfilesViews() {}

            @Override
            public void addAlarmProfileLayout(int profileLabel) {}

            @Override
            public void addAlarmProfileSeparator() {}

            @Override
            public void removeAllHouseSitterViews() {}

            @Override
            public void showAlarmSystemScreen() {}

            @Override
            public void showSetupAlarmLayout() {}

            @Override
            public void showEditAlarmLayout() {}
        };
    }

    @Override
    public void onDetailInfoRetrieved() {
        // Removes the loading view that onViewBound showed when the startup flag was not yet set.
        view().hideLoadingView();
        refreshAllViews();
    }

    /**
     * Otto delivers this event only while the presenter is registered, that is between onViewBound
     * and unbindView. Reloading also resets originalHouseSitterIds to the stored selection.
     */
    @com.squareup.otto.Subscribe
    public void handleGetVirtualResidentPropertiesSuccessEvent(GetHouseSitterPropertiesSuccessEvent event) {
        refreshHouseSitters();
    }

    @Override
    public void onSituationTimespansClicked() {
        view().showSituationTimespansScreen(timespans);
    }

    @Override
    public void onViewBound() {
        // Registration is undone in unbindView.
        bus.register(this);

        // Both alarm streams redraw the alarm section; the emitted value is ignored.
        compositeDisposable.b(alarmSystemManager.alarmSettingsChanges()
                .subscribe(irrelevant -> onAlarmSettingsChanged(irrelevant)));

        compositeDisposable.b(alarmSystemManager.alarmStatusChanges()
                .subscribe(irrelevant -> onAlarmStatusChanged(irrelevant)));

        // Each emission reloads presence data from the repositories instead of reading the emitted
        // properties.
        compositeDisposable.b(homeStateRepository.observeHomeStateProperties()
                .subscribe(this::onHomeStateLoaded));

        // Without the startup flag, the sections stay behind a loading view until
        // onDetailInfoRetrieved.
        if (preferences.getBoolean("pref_retrieved_detail_info_startup", false)) {
            refreshAllViews();
        } else {
            view().showLoadingView();
        }

        // Runs after the refresh, so the freemium hiding is applied on top of what refreshAllViews
        // showed.
        if (freemiumChecker.isFreemium()) {
            view().hideViewsForFreemium();
        }
    }

    private void onAlarmSettingsChanged(RxUtils.Irrelevant i) throws Exception {
        updateAlarmLayout();
    }

    private void onAlarmStatusChanged(RxUtils.Irrelevant i) throws Exception {
        updateAlarmLayout();
    }

    private void onHomeStateLoaded(HomeStateProperties properties) throws Exception {
        loadPresenceData();
    }

}
