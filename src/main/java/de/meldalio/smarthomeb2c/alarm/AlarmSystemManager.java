/*
 * Keeps the app's alarm system in step with the backend, local preferences and a profile cache,
 * and builds the room and sensor views of each alarm profile from the device registry.
 * loadDashboard is the startup path: it fetches phone numbers and system properties, writes flags
 * into preferences, turns each backend profile into an AlarmSystemProfile and stores it, and only
 * then marks startup complete. Most queries go through findProfile and so return null, false or
 * zero until profiles have been stored. Commands run as fire-and-forget RxJava Completables or
 * Singles against NetworkingFacade. Their results either update preferences or the cache, or are
 * sent to subscribers through the BehaviorSubject fields; failures go to the error reporter.
 */
package de.meldalio.smarthomeb2c.alarm;

import io.reactivex.subjects.BehaviorSubject;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.squareup.otto.Bus;

import dagger.Lazy;

import de.meldalio.networking.NetworkingFacade;
import de.meldalio.networking.beans.AlarmProfile;
import de.meldalio.networking.beans.AlarmSystemProperties;
import de.meldalio.networking.beans.AlarmWizard;
import de.meldalio.networking.beans.DashboardInfo;
import de.meldalio.networking.beans.ErgoProperties;
import de.meldalio.networking.beans.Notification;
import de.meldalio.networking.beans.PinProperties;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.networking.exceptions.BackendException;
import de.meldalio.smarthome.android.data.remotecontrol.Camera;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthome.android.data.remotecontrol.MotionDetector;
import de.meldalio.smarthome.android.data.remotecontrol.RoomModel;
import de.meldalio.smarthomeb2c.arrival.HomePresence;
import de.meldalio.smarthomeb2c.cameras.cloud.CloudStorageSession;
import de.meldalio.smarthomeb2c.commons.business.api.BaseTaskService;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.PrinoTiaStatusReporter;
import de.meldalio.smarthomeb2c.commons.util.DashboardLoader;
import de.meldalio.smarthomeb2c.commons.util.DeviceUiHelper;
import de.meldalio.smarthomeb2c.commons.util.RxUtils.Irrelevant;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

import app.alarm.AlarmRoom;
import app.alarm.AlarmSensor;
import app.alarm.AlarmSystemProfile;
import app.alarm.ProfileCache;
import app.alarm.countdown.CountdownTimer;
import app.home.model.AnnounciatorSetting;
import app.home.model.Device2;
import app.home.model.Scene;
import app.home.model.SecuritySystem;
import app.notification2.NotificationRepository;
import app.remoteconfig.RemoteConfigManager;

import alarm.AlarmProfileManager;

import fenrevex.DeviceKind;

import app.notification4.NotificationDateComparator;

import logging.Logger2;

import app.rx.AppSchedulers;

import subjects.RelayFactory;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AlarmSystemManager extends BaseTaskService {

    private static final Logger2 logger = Logger2.getLogger(AlarmSystemManager.class);
    /**
     * Maps backend property keys to local preference keys for property writes that have no
     * profile. Only these two keys are mapped, so any other key gives null as the preference key.
     */
    private static final HashMap<String, String> prefKeys = new HashMap<>();

    static {
        prefKeys.put("pushForAlarm", "push_alarm");
        prefKeys.put("waitingForAlarm", "waiting_for_alarm");
    }

    /**
     * Output kinds a profile can drive when it alarms or warns. buildWizard turns each one into a
     * wizard flag, isAnnounciatorEnabled reads it back from a profile, and getAnnounciatorType
     * derives it from a device type.
     */
    public enum AnnounciatorType {
        ALARM_LIGHT,
        ALARM_SIRENE,
        ALARM_CAMERA,
        WARNING_LIGHT,
        WARNING_CAMERA,
        WARNING_SOUND,
        ALARM_SOUND
    }

    /**
     * Each subject only signals that an event happened and carries no data, so subscribers read
     * the current value from preferences or the cache. As BehaviorSubjects, they replay the latest
     * event to late subscribers.
     */
    private final BehaviorSubject<Irrelevant> alarmDeactivated = BehaviorSubject.create();
    private final BehaviorSubject<Irrelevant> alarmActivated = BehaviorSubject.create();
    private final BehaviorSubject<Irrelevant> alarmWizardSaved = RelayFactory.createRelay();
    private final BehaviorSubject<Irrelevant> pinChanged = BehaviorSubject.create();
    private final BehaviorSubject<Irrelevant> ergoChanged = BehaviorSubject.create();
    private final BehaviorSubject<Irrelevant> ergoActivated = BehaviorSubject.create();

    /**
     * Holds both the list of profile names (also replaced with phone-number lists elsewhere in
     * this class) and the AlarmSystemProfile objects looked up by name.
     */
    private final ProfileCache profileStore;
    private final DeviceRegistry deviceRepository;
    private final CloudStorageSession cloudStorage;
    private final PreferencesProvider preferences;
    private final HomePresence homePresence;
    private final RemoteConfigManager remoteConfigManager;
    private final NotificationRepository notificationRepository;
    /**
     * Source of the active alarm, its sensor flag, the countdown delay and the away flag.
     */
    private final AlarmController alarmStateManager;
    private final SentryHelper sentryHelper;
    private final CountdownTimer settings;
    /**
     * Matchers consulted by isAlarmActiveForCurrent; only the first one in the set's iteration
     * order that matches the active alarm decides the result.
     */
    private final Set<DeviceKind> alarmMatchers;
    /**
     * Tracks whether the away and present profiles are configured and whether the alarm UI is
     * loading, and creates or deletes profile configurations by name.
     */
    private final AlarmProfileManager alarmController;
    private final PrinoTiaStatusReporter systemStateUpdater;

    /**
     * Set to true only by onStartupDone, so it stays false when loading is disabled, fails, or
     * yields no profiles.
     */
    private boolean startupComplete;

    /**
     * Maps an alarm type to the notification type used by getActiveNotifications. TAMPER and
     * BURGLAR share one key. Types missing from the map, including a null active alarm, yield no
     * notifications.
     */
    private static final Map<AlarmState.AlarmType, String> sensorPushKeys = new HashMap<AlarmState.AlarmType, String>() {{
        put(AlarmState.AlarmType.WINDOW, "alarm_burglar_window");
        put(AlarmState.AlarmType.MOTION, "alarm_burglar_motion");
        put(AlarmState.AlarmType.TAMPER, "alarm_burglar");
        put(AlarmState.AlarmType.BURGLAR, "alarm_burglar");
        put(AlarmState.AlarmType.SMOKE, "alarm_smoke");
        put(AlarmState.AlarmType.CO, "alarm_cosensor");
        put(AlarmState.AlarmType.WET, "alarm_water_wet");
        put(AlarmState.AlarmType.FROST, "alarm_water_frost");
        put(AlarmState.AlarmType.SMOKETEST, "smoke_test_push_message");
    }};

    AlarmSystemManager(
            Context context,
            ProfileCache profileCache,
            DeviceRegistry deviceRegistry,
            CloudStorageSession cloudStorage,
            PreferencesProvider preferences,
            NetworkingFacade networkingFacade,
            Bus bus,
            NetworkManager networkManager,
            Lazy<DashboardLoader> dashboardLoader,
            Utils utils,
            HomePresence homePresence,
            RemoteConfigManager remoteConfigManager,
            NotificationRepository notificationRepository,
            AlarmController alarmStateManager,
            SentryHelper sentryHelper,
            CountdownTimer settings,
            Set<DeviceKind> alarmMatchers,
            AlarmProfileManager alarmController,
            PrinoTiaStatusReporter systemStateUpdater
    ) {
        // The first six arguments go to BaseTaskService, which supplies the networkingFacade and
        // utils fields used throughout this class.
        super(context, networkingFacade, bus, networkManager, dashboardLoader, utils);
        this.profileStore = profileCache;
        this.deviceRepository = deviceRegistry;
        this.cloudStorage = cloudStorage;
        this.preferences = preferences;
        this.homePresence = homePresence;
        this.remoteConfigManager = remoteConfigManager;
        this.notificationRepository = notificationRepository;
        this.alarmStateManager = alarmStateManager;
        this.sentryHelper = sentryHelper;
        this.settings = settings;
        this.alarmMatchers = alarmMatchers;
        this.alarmController = alarmController;
        this.systemStateUpdater = systemStateUpdater;
    }

    public CountdownTimer getSettings() {
        return settings;
    }

    /**
     * Load initial state.
     */
    public void loadDashboard() {
        // With the security component disabled, nothing is loaded, startupComplete stays false and
        // the loading flag is left unchanged.
        if (!preferences.getBoolean("pref_security_component_enabled", false)) {
            return;
        }
        // Order matters: phone numbers are fetched before the properties, and properties are
        // written to preferences before any profile is built. Each profile in the list then passes
        // through buildProfile and saveProfile on its own. onStartupDone runs once per profile, so
        // two profiles fire alarmActivated twice. An empty profile list never calls it. A failure
        // in any step ends the stream in onDashboardLoadError.
        Observable.fromCallable(this::fetchPhoneNumbers)
                .map(this::fetchAlarmSystemProperties)
                .doOnNext(this::applySystemProperties)
                .map(AlarmSystemProperties::getProfiles)
                .flatMapIterable(AlarmSystemManager::asIterable)
                .map(this::buildProfile)
                .compose(utils.getRxUtils().getAsyncObservableTransformer())
                .doOnNext(this::saveProfile)
                .subscribe(this::onStartupDone, this::onDashboardLoadError);
    }

    /**
     * Casts the raw profile list so flatMapIterable can emit one profile at a time. A null list
     * never gets here, because RxJava's map fails the stream when its mapper returns null.
     */
    private static Iterable<AlarmProfile> asIterable(List distances) throws Exception {
        return distances;
    }

    /**
     * Clears the loading flag and tells the status reporter that this manager is available. A
     * repeat call only sets the same state again and re-emits.
     */
    private void onStartupDone(AlarmSystemProfile profile) throws Exception {
        startupComplete = true;
        alarmActivated.onNext(Irrelevant.INSTANCE);
        systemStateUpdater.onAlarmSystemAvailable(this);
        alarmController.setLoading(false);
    }

    /**
     * Serves as the seed of the startup stream, so its return value carries no data. A
     * BackendException is logged and swallowed, so the properties fetch still runs. Other
     * exceptions fail the whole stream.
     */
    private Irrelevant fetchPhoneNumbers() {
        if (!preferences.getBoolean("pref_key_enable_alarm_sms", false)) {
            return Irrelevant.INSTANCE;
        }
        try {
            List<String> phoneNumbers = networkingFacade.getPhoneNumbers();
            profileStore.replaceNames(phoneNumbers);
        } catch (BackendException e) {
            logger.error("cannot contact backend", e);
        }
        return Irrelevant.INSTANCE;
    }

    private AlarmSystemProperties fetchAlarmSystemProperties(Irrelevant irr) throws Exception {
        return networkingFacade.getAlarmSystemProperties();
    }

    /**
     * Three flags are copied from the backend as they are. waiting_for_alarm is forced to true
     * while pref_dashboard_alarm_active is set, whatever the backend reports. For example, that
     * preference true with a backend value of false still stores true.
     */
    private void applySystemProperties(AlarmSystemProperties systemProperties) {
        preferences.putBoolean("alarm_system_active", systemProperties.getActivated());
        preferences.putBoolean("push_alarm", systemProperties.getPushForAlarm());
        preferences.putBoolean("push_warning", systemProperties.getPushForWarning());
        if (preferences.getBoolean("pref_dashboard_alarm_active", false)) {
            preferences.putBoolean("waiting_for_alarm", true);
        } else {
            preferences.putBoolean("waiting_for_alarm", systemProperties.getWaitingForAlarm());
        }
    }

    /**
     * Only reports the error. There is no retry, and the loading flag set by the controller is not
     * cleared on this path.
     */
    private void onDashboardLoadError(Throwable t) throws Exception {
        utils.getSentryHelper().captureException(t);
    }

    /**
     * Copies the scalar settings from the backend profile and derives both room lists from the
     * live device registry. Both room builders receive the warning room uuids, so a sensor ends up
     * in a warning room or an alarm room, never both. A sensor is marked activated when its uuid
     * is in the fenreVex list.
     */
    AlarmSystemProfile buildProfile(AlarmProfile profile) {
        return new AlarmSystemProfile.Builder(profile.getProfileName())
                .setArmedOffsetSeconds(profile.getArmedOffsetSeconds())
                .setAlarmOffsetSeconds(profile.getAlarmOffsetSeconds())
                .setAcousticDevicesForAlarm(profile.getAcousticDevicesForAlarm())
                .setCameraDevicesForAlarm(profile.getCameraDevicesForAlarm())
                .setLightDevicesForAlarm(profile.getLightDevicesForAlarm())
                .setSoundDevicesForAlarm(profile.getSoundDevicesForAlarm())
                .setWarningRooms(buildWarningRooms(profile.getWarningRooms(), profile.getFenreVex()))
                .setAlarmRooms(buildAlarmRooms(profile.getFenreVex(), profile.getWarningRooms()))
                .setAnnunciatorDevices(profile.getAnnunciatorDevices())
                .setFenreVex(profile.getFenreVex())
                .setCameraDevicesForWarning(profile.getCameraDevicesForWarning())
                .setLightDevicesForWarning(profile.getLightDevicesForWarning())
                .setSoundDevicesForWarning(profile.getSoundDevicesForWarning())
                .setTamper(profile.getTamperDetection())
                .setMobileDevicesForAlarm(profile.getMobileDevicesForAlarm())
                .build();
    }

    private List<AlarmRoom> buildWarningRooms(List<String> warningRooms, List<String> fenreVex) {
        // A null or empty list of warning rooms gives an empty list without querying the registry.
        if (warningRooms == null || warningRooms.isEmpty()) return new ArrayList<>();
        List<AlarmRoom> rooms = new ArrayList<>();
        final List<RoomModel> roomModels = deviceRepository.getAllScenes();
        List<DeviceType> deviceTypes = utils.getDeviceUiHelper().getContactTypes();
        // Goes through the registry's rooms rather than the requested uuids, so output order
        // follows getAllScenes. A requested uuid with no matching room, or with no contact-type
        // devices, is dropped.
        for (RoomModel i : roomModels) {
            if (!warningRooms.contains(i.getUuid())) {
                continue;
            }
            List<DeviceModel> devices = deviceRepository.getDevicesByRoomAndTypes(i.getUuid(), deviceTypes);
            if (!devices.isEmpty()) {
                rooms.add(buildRoomProfileWithSelection(i, devices, fenreVex));
            }
        }
        return rooms;
    }

    // every room with sensors, skipping devices that already belong to a warning room
    private List<AlarmRoom> buildAlarmRooms(List<String> fenreVex, List<String> warningRooms) {
        // Keyed by room uuid so that several qualifying devices in one room merge into a single
        // AlarmRoom. As a HashMap, it gives the result list no defined order.
        Map<String, AlarmRoom> roomMap = new HashMap<>();
        List<DeviceType> deviceTypes = utils.getDeviceUiHelper().getContactTypes();
        for (RoomModel i : deviceRepository.getAllScenes()) {
            List<DeviceModel> devices = deviceRepository.getDevicesByRoomAndTypes(i.getUuid(), deviceTypes);
            if (devices.isEmpty()) {
                continue;
            }
            for (DeviceModel d : devices) {
                // This re-queries the registry for every warning room for every device. Example:
                // room R has sensors A and B, and A is also listed under warning room W, so R ends
                // up holding only B. A room whose devices are all in warning rooms is left out
                // entirely.
                if (!isDeviceInRooms(warningRooms, d.getUuid(), deviceTypes)) {
                    if (roomMap.containsKey(i.getUuid())) {
                        AlarmRoom alarmRoom = roomMap.get(i.getUuid());
                        if (alarmRoom == null) {
                            sentryHelper.captureMessage("Room for alarm system not found " + i.getUuid());
                            continue;
                        }
                        // fenreVex must be non-null here, because contains is called without the
                        // null check that mapDevicesWithSelection makes.
                        alarmRoom.getSensors().add(toDeviceInfoWithState(d, fenreVex.contains(d.getUuid())));
                    } else {
                        List<AlarmSensor> sensors = new ArrayList<>();
                        sensors.add(toDeviceInfoWithState(d, fenreVex.contains(d.getUuid())));
                        AlarmRoom alarmRoom = new AlarmRoom.Builder(i.getName(), i.getUuid()).setSensors(sensors).build();
                        roomMap.put(i.getUuid(), alarmRoom);
                    }
                }
            }
        }
        return new ArrayList<>(roomMap.values());
    }

    /**
     * Matches by device uuid against the contact-type devices of each listed room uuid, stopping
     * at the first hit. A null or empty room list means no device is inside.
     */
    private boolean isDeviceInRooms(List<String> alarmRooms, String uuid, List<DeviceType> deviceTypes) {
        if (alarmRooms == null || alarmRooms.isEmpty()) return false;
        for (String room : alarmRooms) {
            List<DeviceModel> devices = deviceRepository.getDevicesByRoomAndTypes(room, deviceTypes);
            for (DeviceModel device : devices) {
                if (uuid.equals(device.getUuid())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Lists every room with at least one contact-type device, and every sensor is marked not
     * activated. createDefaultWizard uses it to select everything.
     */
    List<AlarmRoom> buildAllRooms() {
        List<AlarmRoom> rooms = new ArrayList<>();
        final List<RoomModel> roomModels = deviceRepository.getAllScenes();
        List<DeviceType> deviceTypes = utils.getDeviceUiHelper().getContactTypes();
        for (RoomModel i : roomModels) {
            List<DeviceModel> devices = deviceRepository.getDevicesByRoomAndTypes(i.getUuid(), deviceTypes);
            if (!devices.isEmpty()) {
                rooms.add(buildRoomProfile(i, devices));
            }
        }
        return rooms;
    }

    private AlarmRoom buildRoomProfile(RoomModel roomModel, List<DeviceModel> devices) {
        List<AlarmSensor> sensors = mapDevices(devices);
        return new AlarmRoom.Builder(roomModel.getName(), roomModel.getUuid()).setSensors(sensors).build();
    }

    private AlarmRoom buildRoomProfileWithSelection(RoomModel roomModel, List<DeviceModel> devices, List<String> selectedUuids) {
        List<AlarmSensor> sensors = mapDevicesWithSelection(devices, selectedUuids);
        return new AlarmRoom.Builder(roomModel.getName(), roomModel.getUuid()).setSensors(sensors).build();
    }

    private List<AlarmSensor> mapDevices(List<DeviceModel> devices) {
        if (devices == null || devices.isEmpty()) return new ArrayList<>();

        List<AlarmSensor> sensors = new ArrayList<>();
        for (DeviceModel device : devices) {
            sensors.add(toDeviceInfo(device));
        }
        return sensors;
    }

    /**
     * With a null or empty selection, every sensor is built as not activated, matching what
     * toDeviceInfo gives.
     */
    private List<AlarmSensor> mapDevicesWithSelection(List<DeviceModel> devices, List<String> selectedUuids) {
        if (devices == null || devices.isEmpty()) return new ArrayList<>();

        List<AlarmSensor> sensors = new ArrayList<>();
        for (DeviceModel device : devices) {
            boolean selected = false;
            if (selectedUuids != null && !selectedUuids.isEmpty()) {
                selected = selectedUuids.contains(device.getUuid());
            }
            sensors.add(toDeviceInfoWithState(device, selected));
        }
        return sensors;
    }

    /**
     * Always activated=false, unlike toDeviceInfoWithState, which takes the flag from the caller.
     */
    private AlarmSensor toDeviceInfo(DeviceModel deviceEntity) {
        return new AlarmSensor.Builder(deviceEntity.getName(), deviceEntity.getUuid())
                .setType(deviceEntity.getType())
                .setStatus(deviceEntity.isDeviceConnected())
                .setParentUuid(deviceEntity.getParentUuid())
                .setActivated(false)
                .build();
    }

    private AlarmSensor toDeviceInfoWithState(DeviceModel deviceEntity, boolean selected) {
        return new AlarmSensor.Builder(deviceEntity.getName(), deviceEntity.getUuid())
                .setType(deviceEntity.getType())
                .setStatus(deviceEntity.isDeviceConnected())
                .setParentUuid(deviceEntity.getParentUuid())
                .setActivated(selected)
                .build();
    }

    /**
     * Only records the name in the cache. Nothing is sent to the backend.
     */
    public void setActiveProfile(String name) {
        profileStore.addName(name);
    }

    public List<String> getProfileNames() {
        return profileStore.getNames();
    }

    /**
     * Does nothing when the old name is unknown. Only the name list is changed, through removeName
     * and addName.
     */
    public void renameProfile(String oldName, String newName) {
        if (profileStore.containsName(oldName)) {
            profileStore.removeName(oldName);
            profileStore.addName(newName);
        }
    }

    public void deleteProfile(String name) {
        profileStore.removeName(name);
    }

    /**
     * Returns null for an unknown profile, as distinct from an empty list for a known profile
     * without rooms. hasRooms treats both as false.
     */
    public List<AlarmRoom> getProfileRooms(String name) {
        AlarmSystemProfile alarmSystemProfile = findProfile(name);
        return alarmSystemProfile != null ? alarmSystemProfile.getAlarmRooms() : null;
    }

    public List<AlarmRoom> getWarningRooms(String name) {
        AlarmSystemProfile alarmSystemProfile = findProfile(name);
        return alarmSystemProfile != null ? alarmSystemProfile.getWarningRooms() : null;
    }

    public boolean hasRooms(boolean isWarning, String profile) {
        if (isWarning) {
            List<AlarmRoom> rooms = getWarningRooms(profile);
            if (rooms == null) {
                return false;
            }
            return !rooms.isEmpty();
        }
        List<AlarmRoom> rooms = getProfileRooms(profile);
        if (rooms == null) {
            return false;
        }
        return !rooms.isEmpty();
    }

    /**
     * Every profile-based query in this class goes through this lookup, so all of them see only
     * what saveProfile has stored.
     */
    public AlarmSystemProfile findProfile(String name) {
        return profileStore.getProfile(name);
    }

    public void updateFromDashboard(DashboardInfo info) {
        // The local active flag is set at once when the backend reports the system as activated.
        // It is cleared only after the armed delay has passed. Example: activation stored 10 s ago
        // with a 30 s armed offset gives 10000 > 30000, which is false, so the flag stays true.
        // With a stored time of 0, the elapsed value is the current epoch time, so the flag clears
        // immediately. getProfileDelayMillis throws for an unknown home state.
        if (info.getAlarmSystemActivated()) {
            preferences.putBoolean("alarm_system_active", true);
        } else if (getMillisSinceActivation() > getProfileDelayMillis()) {
            preferences.putLong("alarm_activation_time", 0L);
            preferences.putBoolean("alarm_system_active", false);
        }
        preferences.putBoolean("alarm_system_configured", info.getAlarmSystemConfigured());
        // An active alarm forces waiting_for_alarm to true. A null waiting value leaves the stored
        // preference as it was.
        if (info.getAlarmActive()) {
            preferences.putBoolean("waiting_for_alarm", true);
        } else if (info.getAlarmSystemWaitingForAlarm() != null) {
            preferences.putBoolean("waiting_for_alarm", info.getAlarmSystemWaitingForAlarm());
        }
        preferences.putBoolean("alarm_tamper", info.getAlarmActiveTamper());
        // Loading stays on until at least one of the away or present profiles is configured.
        boolean configured = info.getAlarmSystemProfileAwayConfigured() || info.getAlarmSystemProfilePresentConfigured();
        alarmController.getProfileConfiguration().setAwayConfigured(info.getAlarmSystemProfileAwayConfigured());
        alarmController.getProfileConfiguration().setHomeConfigured(info.getAlarmSystemProfilePresentConfigured());
        alarmController.setLoading(!configured);
        createAndSubscribe(emitter -> updateDashboardProfiles(info, emitter));
    }

    /**
     * The subscription is not kept and has no error consumer. updateDashboardProfiles therefore
     * catches exceptions itself and always completes, so no error reaches RxJava's global handler.
     */
    private void createAndSubscribe(ObservableOnSubscribe<Object> subscribe) {
        Observable.create(subscribe)
                .subscribeOn(AppSchedulers.background())
                .subscribe();
    }

    /**
     * Equals the current epoch time when no activation time is stored or after it has been reset
     * to 0.
     */
    private long getMillisSinceActivation() {
        return System.currentTimeMillis() - preferences.getLong("alarm_activation_time", 0L);
    }

    /**
     * Reports the configured state of both profiles to the status reporter. The finally block
     * completes the emitter even when reporting fails.
     */
    private void updateDashboardProfiles(DashboardInfo info, ObservableEmitter sub) throws Exception {
        try {
            systemStateUpdater.reportBurglaryAlarm(
                    info.getAlarmSystemProfileAwayConfigured(),
                    info.getAlarmSystemProfilePresentConfigured()
            );
        } catch (Exception x) {
            // failures are ignored, the emitter completes in any case
        } finally {
            sub.onComplete();
        }
    }

    /**
     * True when any sensor in any alarm room or warning room is activated. updateAnnounciators
     * uses this to decide whether the profile configuration exists.
     */
    private boolean hasTriggeredDevice(AlarmSystemProfile profile) {
        for (AlarmRoom key : profile.getAlarmRooms()) {
            for (AlarmSensor sensor : key.getSensors()) {
                if (sensor.isActivated()) {
                    return true;
                }
            }
        }
        for (AlarmRoom key : profile.getWarningRooms()) {
            for (AlarmSensor sensor : key.getSensors()) {
                if (sensor.isActivated()) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean isAlarmActiveForCurrent() {
        // No active alarm means no alarm. An alarm that is not sensor-based always counts as
        // active.
        if (alarmStateManager.getActiveAlarm() == null) {
            return false;
        }
        if (!alarmStateManager.isSensorAlarm()) {
            return true;
        }
        boolean active = false;
        // Stops at the first matcher for the active alarm type. Its alarm code is used as a
        // profile name, and that profile must exist and have the mobile-device flag set. If no
        // matcher matches, the result is false.
        for (DeviceKind deviceKind : alarmMatchers) {
            if (!deviceKind.matchesAlarmType(alarmStateManager.getActiveAlarm())) {
                continue;
            }
            AlarmSystemProfile profile = findProfile(deviceKind.getAlarmCode());
            if (profile != null && profile.getMobileDevicesForAlarm()) {
                active = true;
            }
            break;
        }
        return active;
    }

    /**
     * An unknown profile is reported and treated as having no devices. Otherwise it checks for any
     * activated sensor in the warning or alarm rooms, as chosen by the flag.
     */
    public boolean hasDevicesInProfile(String profileName, boolean isWarning) {
        AlarmSystemProfile profile = findProfile(profileName);
        if (profile == null) {
            sentryHelper.captureMessage("cannot find profile " + profileName);
            return false;
        }
        List<AlarmRoom> rooms = isWarning ? profile.getWarningRooms() : profile.getAlarmRooms();
        for (AlarmRoom room : rooms) {
            for (AlarmSensor sensor : room.getSensors()) {
                if (sensor.isActivated()) {
                    return true;
                }
            }
        }
        return false;
    }

    public void savePin(String pinCode) {
        // The key and the encrypted pin are computed on the calling thread, before anything runs
        // in the background. Both values are sent so the backend can match them.
        String sessionId = PinEncryptor.deriveKey();
        String pin = PinEncryptor.encryptPin(sessionId, pinCode, utils.getSentryHelper());
        Completable.fromAction(() -> doStorePin(pin, sessionId))
                .compose(utils.getRxUtils().getAsyncCompletableTransformer())
                .subscribe(this::onPinActivated, pinChanged::onError);
    }

    private void doStorePin(String pin, String sessionId) throws Exception {
        networkingFacade.storePin(pin, sessionId);
    }

    @SuppressLint("CheckResult")
    public void storePhoneNumbers(List<String> phoneNumbers) {
        // Copies the list into an array so the lambda below calls the private String[] overload.
        // It is not a recursive call to this method.
        String[] nbs = new String[phoneNumbers.size()];
        for (int i = 0; i < phoneNumbers.size(); i++) {
            nbs[i] = phoneNumbers.get(i);
        }
        // The backend call and both callbacks run on the io scheduler, since nothing switches
        // threads back. The cache gets the original list only after the backend call succeeds.
        Completable.fromAction(() -> storePhoneNumbers(nbs))
                .subscribeOn(AppSchedulers.io())
                .subscribe(() -> storePhoneNumberList(phoneNumbers), this::onPhoneNumbersError);
    }

    public Observable<Boolean> validatePhoneNumber(String phoneNumber) {
        // Cold Observable with no scheduler, so the backend check runs on whichever thread
        // subscribes. A fixed prefix string is passed along with the number.
        return Observable.fromCallable(() -> isPhoneNumberValid(phoneNumber));
    }

    private Boolean isPhoneNumberValid(String phoneNumber) throws Exception {
        return networkingFacade.validatePhoneNumber(phoneNumber, "+49");
    }

    public void updateAlarmState() {
        // Copies the current presence into the alarm state so that countdown logic sees the same
        // away flag as getProfileForState.
        alarmStateManager.setAway(homePresence.isAway());
    }

    public void activatePin() {
        // On success both pin preferences become true and pinChanged fires. On failure the error
        // is only reported, and the preferences are not changed.
        Completable.fromAction(this::doActivatePin)
                .compose(utils.getRxUtils().getAsyncCompletableTransformer())
                .subscribe(this::onPinActivated, this::onActivatePinError);
    }

    private void doActivatePin() throws Exception {
        networkingFacade.activatePin();
    }

    public void deactivatePin() {
        // On success the pin stays marked as set but becomes inactive.
        Completable.fromAction(this::doDeactivatePin)
                .compose(utils.getRxUtils().getAsyncCompletableTransformer())
                .subscribe(this::onPinDeactivated, this::onDeactivatePinError);
    }

    private void storePhoneNumbers(String[] phoneNumbers) throws Exception {
        networkingFacade.storePhoneNumbers(phoneNumbers);
    }

    private void storePhoneNumberList(List phoneNumbers) throws Exception {
        profileStore.replaceNames(phoneNumbers);
    }

    private void onPhoneNumbersError(Throwable t) throws Exception {
        utils.getSentryHelper().captureException(t);
    }

    private void onActivatePinError(Throwable t) throws Exception {
        utils.getSentryHelper().captureException(t);
    }

    private void onDeactivatePinError(Throwable t) throws Exception {
        utils.getSentryHelper().captureException(t);
    }

    /**
     * A cached value that defaults to false until loadPinProperties or a pin callback writes it.
     */
    public boolean isPinSet() {
        return preferences.getBoolean("pref_is_pin_set", false);
    }

    public boolean isPinActive() {
        return preferences.getBoolean("pref_is_pin_active", false);
    }

    private void onPinActivated() {
        preferences.putBoolean("pref_is_pin_set", true);
        preferences.putBoolean("pref_is_pin_active", true);
        pinChanged.onNext(Irrelevant.INSTANCE);
    }

    private void onPinDeactivated() throws Exception {
        preferences.putBoolean("pref_is_pin_set", true);
        preferences.putBoolean("pref_is_pin_active", false);
        pinChanged.onNext(Irrelevant.INSTANCE);
    }

    public void activateErgo() {
        // Activation and deactivation both signal ergoActivated, so subscribers must read
        // isErgoActive to learn the new state.
        Completable.fromAction(this::doActivateErgo)
                .compose(utils.getRxUtils().getAsyncCompletableTransformer())
                .subscribe(this::onErgoActivated, this::onActivateErgoError);
    }

    public void deactivateErgo() {
        Completable.fromAction(this::doDeactivateErgo)
                .compose(utils.getRxUtils().getAsyncCompletableTransformer())
                .subscribe(this::onErgoDeactivated, this::onDeactivateErgoError);
    }

    @SuppressLint("CheckResult")
    public void cancelErgoNotification() {
        // Runs on the io scheduler with a no-op success handler. No local state changes either
        // way.
        Completable.fromAction(this::doCancelErgoNotification)
                .subscribeOn(AppSchedulers.io())
                .subscribe(AlarmSystemManager::onCancelErgoNotificationDone, this::onCancelErgoNotificationError);
    }

    private void doCancelErgoNotification() throws Exception {
        networkingFacade.cancelErgoNotification();
    }

    private static void onCancelErgoNotificationDone() throws Exception {
    }

    private void onCancelErgoNotificationError(Throwable t) throws Exception {
        utils.getSentryHelper().captureException(t);
    }

    /**
     * A cached value written by the ergo callbacks and by loadErgoProperties. It defaults to
     * false.
     */
    public boolean isErgoActive() {
        return preferences.getBoolean("pref_is_ergo_active", false);
    }

    private void doActivateErgo() throws Exception {
        networkingFacade.activateErgo();
    }

    private void onErgoActivated() throws Exception {
        preferences.putBoolean("pref_is_ergo_active", true);
        ergoActivated.onNext(Irrelevant.INSTANCE);
    }

    private void onActivateErgoError(Throwable t) throws Exception {
        utils.getSentryHelper().captureException(t);
    }

    private void doDeactivateErgo() throws Exception {
        networkingFacade.deactivateErgo();
    }

    private void onErgoDeactivated() throws Exception {
        preferences.putBoolean("pref_is_ergo_active", false);
        ergoActivated.onNext(Irrelevant.INSTANCE);
    }

    private void onDeactivateErgoError(Throwable t) throws Exception {
        utils.getSentryHelper().captureException(t);
    }

    public void deactivateAlarm() {
        // On success it only emits alarmDeactivated. No preference is written, so the stored alarm
        // flags change only with the next dashboard or property load.
        Completable.fromAction(this::doDeactivateAlarm)
                .compose(utils.getRxUtils().getAsyncCompletableTransformer())
                .subscribe(this::onDeactivateAlarmDone, this::onDeactivateAlarmError);
    }

    private void doDeactivatePin() throws Exception {
        networkingFacade.deactivatePin();
    }

    private void doDeactivateAlarm() throws Exception {
        networkingFacade.deactivateAlarm();
    }

    private void onDeactivateAlarmDone() throws Exception {
        alarmDeactivated.onNext(Irrelevant.INSTANCE);
    }

    private void onDeactivateAlarmError(Throwable t) throws Exception {
        utils.getSentryHelper().captureException(t);
    }

    @SuppressLint("CheckResult")
    public void activateAlarmSystem() {
        // Writes no local state, even on success. alarm_system_active is set later by
        // updateFromDashboard or loadDashboard.
        Completable.fromAction(this::doActivateAlarmSystem)
                .subscribeOn(AppSchedulers.io())
                .subscribe(AlarmSystemManager::onActivateAlarmSystemDone, this::onActivateAlarmError);
    }

    private void doActivateAlarmSystem() throws Exception {
        networkingFacade.activateAlarmSystem();
    }

    private static void onActivateAlarmSystemDone() throws Exception {
    }

    private void onActivateAlarmError(Throwable t) throws Exception {
        utils.getSentryHelper().captureException(t);
    }

    @SuppressLint("CheckResult")
    public void deactivateAlarmSystem() {
        // The activation time is reset before the request is sent and is not restored if the
        // request fails. With a time of 0, the next dashboard update that reports the system as
        // not activated clears alarm_system_active at once.
        preferences.putLong("alarm_activation_time", 0L);
        Completable.fromAction(this::doDeactivateAlarmSystem)
                .subscribeOn(AppSchedulers.io())
                .subscribe(AlarmSystemManager::onDeactivateAlarmSystemDone, this::onDeactivateAlarmSystemError);
    }

    private void doDeactivateAlarmSystem() throws Exception {
        networkingFacade.deactivateAlarmSystem();
    }

    private static void onDeactivateAlarmSystemDone() throws Exception {
    }

    private void onDeactivateAlarmSystemError(Throwable t) throws Exception {
        utils.getSentryHelper().captureException(t);
    }

    /**
     * The boolean and int helpers call different setAlarmProperty overloads, chosen by the type of
     * value.
     */
    private void doSetBooleanProperty(String key, boolean value, String profile) throws Exception {
        networkingFacade.setAlarmProperty(key, value, profile);
    }

    private void doSetIntProperty(String key, int value, String profile) throws Exception {
        networkingFacade.setAlarmProperty(key, value, profile);
    }

    /**
     * Takes raw lists and passes the room uuids, the fenreVex list and the profile name to the
     * backend as they are.
     */
    private void doAddRoomsToZones(List alarmRooms, List fenreVex, String profile) throws Exception {
        networkingFacade.addRoomsToCorrespondingZones(alarmRooms, fenreVex, profile);
    }

    private static void onAddRoomsDone() throws Exception {
    }

    private void onAddRoomsError(Throwable t) throws Exception {
        utils.getSentryHelper().captureException(t);
    }

    public void loadErgoProperties() {
        // On success it stores the active flag and the id, then emits ergoChanged. On failure the
        // cached values stay as they were.
        Single.fromCallable(this::fetchErgoProperties)
                .compose(utils.getRxUtils().getAsyncSingleTransformer())
                .subscribe(this::applyErgoProperties, this::onErgoPropertiesError);
    }

    private ErgoProperties fetchErgoProperties() throws Exception {
        return networkingFacade.getErgoProperties();
    }

    private void applyErgoProperties(ErgoProperties properties) throws Exception {
        preferences.putBoolean("pref_is_ergo_active", properties.isActive());
        preferences.putString("pref_ergo_id", properties.getErgoId());
        ergoChanged.onNext(Irrelevant.INSTANCE);
    }

    private void onErgoPropertiesError(Throwable t) throws Exception {
        utils.getSentryHelper().captureException(t);
    }

    public void loadPinProperties() {
        // Replaces both cached pin flags with the backend values, then emits pinChanged.
        Single.fromCallable(this::fetchPinProperties)
                .compose(utils.getRxUtils().getAsyncSingleTransformer())
                .subscribe(this::applyPinProperties, this::onPinPropertiesError);
    }

    private PinProperties fetchPinProperties() throws Exception {
        return networkingFacade.getPinProperties();
    }

    private void applyPinProperties(PinProperties properties) throws Exception {
        preferences.putBoolean("pref_is_pin_set", properties.isPinSet());
        preferences.putBoolean("pref_is_pin_active", properties.isActive());
        pinChanged.onNext(Irrelevant.INSTANCE);
    }

    private void onPinPropertiesError(Throwable t) throws Exception {
        utils.getSentryHelper().captureException(t);
    }

    public void saveWizard(SecuritySystem securitySystem) {
        AlarmWizard alarmWizard = buildWizard(securitySystem);
        submitWizard(alarmWizard);
    }

    private void submitWizard(AlarmWizard alarmWizard) {
        // Success emits alarmWizardSaved. A failure is delivered to that same subject as an error.
        Completable.fromAction(() -> doSetAlarmWizard(alarmWizard))
                .compose(utils.getRxUtils().getAsyncCompletableTransformer())
                .subscribe(this::onWizardSaved, this.alarmWizardSaved::onError);
    }

    private void doSetAlarmWizard(AlarmWizard alarmWizard) throws Exception {
        networkingFacade.setAlarmWizard(alarmWizard);
    }

    private void onWizardSaved() throws Exception {
        alarmWizardSaved.onNext(Irrelevant.INSTANCE);
    }

    /**
     * Converts the UI security-system model into a backend wizard. Scenes and rules are both
     * treated as rooms. The room's third constructor argument is true only for a scene whose id is
     * 1. Labels of online devices are collected as the selected uuids, and the sets drop
     * duplicates.
     */
    AlarmWizard buildWizard(SecuritySystem securitySystem) {
        AlarmWizard alarmWizard = new AlarmWizard();
        Set<AlarmWizard.Room> wizardRooms = new HashSet<>();
        Set<String> selectedUuids = new HashSet<>();

        List<Scene> roomsList = new ArrayList<>();
        roomsList.addAll(securitySystem.getScenes());
        roomsList.addAll(securitySystem.getRules());
        for (Scene scene : roomsList) {
            wizardRooms.add(new AlarmWizard.Room(scene.getDescription(), scene.getTitle(), scene.getId() == 1));
            for (Device2 device2 : scene.getDevices()) {
                if (device2.getOnline()) {
                    selectedUuids.add(device2.getLabel());
                }
            }
        }
        List<AnnounciatorSetting> announcers = new ArrayList<>();
        announcers.addAll(securitySystem.getAnnouncers());
        announcers.addAll(securitySystem.getBackupAnnouncers());
        // Disabled announcers are skipped. Each enabled one only ever sets its flag to true, so
        // duplicates across the main and backup lists do no harm.
        for (AnnounciatorSetting announciator : announcers) {
            if (!announciator.getEnabled()) {
                continue;
            }
            AnnounciatorType announciatorType = announciator.getAnnounciatorType();
            switch (announciatorType) {
                case ALARM_LIGHT:
                    alarmWizard.setAlarmLights(true);
                    break;
                case ALARM_SIRENE:
                    alarmWizard.setAlarmSiren(true);
                    break;
                case ALARM_CAMERA:
                    alarmWizard.setAlarmCamera(true);
                    break;
                case WARNING_LIGHT:
                    alarmWizard.setWarningLights(true);
                    break;
                case WARNING_CAMERA:
                    alarmWizard.setWarningCamera(true);
                    break;
                case WARNING_SOUND:
                    alarmWizard.setWarningSound(true);
                    break;
                case ALARM_SOUND:
                    alarmWizard.setAlarmSound(true);
                    break;
                default:
                    break;
            }
        }
        alarmWizard.setRooms(wizardRooms);
        alarmWizard.setSelectedDeviceUuids(selectedUuids);
        // getCount gives the activation delay and getDelay the announcer delay.
        alarmWizard.setActivationDelay(securitySystem.getCount());
        alarmWizard.setAnnounciatorsDelay(securitySystem.getDelay());
        alarmWizard.setProfileName(securitySystem.getName());
        return alarmWizard;
    }

    public void createDefaultWizard() {
        AlarmWizard alarmWizard = new AlarmWizard();
        // Builds an away profile with fixed delays, all four alarm outputs on, tamper detection
        // off and every room as a non-warning room.
        alarmWizard.setActivationDelay(60);
        alarmWizard.setAnnounciatorsDelay(60);
        alarmWizard.setAlarmCamera(true);
        alarmWizard.setAlarmLights(true);
        alarmWizard.setAlarmSiren(true);
        alarmWizard.setAlarmSound(true);
        alarmWizard.setProfileName("AWAY");
        alarmWizard.setTamperDetection(false);
        List<AlarmRoom> rooms = buildAllRooms();
        Set<AlarmWizard.Room> wizardRooms = new HashSet<>();
        for (AlarmRoom room : rooms) {
            AlarmWizard.Room wizardRoom = new AlarmWizard.Room();
            wizardRoom.setIsWarning(false);
            wizardRoom.setName(room.getName());
            wizardRoom.setUuid(room.getUuid());
            wizardRooms.add(wizardRoom);
        }
        alarmWizard.setRooms(wizardRooms);
        Set<String> selectedUuids = new HashSet<>();
        for (AlarmRoom room : rooms) {
            for (AlarmSensor sensor : room.getSensors()) {
                // Selects every sensor from buildAllRooms except those isDeviceExcluded rejects,
                // which are camera sensors and camera-embedded motion detectors.
                if (!isDeviceExcluded(sensor.getUuid())) {
                    selectedUuids.add(sensor.getUuid());
                }
            }
        }
        alarmWizard.setSelectedDeviceUuids(selectedUuids);
        // The wizard submission and the zone assignment are independent background requests with
        // no order between them. configureProfile marks AWAY configured locally at once, before
        // either request completes, and it stays marked even if a request fails.
        submitWizard(alarmWizard);
        addRoomsToZones(getRoomUuids(rooms), new ArrayList<>(0), "AWAY");
        alarmController.configureProfile("AWAY");
    }

    /**
     * Keeps the order of the room list.
     */
    public List<String> getRoomUuids(List<AlarmRoom> rooms) {
        List<String> roomUuids = new ArrayList<>();
        for (AlarmRoom room : rooms) {
            roomUuids.add(room.getUuid());
        }
        return roomUuids;
    }

    public boolean isDeviceExcluded(String deviceUuid) {

        // An unknown uuid is not excluded. The MotionDetector cast relies on every
        // MOTION_DETECTOR-type device being that class.
        DeviceModel device = deviceRepository.getDevice(deviceUuid);
        if (device == null) {
            return false;
        }
        return (DeviceType.MOTION_DETECTOR == device.getType() && ((MotionDetector) device).getPartOfCamera()) || (DeviceType.CAMERA_SENSOR == device.getType());
    }

    public boolean isAlarmPending() {
        return alarmController.getProfileConfiguration().isAwayConfigured();
    }

    /**
     * The subjects are handed out directly, so any holder can also push events into them.
     */
    public BehaviorSubject<Irrelevant> getAlarmDeactivated() {
        return alarmDeactivated;
    }

    public BehaviorSubject<Irrelevant> getAlarmActivated() {
        return alarmActivated;
    }

    public BehaviorSubject<Irrelevant> getPinChanged() {
        return pinChanged;
    }

    public BehaviorSubject<Irrelevant> getAlarmWizardSaved() {
        return alarmWizardSaved;
    }

    public BehaviorSubject<Irrelevant> getErgoChanged() {
        return ergoChanged;
    }

    public BehaviorSubject<Irrelevant> getErgoActivated() {
        return ergoActivated;
    }

    public long getAlarmDelayMillis() {
        // The delay is in seconds, so 30 gives 30000. The long literal makes the multiplication
        // happen in long arithmetic.
        return alarmStateManager.getDelay() * 1000L;
    }

    public long getProfileDelayMillis() {
        AlarmSystemProfile profile = getProfileForState();
        // The armed offset of the profile for the current presence, in milliseconds: 45 s gives
        // 45000. A missing profile gives 0.
        return profile == null ? 0 : profile.getArmedOffsetSeconds() * 1000L;
    }

    private AlarmSystemProfile getProfileForState() {
        String currentProfile;
        // AWAY maps to the "AWAY" profile and AT_HOME to "PRESENT". Any other state throws, and
        // the exception reaches callers such as updateFromDashboard.
        switch (homePresence.getHomeState()) {
            case AWAY:
                currentProfile = "AWAY";
                break;
            case AT_HOME:
                currentProfile = "PRESENT";
                break;
            default:
                throw new IllegalArgumentException("unknown state: " + homePresence.getHomeState());
        }
        return findProfile(currentProfile);
    }

    public List<Notification> getActiveNotifications() {
        String alarmPushKey = sensorPushKeys.get(alarmStateManager.getActiveAlarm());
        List<Notification> alarmList = null;
        if (!TextUtils.isEmpty(alarmPushKey)) {
            // Looks up notifications of the exact type first. For motion and window alarms, when
            // none are found, it falls back to the generic burglar type filtered by room type.
            // Motion gets one more fallback, to camera sensors. Example: a MOTION alarm queries
            // "alarm_burglar_motion", then "alarm_burglar" with "motion", then "alarm_burglar"
            // with "camera_sensor". Other types get no fallback.
            alarmList = notificationRepository.getNotificationsByType(alarmPushKey);
            if (alarmList == null || alarmList.isEmpty()) {
                String pushKey = alarmPushKey;
                String roomType = "";
                if ("alarm_burglar_motion".equals(alarmPushKey)) {
                    roomType = "motion";
                    pushKey = "alarm_burglar";
                } else if ("alarm_burglar_window".equals(alarmPushKey)) {
                    roomType = "window";
                    pushKey = "alarm_burglar";
                }
                if (!TextUtils.isEmpty(pushKey) && !TextUtils.isEmpty(roomType)) {
                    alarmList = notificationRepository.getNotificationsByTypeAndRoom(pushKey, roomType);
                }
                if ("motion".equals(roomType) && (alarmList == null || alarmList.isEmpty())) {
                    alarmList = notificationRepository.getNotificationsByTypeAndRoom(pushKey, "camera_sensor");
                }
            }
        }
        // The result can be null, either when the alarm type has no key or when the repository
        // returns null. Otherwise it is sorted in place with NotificationDateComparator.
        if (alarmList != null) {
            Collections.sort(alarmList, new NotificationDateComparator());
        }
        return alarmList;
    }

    public boolean isWaitingForAlarm() {
        return preferences.getBoolean("waiting_for_alarm", false);
    }

    public int countActiveDevices(String profile, boolean isWarning, String roomUuid) {
        // An unknown profile is reported and counts as zero.
        AlarmSystemProfile alarmProfile = findProfile(profile);
        if (alarmProfile == null) {
            sentryHelper.captureMessage("alarmprofile not found: " + profile);
            return 0;
        }
        List<AlarmRoom> alarmRooms = isWarning ? alarmProfile.getWarningRooms() : alarmProfile.getAlarmRooms();
        int deviceCount = 0;
        // Counts the activated sensors in rooms whose uuid equals roomUuid. A null roomUuid
        // matches no room and gives 0.
        for (AlarmRoom alarmRoom : alarmRooms) {
            if (alarmRoom.getUuid().equals(roomUuid)) {
                for (AlarmSensor deviceInfo : alarmRoom.getSensors()) {
                    if (deviceInfo.isActivated()) {
                        deviceCount++;
                    }
                }
            }
        }
        return deviceCount;
    }

    public boolean isProfileExisting(String profile) {
        // Checks only the name list, which setActiveProfile and replaceNames change, not the
        // stored profile objects.
        return profileStore.containsName(profile);
    }

    public boolean isAlarmSystemActive() {
        return preferences.getBoolean("alarm_system_active", false);
    }

    public boolean isDetailInfoRetrieved() {
        // Needs both a completed startup in this instance and the preference flag, which nothing
        // in this class writes.
        return startupComplete && preferences.getBoolean("pref_retrieved_detail_info_startup", false);
    }

    public boolean isDeviceTypeAvailable(DeviceType deviceType) {
        return deviceRepository.hasDeviceType(deviceType);
    }

    public boolean isReadyToActivate() {
        // Needs camera readiness and also a logged-out cloud storage session.
        return isCameraAlarmReady() && cloudStorage.isLoggedOut();
    }

    /**
     * True as soon as any CAMERA-type device reports night vision. The cast assumes every such
     * device is a Camera.
     */
    public boolean hasArmedCamera() {
        List<DeviceModel> cameraCollection = deviceRepository.getDevicesByType(DeviceType.CAMERA);
        Iterator<DeviceModel> iterator = cameraCollection.iterator();
        while (iterator.hasNext()) {
            Camera device = (Camera) iterator.next();
            if (device.isNightVision()) {
                return true;
            }
        }
        return false;
    }

    private boolean isCameraAlarmReady() {
        // Needs at least one camera, one camera with night vision, a registered installation, and
        // at least one camera that is not proxied. Example: with two cameras of which one is
        // proxied, allCamerasReady is false, so the last condition holds.
        return !getCameraInfos().isEmpty() && hasArmedCamera() && preferences.isRegistered() && !allCamerasReady();
    }

    /**
     * True only when there is at least one camera and every camera is proxied. No cameras gives
     * false.
     */
    private boolean allCamerasReady() {
        final List<DeviceModel> cameras = deviceRepository.getDevicesByType(DeviceType.CAMERA);
        if (cameras.isEmpty()) {
            return false;
        }
        int proxiedCamCnt = 0;
        for (DeviceModel d : cameras) {
            if (((Camera) d).isProxied()) {
                proxiedCamCnt++;
            }
        }
        return cameras.size() == proxiedCamCnt;
    }

    public boolean hasAnyRoomDevices() {
        // Stops at the first room with a contact-type device. The contact type list is fetched
        // again for each room.
        final List<RoomModel> roomModels = deviceRepository.getAllScenes();

        for (RoomModel i : roomModels) {
            List<DeviceModel> devices = deviceRepository.getDevicesByRoomAndTypes(i.getUuid(), utils.getDeviceUiHelper().getContactTypes());
            if (!devices.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public boolean isDeviceListLoaded() {
        return deviceRepository.hasRemotes();
    }

    public List<AlarmSensor> getCameraInfos() {
        // Unlike toDeviceInfo, this sets neither connection status nor activation, so those keep
        // the builder's defaults.
        List<AlarmSensor> infos = new ArrayList<>();
        for (DeviceModel camera : deviceRepository.getDevicesByType(DeviceType.CAMERA)) {
            infos.add(new AlarmSensor.Builder(
                    camera.getName(), camera.getUuid())
                    .setType(camera.getType())
                    .setParentUuid(camera.getParentUuid())
                    .build());
        }
        return infos;
    }

    public List<AnnounciatorSetting> getAnnounciators(String profile, boolean isWarning) {
        // Warning mode looks at dimmer types and alarm mode at siren-capable types. Any profile
        // name other than "PRESENT" uses the away configuration state.
        List<DeviceType> deviceTypes = isWarning ? utils.getDeviceUiHelper().getDimmerTypes() : utils.getDeviceUiHelper().getSirenCapableTypes();
        List<AnnounciatorSetting> announciatorList = new ArrayList<>();
        boolean configured;
        if ("PRESENT".equals(profile)) {
            configured = alarmController.isPresentConfigured();
        } else {
            configured = alarmController.isAwayConfigured();
        }
        for (DeviceType deviceType : deviceTypes) {
            if (isDeviceTypeAvailable(deviceType)) {
                AnnounciatorType announciatorType = getAnnounciatorType(deviceType, isWarning);
                if (announciatorType != null && isAnnounciatorAvailable(announciatorType)) {
                    // Until the profile is configured, every available announcer is offered as
                    // enabled. After that, the profile's stored flag decides.
                    boolean enabled = !configured || isAnnounciatorEnabled(profile, announciatorType);
                    AnnounciatorSetting setting = new AnnounciatorSetting(announciatorType, enabled);
                    // Several device types can map to one announcer type, for example DIMMER and
                    // BULB_DEVICE both giving a light. Only one entry is kept when
                    // AnnounciatorSetting considers them equal.
                    if (!announciatorList.contains(setting))
                        announciatorList.add(setting);
                }
            }
        }
        return announciatorList;
    }

    private boolean isAnnounciatorEnabled(String profileName, AnnounciatorType announciatorType) {
        // A missing profile is reported, and the announcer counts as disabled.
        AlarmSystemProfile profile = findProfile(profileName);
        if (profile == null) {
            sentryHelper.captureMessage("profile " + profileName + " not found");
            return false;
        }
        switch (announciatorType) {
            case ALARM_LIGHT:
                return profile.getLightDevicesForAlarm();
            case ALARM_SIRENE:
                return profile.getAcousticDevicesForAlarm();
            case ALARM_CAMERA:
                return profile.getCameraDevicesForAlarm();
            case WARNING_LIGHT:
                return profile.getLightDevicesForWarning();
            case WARNING_CAMERA:
                return profile.getCameraDevicesForWarning();
            case WARNING_SOUND:
                return profile.getSoundDevicesForWarning();
            case ALARM_SOUND:
                return profile.getSoundDevicesForAlarm();
            default:
                return true;
        }
    }

    private boolean isAnnounciatorAvailable(AnnounciatorType announciatorType) {
        // Camera announcers are offered only when hasArmedCamera finds a night-vision camera.
        // Every other type is always available.
        switch (announciatorType) {
            case ALARM_CAMERA:
            case WARNING_CAMERA:
                return hasArmedCamera();
            default:
                return true;
        }
    }

    private AnnounciatorType getAnnounciatorType(DeviceType type, boolean isWarning) {
        switch (type) {
            case DIMMER:
            case BULB_DEVICE:
            case TUNABLE_WHITE_BULB:
            case TUNABLE_WHITE_COLOR_BULB:
            case LIGHT_SWITCH:
                return isWarning ? AnnounciatorType.WARNING_LIGHT : AnnounciatorType.ALARM_LIGHT;
            case SYLADEX_DEVICE:
                return isWarning ? AnnounciatorType.WARNING_SOUND : AnnounciatorType.ALARM_SOUND;
            case CAMERA:
                return isWarning ? AnnounciatorType.WARNING_CAMERA : AnnounciatorType.ALARM_CAMERA;
            case SIRENE:
                // Sirens have no warning counterpart, so in warning mode a SIRENE gives null and
                // is skipped by getAnnounciators. Unlisted types also give null.
                return isWarning ? null : AnnounciatorType.ALARM_SIRENE;
            default:
                return null;
        }
    }

    private void saveProfileValue(String key, Object value, String profileName) {
        // An unknown profile is reported and nothing is changed. Otherwise the property is set on
        // the cached object, then saved again so the announcer and configuration state is
        // re-evaluated.
        AlarmSystemProfile profile = findProfile(profileName);
        if (profile == null) {
            sentryHelper.captureMessage("cannot save profile " + profileName);
            return;
        }
        profile.setProperty(key, value);
        saveProfile(profile);
    }

    private void saveProfile(AlarmSystemProfile profile) {
        // Runs for every profile stored during startup and for every property change. The profile
        // configuration and delay are updated before the profile is put into the cache.
        updateAnnounciators(profile);
        profileStore.putProfile(profile);
    }

    private void updateAnnounciators(AlarmSystemProfile profile) {
        boolean isAway = profile.getName().equals("AWAY");
        boolean isPresent = profile.getName().equals("PRESENT");
        // Computed before the name check, so the sensor loops run even for profiles that are not
        // "AWAY" or "PRESENT". Such profiles return without touching the delay or the
        // configuration.
        boolean hasDevices = hasTriggeredDevice(profile);
        String profileName;
        if (isAway) {
            profileName = "AWAY";
        } else if (isPresent) {
            profileName = "PRESENT";
        } else {
            return;
        }
        applyActivationState(profile.getAlarmOffsetSeconds(), isAway);
        // A profile with any activated sensor is configured. One with none has its configuration
        // deleted.
        if (hasDevices) {
            alarmController.configureProfile(profileName);
        } else {
            alarmController.deleteProfile(profileName);
        }

    }

    public void setPhoneNumbers(List<String> phoneNumbers) {
        // Replaces the cached name list at once, on the calling thread, with no backend call.
        profileStore.replaceNames(phoneNumbers);
    }

    @SuppressLint("CheckResult")
    public void setFenreVex(Set<String> values, String profile) {
        // Sends the selection to the backend only. The cached profile's sensors are not updated
        // here.
        Completable.fromAction(() -> doSetFenreVex(values, profile))
                .subscribeOn(AppSchedulers.io())
                .subscribe(AlarmSystemManager::onSetFenreVexDone, this::onSetFenreVexError);
    }

    private void doSetFenreVex(Set values, String profile) throws Exception {
        networkingFacade.setFenreVex(values, profile);
    }

    private static void onSetFenreVexDone() throws Exception {
    }

    private void onSetFenreVexError(Throwable t) throws Exception {
        utils.getSentryHelper().captureException(t);
    }

    @SuppressLint("CheckResult")
    public void setCareAnnunciators(Set<String> devices, String profile) {
        // Sends the device set to the backend as PrinoTia annunciators. Nothing is cached locally.
        Completable.fromAction(() -> this.doSetCareAnnunciators(devices, profile))
                .subscribeOn(AppSchedulers.io())
                .subscribe(AlarmSystemManager::onCareAnnunciatorsSaved, this::onCareAnnunciatorsError);
    }

    private void doSetCareAnnunciators(Set devices, String profile) throws Exception {
        networkingFacade.setPrinoTiaAnnunciators(devices, profile);
    }

    private static void onCareAnnunciatorsSaved() throws Exception {
    }

    private void onCareAnnunciatorsError(Throwable t) throws Exception {
        utils.getSentryHelper().captureException(t);
    }

    @SuppressLint("CheckResult")
    public void setBooleanAlarmProperty(String key, boolean value, String profile) {
        // The backend write comes first. The local value is saved only after it succeeds, still on
        // the io thread. Example: key "pushForAlarm" with a null profile writes preference
        // "push_alarm". With a profile name, the value is set on that cached profile instead.
        Completable.fromAction(() -> doSetBooleanProperty(key, value, profile))
                .subscribeOn(AppSchedulers.io())
                .subscribe(() -> applyBooleanSetting(key, value, profile), this::onSetBooleanPropertyError);
    }

    private void applyBooleanSetting(String key, boolean value, String profile) throws Exception {
        saveBooleanSetting(key, value, profile);
    }

    private void saveBooleanSetting(String key, boolean value, String profile) {
        // A null profile means a system-wide setting, stored under the mapped preference key.
        if (profile == null) {
            preferences.putBoolean(prefKeys.get(key), value);
        } else {
            saveProfileValue(key, value, profile);
        }
    }

    private void onSetBooleanPropertyError(Throwable t) throws Exception {
        utils.getSentryHelper().captureException(t);
    }

    @SuppressLint("CheckResult")
    public void setIntAlarmProperty(String key, int value, String profile) {
        // Same flow as setBooleanAlarmProperty, but the value is stored with putInt when no
        // profile is given.
        Completable.fromAction(() -> doSetIntProperty(key, value, profile))
                .subscribeOn(AppSchedulers.io())
                .subscribe(() -> applyIntSetting(key, value, profile), this::onSetIntPropertyError);
    }

    private void saveIntSetting(String key, int value, String profile) {
        if (profile == null) {
            preferences.putInt(prefKeys.get(key), value);
        } else {
            saveProfileValue(key, value, profile);
        }
    }

    private void applyIntSetting(String key, int value, String profile) throws Exception {
        saveIntSetting(key, value, profile);
    }

    private void onSetIntPropertyError(Throwable t) throws Exception {
        utils.getSentryHelper().captureException(t);
    }

    public boolean isPendingChanges() {
        // Returns the home-configured flag from the profile configuration.
        return alarmController.getProfileConfiguration().isHomeConfigured();
    }

    // only the profile that matches the current presence sets the delay
    private void applyActivationState(int delay, boolean isAway) {
        // Example: saving the away profile while away sets the countdown delay, while saving the
        // present profile while away leaves it unchanged.
        if (isAway == homePresence.isAway()) {
            alarmStateManager.setDelay(delay);
        }
    }

    @SuppressLint("CheckResult")
    public void addRoomsToZones(List<String> alarmRooms, List<String> fenreVex, String profile) {
        // Runs on the io scheduler. Success does nothing locally, and a failure is only reported.
        Completable.fromAction(() -> doAddRoomsToZones(alarmRooms, fenreVex, profile))
                .subscribeOn(AppSchedulers.io())
                .subscribe(AlarmSystemManager::onAddRoomsDone, this::onAddRoomsError);
    }

    public void resetProfiles() {
        // Clears the cache first, then deletes both profile configurations under the names the
        // controller reports.
        profileStore.clearAll();
        alarmController.deleteProfile(alarmController.getAwayProfileName());
        alarmController.deleteProfile(alarmController.getPresentProfileName());
    }

    /**
     * True when there is at least one contact sensor that is not a camera-embedded motion detector
     * and whose parent uuid differs from every camera's parent. Example: a window contact sharing
     * its parent with a camera does not count, while one on another parent does.
     */
    public boolean hasSensorsWithoutCamera() {
        DeviceUiHelper deviceUiHelper = utils.getDeviceUiHelper();
        List<DeviceModel> cameraEntities = deviceRepository.getDevicesByType(DeviceType.CAMERA);
        List<DeviceModel> contactSensors = deviceRepository.getDevicesByTypes(deviceUiHelper.getContactTypes());
        List cameraParents = new ArrayList<>();
        List filteredDevices = new ArrayList<>();

        // With no contact sensors there is nothing to check, so the result is false whatever
        // cameras exist.
        if (contactSensors.isEmpty()) {
            return false;
        }

        for (DeviceModel cameraEntity : cameraEntities) {
            cameraParents.add(cameraEntity.getParentUuid());
        }

        for (DeviceModel contactSensor : contactSensors) {
            // The raw list's contains uses equals, so a sensor with a null parent uuid is filtered
            // out when any camera also has a null parent.
            if (isAlarmableDevice(contactSensor) && !cameraParents.contains(contactSensor.getParentUuid())) {
                filteredDevices.add(contactSensor);
            }
        }

        return !filteredDevices.isEmpty();
    }

    private boolean isAlarmableDevice(DeviceModel deviceEntity) {
        // A motion detector built into a camera cannot raise an alarm of its own. Every other
        // device type counts as alarmable.
        if (DeviceType.MOTION_DETECTOR.equals(deviceEntity.getType())) {
            return !((MotionDetector) deviceEntity).getPartOfCamera();
        } else {
            return true;
        }
    }

}
