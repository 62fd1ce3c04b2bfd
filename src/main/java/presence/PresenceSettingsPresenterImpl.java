/*
 * Drives the away/presence settings screen: it reads the away heating profile, the stored timespan
 * list, the timer and security flags and the selected house-sitter device ids, and pushes each of
 * them into PresenceSettingsView. showProgress binds the Otto bus and three Rx streams, then
 * either shows a progress state on first startup or runs refreshAll; refresh later hides the
 * progress and runs refreshAll. Timespan and timer edits change the shared fields devices and
 * timersEnabled and are saved through HomeStateApi only once pref_retrieved_detail_info_startup is
 * set, while a selected heating profile is saved at once. unbindView undoes the bus registration.
 */
package presence;

import app.resources.DrawableIds;
import resources.ResourceIds;

import app.heating.HeatingProfileManager;

import app.core.ErrorConsumer;

import app.heating.data.HeatingProfile2;

import com.squareup.otto.Bus;

import de.meldalio.networking.beans.HomeStateProperties;
import de.meldalio.smarthome.android.event.success.GetHouseSitterPropertiesSuccessEvent;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.business.api.HomeStateApi;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.freemium.availability.FreemiumAvailability;
import de.meldalio.smarthomeb2c.commons.mvp.RxPresenter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.device.model.SmartDevice;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.situation.SituationTimespanRepository;
import app.situation.SituationTimespan;
import app.schedule.TimespanMapper;
import com.squareup.otto.Subscribe;
import alarm.AlarmProfileManager;
import housesitter.HouseSitterManager;

public class PresenceSettingsPresenterImpl extends RxPresenter<PresenceSettingsView> implements
        PresenceSettingsPresenter {


    private static final Logger LOG = LoggerFactory.getLogger(PresenceSettingsPresenterImpl.class);
    private final HeatingProfileManager profiles;

    private final AlarmSystemManager alarmSystem;
    private final Bus bus;
    private final Utils utils;
    private final PreferencesProvider preferences;
    /**
     * Holds activeScreen.isTabletLayout() and is passed to openPresenceSetup as its compact flag.
     */
    private final boolean compactLayout;

    /**
     * Away heating profile last loaded or chosen; its id, or null when none is held, is what saves
     * send.
     */
    private HeatingProfile2 heatingProfile;
    
    /**
     * Device ids currently chosen for the house sitter; set by loadRemoteControls or
     * setRemoteControls and read by the summary and the setup screen.
     */
    private Set<String> selectedUuids;
    /**
     * Copy of the ids as last loaded, passed with the new selection to updateSelectedIds;
     * setRemoteControls leaves it unchanged.
     */
    private Set<String> originalUuids;
    private final HouseSitterManager houseSitterManager;
    private final FreemiumAvailability freemiumAvailability;
    private final AlarmProfileManager securityState;

    /**
     * Timespan list shown as device cards and sent with every save; null until refreshAll,
     * loadHeatingState or updateDevices fills it.
     */
    private List<SituationTimespan> devices;
    /**
     * Timespan that removeDevice removes; it is set only through selectDevice.
     */
    private SituationTimespan selectedDevice;

    private final SituationTimespanRepository timespanRepository;

    private final DeviceApi deviceRepository;
    private final HomeStateApi heatingService;

	/**
	 * Timer switch state, read from preferences on load, changed by setTimersEnabled and sent with
	 * each save.
	 */
	private boolean timersEnabled;


    /**
     * Categories tallied for the device summary; showDeviceCounts maps each one to an icon and a
     * singular or plural label.
     */
    public enum DeviceType {
		PLUG,
		LIGHT,
		SHUTTER, 
		MUSIC
	}

    /**
     * Only stores the collaborators; nothing is loaded until showProgress or refresh runs.
     */
    public PresenceSettingsPresenterImpl(HeatingProfileManager heatingManager, HouseSitterManager houseSitterManager,
                                         DeviceApi deviceRepository, HomeStateApi heatingService, 
                                         AlarmSystemManager alarmSystem, Bus bus, 
                                         Utils utils, PreferencesProvider preferences,
                                         LayoutConfiguration activeScreen, FreemiumAvailability freemiumAvailability,
                                         SituationTimespanRepository timespanRepository, AlarmProfileManager securityState) {
        // The RxUtils passed up here later supplies, through the inherited rxUtils field, the
        // async transformer used by saves.
        super(utils.getRxUtils());
        this.profiles = heatingManager;
        this.houseSitterManager = houseSitterManager;
        this.deviceRepository = deviceRepository;
        this.heatingService = heatingService;
        this.alarmSystem = alarmSystem;
        this.bus = bus;
        this.utils = utils;
        this.preferences = preferences;
        this.compactLayout = activeScreen.isTabletLayout();
        this.freemiumAvailability = freemiumAvailability;
        this.timespanRepository = timespanRepository;
        this.securityState = securityState;
    }

    /**
     * A count starts at 1 the first time a type is seen, so a type missing from the map gets no
     * summary row.
     */
    private void incrementCount(DeviceType type, HashMap<DeviceType, Integer> countByDeviceType) {
    	if (countByDeviceType.containsKey(type)) {
    		countByDeviceType.put(type, countByDeviceType.get(type) + 1);
    	} else {
    		countByDeviceType.put(type, 1);
    	}
    }

    /**
     * If either profile is configured, the options are shown; if neither is, the no-security state
     * is shown. updateSecurityFlags runs in both cases.
     */
    private void updateSecurityView() {
        boolean awayOrPresentProfile = securityState.isAwayConfigured() || securityState.isPresentConfigured();
        if (awayOrPresentProfile) {
            view().showSecurityOptions();
        } else {
            view().showNoSecurity();
        }
        updateSecurityFlags();
    }

    /**
     * The alpha dims the timer control: 1.0 when timers are enabled, 0.5 when they are disabled.
     */
    private void updateTimersView() {
        view().setTimersState(timersEnabled, timersEnabled ? 1.0f : 0.5f);
    }

    /**
     * A null profile shows the empty state; otherwise the name is localised by the heating utils
     * before display.
     */
    private void showHeatingProfile(HeatingProfile2 heatingProfile2) {
        if (heatingProfile2 != null) {
            String name = utils.getHeatingUtils().localizeMode(heatingProfile2.getName());
            view().showHeatingProfileName(name);
        } else {
            view().showEmptyHeatingProfile();
        }
    }

    /**
     * Reload path for home-state changes: the heating part is skipped when heating isn't
     * available, but timespans and timers are always reloaded.
     */
    private void loadHeatingState() {
        if (isHeatingAvailable()) {
            String id = heatingService.getHeatingModeAway();
            heatingProfile = profiles.getProfile(id);
            showHeatingProfile(heatingProfile);
        }
        devices = timespanRepository.getTimespans();
        showDeviceList(devices);
        loadTimers();
    }

    /**
     * Example: ids {a, b, c}, where a and b resolve to lights and c to a plug, give LIGHT=2, shown
     * with the plural lights label, and PLUG=1, shown with the singular plug label. Ids that
     * findDevice can't resolve, and devices matching none of the four checks, are not counted.
     */
    private void showDeviceCounts() {
        view().showDeviceLoading();
        HashMap<DeviceType, Integer> countByDeviceType = new HashMap<>();
        for (String uuid : selectedUuids) {
            SmartDevice device = deviceRepository.findDevice(uuid);
            if (device != null) {
                // The checks run in this order, so a device type matching more than one check
                // counts only under the first.
                if (utils.getDeviceTypeUtils().isLightDevice(device.getDeviceType())) {
                    incrementCount(DeviceType.LIGHT, countByDeviceType);
                } else if (utils.getDeviceTypeUtils().isPlug(device.getDeviceType())) {
                    incrementCount(DeviceType.PLUG, countByDeviceType);
                } else if (utils.getDeviceTypeUtils().isShutterControl(device.getDeviceType())) {
                    incrementCount(DeviceType.SHUTTER, countByDeviceType);
                } else if (utils.getDeviceTypeUtils().isSyladexDevice(device.getDeviceType())) {
                    incrementCount(DeviceType.MUSIC, countByDeviceType);
                }
            }
        }
        // HashMap iteration order is unspecified, so the order of the summary rows is not fixed.
        for (DeviceType type : countByDeviceType.keySet()) {
            int value = countByDeviceType.get(type);
            switch(type) {
	            case LIGHT:
	            	view().showDeviceCount(DrawableIds.dot_light, value > 1 ? ResourceIds.presence_device_count_lights : ResourceIds.presence_device_count_light, value);
	            	break;
	            case PLUG:
	            	view().showDeviceCount(DrawableIds.dot_plug, value > 1 ? ResourceIds.presence_device_count_plugs : ResourceIds.presence_device_count_plug, value);
	            	break;
	            case SHUTTER:
	            	view().showDeviceCount(DrawableIds.dot_shutter, value > 1 ? ResourceIds.presence_device_count_shutters : ResourceIds.presence_device_count_shutter, value);
	            	break;
	            case MUSIC:
	            	view().showDeviceCount(DrawableIds.dot_music, value > 1 ? ResourceIds.presence_device_count_music_devices : ResourceIds.presence_device_count_music_device, value);
	            	break;
            }
		}
    }

    /**
     * Needs selectedUuids loaded first; an empty set shows the no-devices state instead of counts.
     */
    private void showDevices() {
	    if (selectedUuids.isEmpty()) {
			view().showNoDevices();
		} else {
	    	showDeviceCounts();
	    	view().showDeviceSummary();
	    }
    }

    /**
     * The disabled state needs the stored flag to be true and freemium to be off; every other
     * combination, including an absent preference (default false), shows the not-required state.
     */
    private void showSecurityState() {
        boolean isEnabledAtStartup = preferences.getBoolean("pref_security_component_enabled", false);
        boolean isFreemiumMode = freemiumAvailability.isFreemiumEnabled();
        if (isEnabledAtStartup && !isFreemiumMode) {
            view().showSecurityDisabled();
        } else {
        	view().showSecurityNotRequired();
        }
    }
    
    /**
     * A null list and an empty list both show the empty-list state.
     */
    private void showDeviceList(List<SituationTimespan> schedules)  {
		if (schedules == null || schedules.isEmpty()) {
			view().showNoDeviceList();
		} else {
			view().showDeviceCards(schedules);
		}
	}

    /**
     * The copy keeps the loaded baseline even after setRemoteControls replaces selectedUuids with
     * a new set.
     */
    private void loadRemoteControls() {
        selectedUuids = houseSitterManager.getSelectedIds();
        originalUuids = new HashSet<>(selectedUuids);
    }

    /**
     * Alarm activation and a saved alarm wizard both only redraw the security section; the emitted
     * value is ignored.
     */
    private void onHouseStateChanged(RxUtils.Irrelevant i) throws Exception {
        updateSecurityView();
    }

    private void onAlarmStateChanged(RxUtils.Irrelevant i) throws Exception {
        updateSecurityView();
    }

    /**
     * Any home-state change reloads heating, timespans and timers; the properties passed in are
     * not read.
     */
    private void onHomeStatePropertiesChanged(HomeStateProperties data) throws Exception {
        loadHeatingState();
    }

    private static void logSetHomeStateSuccess() throws Exception {
        LOG.debug("setHomeStateProperties(): success");
    }

    /**
     * Stores the new selection first, then passes both the new set and the originally loaded set
     * to updateSelectedIds.
     */
    private void saveRemoteControls() {
        houseSitterManager.setSelectedIds(selectedUuids);
        houseSitterManager.updateSelectedIds(selectedUuids, originalUuids);
    }

    /**
     * Runs when the house-sitter properties event arrives: it re-reads the selected ids and
     * redraws the summary.
     */
    private void reloadAll() {
        loadRemoteControls();
        showDevices();
    }

    // Saves the away settings in the background; failures go to the error reporter
    private void updateHeatingDetail(String heatingProfileId, boolean timersEnabled) {
        // onErrorComplete turns the error into completion after captureException has received it,
        // so subscribe() needs no error handler. The disposable is not added to
        // compositeDisposable, so unbinding does not cancel a pending save.
        heatingService.saveHomeStateAsync(devices, null, heatingProfileId, timersEnabled).compose(
                rxUtils.getAsyncCompletableTransformer()).doOnComplete(() -> logSetHomeStateSuccess())
                .doOnError(utils.getSentryHelper()::captureException).onErrorComplete().subscribe();
    }

    /**
     * Hides the options list, then adds a status message for each configured profile, away before
     * present.
     */
    private void updateSecurityFlags() {
        view().hideSecurityOptions();
        if (securityState.isAwayConfigured()) {
            view().showStatusMessage(ResourceIds.presence_security_away_configured);
        }
        view().showSecurityInfo();
        if (securityState.isPresentConfigured()) {
            view().showStatusMessage(ResourceIds.presence_security_present_configured);
            view().showSecurityInfo();
        }
    }

    /**
     * A null away-mode id keeps the previously held heatingProfile, which is then shown again;
     * without heating, the unavailable state is shown.
     */
    private void reloadHeatingProfile() {
        if (isHeatingAvailable()) {
            String profileId = heatingService.getHeatingModeAway();
            if (profileId != null) {
                heatingProfile = profiles.getProfile(profileId);
            }
            showHeatingProfile(heatingProfile);
        } else {
        	view().showHeatingUnavailable();
        }
    }

	/**
	 * The timer switch defaults to off when the preference is missing.
	 */
	private void loadTimers() {
        timersEnabled = preferences.getBoolean("pref_presence_timers_enabled", false);
        view().setPresenceTimersChecked(timersEnabled);
        updateTimersView();
    }
	
	private void loadDevices() {
		devices = timespanRepository.getTimespans();
		view().setDevices(devices);
	}

    /**
     * Order matters: loadDevices fills devices before showDeviceList draws it, and
     * loadRemoteControls sets selectedUuids before showDevices reads it.
     */
    private void refreshAll() {
        reloadHeatingProfile();
        loadDevices();
        loadTimers();
        updateTimersView();
        showDeviceList(devices);
        showSecurityState();
        updateSecurityView();
        loadRemoteControls();
        showDevices();
    }

    /**
     * Heating counts as available only when the preference is on and the profile manager reports
     * thermostats.
     */
    private boolean isHeatingAvailable() {
        return preferences.getBoolean("pref_show_heating", false) && profiles.hasThermostats();
    }

	/**
	 * Saves are skipped until pref_retrieved_detail_info_startup is true, the same flag
	 * showProgress uses to detect first startup. The current profile id is sent, or null when no
	 * profile is held.
	 */
	private void refreshDetailInfo() {
        if (preferences.getBoolean("pref_retrieved_detail_info_startup", false)) {
            updateHeatingDetail(heatingProfile != null ? heatingProfile.getId() : null, timersEnabled);
        }
	}

	/**
	 * Needs devices already loaded; after the append, mergeSchedules rebuilds the list, which is
	 * then saved when the flag allows and redrawn.
	 */
	@Override
	public void addDevice(SituationTimespan addedDevice) {
		devices.add(addedDevice);
		devices = TimespanMapper.mergeSchedules(devices);
		refreshDetailInfo();
    	showDeviceList(devices);
	}

	/**
	 * Removes the timespan last passed to selectDevice, then merges, saves and redraws as
	 * addDevice does.
	 */
	@Override
	public void removeDevice() {
		devices.remove(selectedDevice);
		devices = TimespanMapper.mergeSchedules(devices);
		refreshDetailInfo();
    	showDeviceList(devices);
	}

	@Override
	public void setTimersEnabled(boolean timersEnabled) {
		// The field is stored before the save, so both the save and the redraw use the new value;
		// the save is gated on the same startup flag as refreshDetailInfo.
		this.timersEnabled = timersEnabled;
		if (preferences.getBoolean("pref_retrieved_detail_info_startup", false)) {
            updateHeatingDetail(heatingProfile != null ? heatingProfile.getId() : null, this.timersEnabled);
        }
        updateTimersView();
	}

	@Override
    public void openHousesitterSetup() {
		utils.getTracker().trackEvent("presence_options_away:setup_housesitter");
		
        // The setup screen gets a shallow copy, so it cannot change selectedUuids directly; the
        // cast requires the set to be a HashSet at runtime, which setRemoteControls builds.
        Set<String> clone = (Set<String>) ((HashSet<String>) selectedUuids).clone();
		view().openPresenceSetup(clone, compactLayout);
	}

	@Override
	public void onDashboardSetupHousesitter() {
		utils.getTracker().trackEvent("dashboard:setup_housesitter");
		
		view().openHousesitterDashboard();
	}

	@Override
	public void onShowAllDevices() {
		view().showAllDevices(devices);
	}

	@Override
	public void onSetHeatingProfile() {
        utils.getTracker().trackEvent("presence_options_away:set_heating_profile");
		
		view().openHeatingProfile(heatingProfile);
	}
	
	/**
	 * Builds a PresenceSettingsView in which every method is empty, so calls made through it have
	 * no effect.
	 */
	@NotNull
	@Override
    protected PresenceSettingsView nullView() {
		return new PresenceSettingsView() {
			
			@Override
			public void showStatusMessage(int messageRes) {
			}
			
			@Override
			public void showSecurityOptions() {
			}
			
			@Override
			public void showSecurityNotRequired() {
				
			}
			
			@Override
			public void showSecurityInfo() {
			}
			
			@Override
			public void showSecurityDisabled() {
				
			}
			
			@Override
			public void showNoSecurity() {
				
			}
			
			@Override
			public void showNoDevices() {
				
			}
			
			@Override
			public void showNoDeviceList() {
            }
			
			@Override
			public void showHeatingProfileName(String heatingProfile) {
				
			}
			
			@Override
			public void showEmptyHeatingProfile() {
				
			}
			
			@Override
			public void showDeviceSummary() {
				
			}
			
			@Override
			public void showDeviceCount(int resDrawable, int resString, int count) {
				
			}
			
			@Override
			public void showDeviceCards(List<SituationTimespan> schedules) {
				
			}

			@Override
			public void showHelp() {
				
			}

			@Override
			public void openPresenceSetup(Set<String> selectedUuids, boolean isCompactMode) {
				
			}

			@Override
			public void setPresenceTimersChecked(boolean isChecked) {
				
			}

			@Override
			public void setTimersState(boolean isChecked, float alpha) {
				
			}

			@Override
			public void openHeatingProfile(HeatingProfile2 profile) {
				
			}

			@Override
			public void hideSecurityOptions() {
				
			}

			@Override
			public void hideProgress() {
				
			}

			@Override
			public void showProgress() {
				
			}

			@Override
			public void showDeviceLoading() {
				
			}

			@Override
			public void openHousesitterSetup() {
				
			}

			@Override
			public void openHousesitterDashboard() {
				
			}

			@Override
			public void showHeatingUnavailable() {
				
			}

			@Override
			public void setDevices(List<SituationTimespan> devices) {
				
			}

			@Override
			public void showAllDevices(List<SituationTimespan> devices) {
				
			}
			
			@Override
			public void openAlarmSetup() {
				
			}
		};
	}

    /**
     * Replaces devices with the merged form of the given list, then saves and redraws as addDevice
     * does.
     */
    @Override
    public void setMergedDevices(List<SituationTimespan> devices2) {
		devices = TimespanMapper.mergeSchedules(devices2);
		refreshDetailInfo();
    	showDeviceList(devices);
    }

	/**
	 * Besides remembering the selection, this merges, saves and redraws the current list, so
	 * selecting also triggers a save when the startup flag is set.
	 */
	@Override
    public void selectDevice(SituationTimespan selectedDevice2) {
		this.selectedDevice = selectedDevice2;
		devices = TimespanMapper.mergeSchedules(devices);
		refreshDetailInfo();
    	showDeviceList(devices);
	}

	@Override
    public void onSetupAlarmSystem() {
        utils.getTracker().trackEvent("presence_options_away:setup_alarmsystem");
		view().openAlarmSetup();
	}

	/**
	 * Besides the progress state, this binds the data sources. Bus registration, undone in
	 * unbindView, lets the house-sitter event reach its handler, and the three subscriptions go
	 * into compositeDisposable.
	 */
	@Override
    public void showProgress() {
        bus.register(this);
        compositeDisposable.add(alarmSystem.getAlarmActivated().subscribe(
                this::onHouseStateChanged, new ErrorConsumer()));
        compositeDisposable.add(alarmSystem.getAlarmWizardSaved().subscribe(
                this::onAlarmStateChanged, new ErrorConsumer()));
        compositeDisposable.add(heatingService.getHomeStateRelay().subscribe(
                this::onHomeStatePropertiesChanged, new ErrorConsumer()));
        
        // Before the startup flag is set, only the progress state is shown and nothing is loaded;
        // refresh later hides it and runs refreshAll.
        boolean isInitialStartup = !preferences.getBoolean("pref_retrieved_detail_info_startup", false);
        if (isInitialStartup) {
            view().showProgress();
        } else {
            refreshAll();
        }
        
		// With freemium enabled, the house-sitter setup opens on every call, after either branch
		// above.
		if (freemiumAvailability.isFreemiumEnabled()) {
			view().openHousesitterSetup();
		}
	}

	@Override
    public void refresh() {
		view().hideProgress();
        refreshAll();
    }

	@Override
    public void setRemoteControls(Set<DeviceModel> devices) {
	    // Only the uuid of each model is kept, so duplicate uuids collapse into one entry; the
	    // selection is saved before the summary is redrawn.
	    Set<String> uuids = new HashSet<>();
        for (DeviceModel device : devices) {
            uuids.add(device.getUuid());
        }
        selectedUuids = uuids;
        saveRemoteControls();
        showDevices();
    }

	@Override
    public void updateDevices(List<SituationTimespan> schedules) {
        // Takes the given list as it is, without the mergeSchedules pass the other timespan
        // setters apply.
        this.devices = schedules;
        refreshDetailInfo();
	    showDeviceList(devices);
    }
	
	/**
	 * Otto delivers this only while the presenter is registered, that is between showProgress and
	 * unbindView.
	 */
	@Subscribe
	public void handleGetVirtualResidentPropertiesSuccessEvent(GetHouseSitterPropertiesSuccessEvent event) {
		reloadAll();
	}
	
	@Override
	public void openHelp() {
		view().showHelp();
	}

	@Override
	public void setHeatingProfile(HeatingProfile2 profile, boolean selected) {
		// Deselecting does nothing. A selected profile must be non-null, and it is saved at once,
		// without the startup-flag check that refreshDetailInfo applies.
		if (selected) {
			heatingProfile = profile;
			showHeatingProfile(profile);
			updateHeatingDetail(profile.getId(), timersEnabled);
		}
	}

    @Override
    public void unbindView() {
        // super runs first, then the bus registration is dropped, so no house-sitter events arrive
        // after unbinding.
        super.unbindView();
        bus.unregister(this);
    }
}
