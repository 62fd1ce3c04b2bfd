/*
 * Keeps the local device tables and preferences in step with the home backend. Room info comes
 * from dataLoader on a background scheduler. Each reported device goes through storeDeviceByType
 * to a store method that maps its fields onto a SmartDevice subclass and upserts the row by uuid
 * and type ordinal, while the uuids it saw are collected so cached rows that were not reported
 * again can be deleted afterwards. Dashboard info is spread by applyDashboardInfo to the alarm,
 * heating, camera, box and freemium components, mostly as preferences. Detail info runs as a
 * BackgroundTask that syncs rules, home state, keys and heating modes and checks for cancellation
 * between steps. Two static timestamps limit room-info and detail syncs to one run per ten
 * seconds, shared by every instance.
 */
package de.meldalio.smarthomeb2c.commons.business.api;

import io.reactivex.android.schedulers.AndroidSchedulers;
import analytics.RuleCountReporter;

import app.remoteconfig.RemoteConfigManager;

import app.favorites2.FavoritesManager;

import device.model.DeviceDetails;
import device.model.DeviceSummary;

import android.annotation.SuppressLint;
import android.content.Context;

import com.squareup.otto.Bus;

import dagger.Lazy;

import de.meldalio.networking.MobileClient;
import de.meldalio.networking.NetworkingFacade;
import de.meldalio.networking.beans.Attribute;
import de.meldalio.networking.beans.DashboardInfo;
import de.meldalio.networking.beans.DetailInfo;
import de.meldalio.networking.beans.Device;
import de.meldalio.networking.beans.Notification;
import de.meldalio.networking.beans.ProductConfig;
import de.meldalio.networking.beans.Room;
import de.meldalio.networking.beans.RoomInfo;
import de.meldalio.networking.beans.Subtype;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.networking.exceptions.BackendError;
import de.meldalio.networking.exceptions.BackendException;
import de.meldalio.networking.json.HeatingModesJson;
import de.meldalio.smarthome.android.data.remotecontrol.Camera;
import de.meldalio.smarthome.android.data.remotecontrol.RoomModel;
import de.meldalio.smarthome.android.event.enums.TaskType;
import de.meldalio.smarthomeb2c.alarm.AlarmController;
import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.arrival.HomePresence;
import de.meldalio.smarthomeb2c.cameras.CameraManager;
import de.meldalio.smarthomeb2c.commons.domain.Response;
import de.meldalio.smarthomeb2c.commons.domain.db.QueryManager;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.DashboardLoader;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.dashboard.HasBoxDevices;
import de.meldalio.smarthomeb2c.freemium.availability.FreemiumAvailability;
import de.meldalio.smarthomeb2c.networking.NetworkManager;
import de.meldalio.smarthomeb2c.scenes.ScenesManager;

import app.notification2.NotificationRepository;

import app.automation.repository.AutomationRepository;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

import app.database.device.DevicePersistenceMapper;
import app.database.device.EntityDao;
import app.database.device.SemanticsAttributeMapper;
import app.database.device.SemanticsSubtypeMapper;
import app.database.device.SwitchMapper;

import records.CameraRecordMapper;

import app.rx.AppSchedulers;


import housesitter.HouseSitterManager;

import app.heating.HeatingProfileManager;

import app.devicemenu.DeviceRepository;

import app.device.model.AccountDevice;
import app.device.model.AddressDevice;
import app.device.model.AliasDevice;
import app.device.model.AlarmDevice;
import app.device.model.BareDevice;
import app.device.model.ColorDevice;
import app.device.model.CodeDevice;
import app.device.model.CounterDevice;
import app.device.model.CustomNameDevice;
import app.device.model.DeviceIdentity;
import app.device.model.DeviceInfo;
import app.device.model.DimmerDevice;
import app.device.model.FlagDevice;
import app.device.model.FormattedDevice;
import app.device.model.KeyDevice;
import app.device.model.GenericDevice2;
import app.device.model.NameDevice;
import app.device.model.NetworkConfig;
import app.device.model.NumericRange;
import app.device.model.PairDevice;
import app.device.model.PlainDevice;
import app.device.model.ProductDevice;
import app.device.model.ProfileDevice;
import app.device.model.RoomDevice;
import app.device.model.ScheduleEntry;
import app.device.model.SensorDevice;
import app.device.model.SimpleDevice;
import app.device.model.SmartDevice;
import app.device.model.SwitchDevice;
import app.device.model.TextDevice;
import app.device.model.ThermalControlDevice;
import app.device.model.TitleDevice;
import app.device.model.TokenDevice;
import app.device.model.UrlDevice;
import app.device.model.WifiDevice;
import app.device.model.ZoneDevice;

import sqlstatements.UpdateSwitchDeviceTypeStatement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Every store method follows the same pattern: build a model, fill the shared fields with
 * applyDeviceBase, copy type-specific readings into the model's generic setters, record the uuid
 * and upsert. Readers of the tables must use the same field mapping to get the readings back.
 */
public class DashboardSync extends BaseTaskService {

    private static final Logger logger = LoggerFactory.getLogger(DashboardSync.class);
    /**
     * Wall-clock time in ms of the last detail sync that actually ran. It is static and volatile,
     * so all instances share one window and other threads see the latest write. It starts at 0, so
     * the first call to syncDetailInfo always runs in full.
     */
    private static volatile long lastDetailSyncTime;
    private final PreferencesProvider preferences;
    private final DeviceRepository deviceRepo;
    private final NotificationRepository notificationStore;
    private final HeatingProfileManager roomRepository;
    private final Lazy<HouseSitterManager> stateLoader;
    private final HomePresence homePresence;
    private final CameraManager cameraManager;
    private final Lazy<BoxConfigurationManager> boxConfigurationManager;
    private final AlarmController alarmDelegate;
    private final FreemiumAvailability freemiumAvailability;
    /**
     * The main device table, written by every store method except storeGenericKey. It is created
     * in the constructor with its own DevicePersistenceMapper rather than injected.
     */
    public final EntityDao<SmartDevice> deviceRepository;
    /**
     * A separate table for generic key devices, filled by storeGenericKey and pruned by
     * emitRoomInfo and cleanupDevices.
     */
    private final EntityDao<SmartDevice> genericKeyRepository;
    /**
     * Within this class it is only cleared, by clearCaches.
     */
    private final EntityDao<DeviceDetails> scenarioRepository;
    private final RuleManager detailDevices;
    private final HomeStateApi sceneStore;
    private final QueryManager queryManager;
    private final AlarmSystemManager alarmSystemManager;
    /**
     * Subtype rows inserted by storeAttributes, one per Subtype, tagged with the device uuid.
     */
    private final EntityDao<DeviceInfo> subtypeStore;
    /**
     * Attribute rows inserted by storeAttributes, one per Attribute, tagged with the device uuid.
     */
    private final EntityDao<DeviceIdentity> attributeStore;
    private final ScenesManager scenesManager;
    private final FavoritesManager favoritesManager;
    private final MobileClient mobileClient;
    private final RemoteConfigManager homeDataManager;
    private final SentryHelper sentryHelper;
    private final AutomationRepository automationSource;
    private final HasBoxDevices boxDevices;
    private final RoomInfoLoader dataLoader;
    private final RuleCountReporter automationsManager;

    /**
     * Shared limit for room-info reloads. fetchIfDue compares it with the current time, and
     * forceSync sets it to 0 so the next check passes.
     */
    private static volatile long lastDashboardSyncTime;

    /**
     * All collaborators are injected. The five EntityDao instances are built here, each with a
     * different mapper and with the SentryHelper taken from utils rather than the injected
     * sentryHelper, so every table exists before any sync method is called.
     */
    DashboardSync(final Context context, final DeviceRepository deviceRepo, final NotificationRepository notificationStore,
                  final HeatingProfileManager roomRepository, final Lazy<HouseSitterManager> stateLoader,
                  final PreferencesProvider preferences, final HomePresence homePresence, final CameraManager cameraManager,
                  final Lazy<BoxConfigurationManager> boxConfigurationManager, final RuleManager detailDevices, final HomeStateApi sceneStore,
                  final AlarmSystemManager alarmSystemManager, final NetworkingFacade networkingFacade, final Bus eventBus,
                  final NetworkManager networkManager, final ScenesManager scenesManager, final FavoritesManager favoritesManager,
                  final Lazy<DashboardLoader> loaderProvider, final MobileClient mobileClient, final Utils utils,
                  final QueryManager queryManager, final RemoteConfigManager homeDataManager, final SentryHelper sentryHelper,
                  final AlarmController alarmDelegate, final FreemiumAvailability freemiumAvailability,
                  final AutomationRepository automationSource,
                  final HasBoxDevices boxDevices, final RoomInfoLoader dataLoader,
                  final RuleCountReporter automationsManager) {
        // networkingFacade, utils, compositeDisposable and asyncTaskProvider, used throughout, are
        // not declared in this class and so come from BaseTaskService.
        super(context, networkingFacade, eventBus, networkManager, loaderProvider, utils);
        this.preferences = preferences;
        this.deviceRepo = deviceRepo;
        this.notificationStore = notificationStore;
        this.homePresence = homePresence;
        this.alarmDelegate = alarmDelegate;
        this.freemiumAvailability = freemiumAvailability;
        deviceRepository = new EntityDao<>(new DevicePersistenceMapper(), utils.getSentryHelper());
        genericKeyRepository = new EntityDao<>(new SwitchMapper(), utils.getSentryHelper());
        scenarioRepository = new EntityDao<>(new CameraRecordMapper(), utils.getSentryHelper());
        subtypeStore = new EntityDao<>(new SemanticsSubtypeMapper(), utils.getSentryHelper());
        attributeStore = new EntityDao<>(new SemanticsAttributeMapper(), utils.getSentryHelper());
        this.cameraManager = cameraManager;
        this.boxConfigurationManager = boxConfigurationManager;
        this.detailDevices = detailDevices;
        this.sceneStore = sceneStore;
        this.queryManager = queryManager;
        this.alarmSystemManager = alarmSystemManager;
        this.roomRepository = roomRepository;
        this.stateLoader = stateLoader;
        this.scenesManager = scenesManager;
        this.favoritesManager = favoritesManager;
        this.mobileClient = mobileClient;
        this.homeDataManager = homeDataManager;
        this.sentryHelper = sentryHelper;
        this.automationSource = automationSource;
        this.boxDevices = boxDevices;
        this.dataLoader = dataLoader;
        this.automationsManager = automationsManager;
    }

    /**
     * Serves the three rain type strings. It stores the backend's own device type instead of a
     * fixed DeviceType, so both the upsert key and the stored type follow whichever rain variant
     * was reported.
     */
    private void storeWaterSensor(final Device device, final List<String> deviceIds) {
        final DeviceType type = device.getType();
        final KeyDevice item = new KeyDevice();
        item.setDeviceType(type);
        applyDeviceBase(item, device);
        item.setDescription(device.getRoomUuid());

        item.setLabel(device.getUuid());
        item.setValue(device.getValue());
        item.setActive(device.isStatus());
        deviceIds.add(item.getLabel());
        // The match uses both uuid and type ordinal, so uuid "a1" with ordinal 7 becomes the
        // arguments {"a1", "7"}. A row with the same uuid but another type does not match this
        // clause.
        deviceRepository.updateOrInsert(item,
                "uuid=? AND device_type=?", new String[]{item.getLabel(),
                        String.valueOf(type.ordinal())});

    }

    /**
     * Loads the favorite folders through the async transformer from RxUtils and passes the result
     * back to favoritesManager.onFoldersLoaded. A failure only reaches Sentry and does not change
     * the task result. onRoomInfoLoaded keeps the returned Disposable.
     */
    private Disposable subscribeFolders() {
        return favoritesManager.listFolders()
                .compose(utils.getRxUtils()
                        .getAsyncObservableTransformer())
                .subscribe(favoritesManager::onFoldersLoaded, sentryHelper::captureException);
    }

    /**
     * Takes the raw type string and turns it back into a DeviceType. storeDeviceByType only calls
     * it when that string equals the text of ROXXTER_BELNOVIO. Apart from the active flag, only
     * base fields are stored.
     */
    private void storeBelnovioDevice(final Device device, final String type, final List<String> deviceIds) {
        final DeviceType deviceType = DeviceType.getEnumFromString(type);
        final SmartDevice item = new BareDevice();
        item.setDeviceType(deviceType);

        applyDeviceBase(item, device);

        item.setDescription(device.getRoomUuid());
        item.setActive(device.isStatus());
        deviceIds.add(item.getLabel());
        deviceRepository.updateOrInsert(item,
                "uuid=? AND device_type=?", new String[]{item.getLabel(),
                        String.valueOf(deviceType.ordinal())});
    }

    /**
     * Power data is packed into ScheduleEntry's fields: current power goes to start time and its
     * format to end time, annual consumption goes to schedule title and its format to weekday, and
     * the web view URL goes to mode.
     */
    private void storeSmappeeDevice(final Device device, final List<String> deviceIds) {
        final ScheduleEntry item = new ScheduleEntry();
        final DeviceType deviceType = DeviceType.SMAPPEE_DEVICE;
        item.setDeviceType(deviceType);

        applyDeviceBase(item, device);
        item.setDescription(device.getRoomUuid());

        item.setStartTime(device.getCurrentPower());
        item.setEndTime(device.getCurrentPowerFormat());
        item.setScheduleTitle(device.getAnualConsumption());
        item.setWeekday(device.getAnualConsumptionFormat());
        item.setMode(device.getWebViewUrl());
        item.setActive(device.isStatus());
        deviceIds.add(item.getLabel());
        deviceRepository.updateOrInsert(item,
                "uuid=? AND device_type=?", new String[]{item.getLabel(),
                        String.valueOf(deviceType.ordinal())});
    }

    /**
     * When scheduleCalender is false, emitRoomInfo deleted all smoke detector rows before the
     * device loop, so this upsert creates each one again from the current response.
     */
    private void storeSmokeDetector(final Device device, final List<String> deviceIds) {

        final FlagDevice item = new FlagDevice();
        item.setDescription(device.getRoomUuid());

        final DeviceType deviceType = DeviceType.SMOKE_DETECTOR;
        item.setDeviceType(deviceType);

        applyDeviceBase(item, device);

        // The detector's state is kept in the flagged field and its reachability status in the
        // active field, as in the window contact and motion detector methods.
        item.setFlagged(device.isState());
        item.setActive(device.isStatus());
        deviceIds.add(item.getLabel());
        deviceRepository.updateOrInsert(item,
                "uuid=? AND device_type=?", new String[]{item.getLabel(),
                        String.valueOf(deviceType.ordinal())});
    }

    /**
     * Runs observeRoomInfo on the background scheduler and routes its three possible outcomes. A
     * RoomInfo goes to onRoomInfoLoaded, an error to onRoomInfoError, and completion without a
     * value to onRoomInfoEmpty, which also fails the task. The subscription lives in
     * compositeDisposable. fetchIfDue calls notifyManagers right after this returns, and
     * notifyManagers sets the same tag to its done value without waiting for the load.
     */
    private void fetchRoomInfo(final TaskType taskType, final boolean scheduleCalender) {

        sentryHelper.setTag("app_start", "[getRoomInfoAsync] - start");
        compositeDisposable.add(observeRoomInfo(scheduleCalender)
                .subscribeOn(AppSchedulers.backgroundScheduler())
                .subscribe(info -> onRoomInfoLoaded(taskType, info),
                        throwable -> onRoomInfoError(taskType, throwable),
                        () -> onRoomInfoEmpty(taskType))
        );

    }

    /**
     * Player state is packed into NumericRange: the playing flag goes to editable, the artist to
     * unit, the title to code and the volume to the minimum value.
     */
    private void storeSyladexPlayer(final Device device, final List<String> deviceIds) {
        final NumericRange item = new NumericRange();
        final DeviceType deviceType = DeviceType.SYLADEX_DEVICE;
        item.setDeviceType(deviceType);

        applyDeviceBase(item, device);

        item.setDescription(device.getRoomUuid());
        item.setActive(device.isStatus());
        item.setLabel(device.getUuid());
        item.setEditable(device.isPlaying());
        item.setUnit(device.getCurrentArtist());
        item.setCode(device.getCurrentTitle());
        item.setMinValue(device.getVolume());
        deviceIds.add(item.getLabel());
        deviceRepository.updateOrInsert(item,
                "uuid=? AND device_type=?", new String[]{item.getLabel(),
                        String.valueOf(deviceType.ordinal())});
    }

    /**
     * Starts three independent loads and keeps their Disposables in compositeDisposable so they
     * are disposed together. It neither waits for them nor orders them.
     */
    private void notifyManagers() {
        compositeDisposable.add(boxConfigurationManager.get().loadHomeboxProperties());
        compositeDisposable.add(boxConfigurationManager.get().queryRuntimeVersion());
        compositeDisposable.add(scenesManager.loadSoundFiles());
        sentryHelper.setTag("app_start", "[getRoomInfoAsync] - done");
    }

    /**
     * Stores only the base fields and the room. Unlike most store methods, it does not set the
     * active flag from the device status.
     */
    private void storeKeypadDevice(final Device device, final List<String> deviceIds) {
        final SmartDevice item = new SimpleDevice();
        final DeviceType deviceType = DeviceType.TAMPER_KEYPAD_DEVICE;
        item.setDeviceType(deviceType);
        applyDeviceBase(item, device);
        item.setDescription(device.getRoomUuid());
        deviceIds.add(item.getLabel());
        deviceRepository.updateOrInsert(item,
                "uuid=? AND device_type=?", new String[]{item.getLabel(),
                        String.valueOf(deviceType.ordinal())});
    }

    /**
     * Looks for any row with this uuid, whatever its type. For a new uuid, a full TEMPERATURE row
     * is stored with getValue. For a known uuid, only the three columns listed below are written,
     * filled from getTemperature, so all other columns of the existing row stay as they are.
     */
    private void storeTemperatureDevice(final Device device, final List<String> deviceIds) {
        final List<SmartDevice> list = deviceRepository.find(new String[]{device.getUuid()},
                "uuid=?");
        final NameDevice item = new NameDevice();

        if (list.isEmpty()) {
            final DeviceType deviceType = DeviceType.TEMPERATURE;
            item.setDeviceType(deviceType);
            applyDeviceBase(item, device);
            item.setDescription(device.getRoomUuid());
            item.setActive(device.isStatus());
            item.setLabel(device.getUuid());
            item.setValue(device.getValue());
            deviceIds.add(item.getLabel());
            deviceRepository.updateOrInsert(item,
                    "uuid=? AND device_type=?", new String[]{item.getLabel(),
                            String.valueOf(deviceType.ordinal())});
        } else {
            // These are the only columns updateWithColumns writes for an existing row; title, room
            // and other base fields come from the first insert.
            final List<String> priorityFields = new ArrayList<>();
            priorityFields.add("device_type");
            priorityFields.add("device_value");
            priorityFields.add("device_value_2");

            item.setLabel(device.getUuid());
            item.setValue(device.getTemperature());
            item.setDeviceType(DeviceType.TEMPERATURE);
            // The uuid is collected in both branches, so emitRoomInfo keeps the row in either
            // case.
            deviceIds.add(device.getUuid());
            deviceRepository.updateWithColumns(item, "uuid = ? ",
                    new String[]{item.getLabel()}, priorityFields);
        }
    }

    /**
     * Each emission of the scenes subject only marks the scenes as dirty through
     * onAutomationsLoaded; the emitted list itself is not used.
     */
    private Disposable subscribeSceneUpdates() {
        return scenesManager.getScenesSubject()
                .compose(utils.getRxUtils().getAsyncObservableTransformer())
                .subscribe(this::onAutomationsLoaded, utils.getSentryHelper()::captureException);
    }

    /**
     * Heating savings data is packed into the thermal control model: the savings URL goes to boost
     * level and the cost savings unit to comfort level, next to saving mode, savings and
     * temperature.
     */
    private void storeThermalControl(final Device device, final List<String> deviceIds) {
        final ThermalControlDevice item = new ThermalControlDevice();
        final DeviceType deviceType = DeviceType.THERMAL_CONTROL;
        item.setDeviceType(deviceType);
        applyDeviceBase(item, device);

        item.setDescription(device.getRoomUuid());
        item.setSavingMode(device.getSavingMode());
        item.setBoostLevel(device.getSavingsUrl());
        item.setHeatingCostSavings(device.getHeatingCostSavings());
        item.setComfortLevel(device.getHeatingCostSavingsUnit());
        item.setTemperature(device.getTemperature());
        item.setActive(device.isStatus());
        deviceIds.add(item.getLabel());
        deviceRepository.updateOrInsert(item,
                "uuid=? AND device_type=?", new String[]{item.getLabel(),
                        String.valueOf(deviceType.ordinal())});
    }

    private void storeThermostat(final Device device, final List<String> deviceIds) {
        final AliasDevice item = new AliasDevice();
        final DeviceType deviceType = DeviceType.THERMOSTAT;
        item.setDeviceType(deviceType);

        // The room description is set before applyDeviceBase here, which only touches title,
        // label, summary, location and index, so the order does not matter.
        item.setDescription(device.getRoomUuid());
        applyDeviceBase(item, device);

        // The temperature is kept in the alias field. The timestamp is the phone's clock at sync
        // time, not a backend time.
        item.setAlias(device.getTemperature());
        item.setTimestamp(System.currentTimeMillis());
        item.setActive(device.isStatus());
        deviceIds.add(item.getLabel());
        deviceRepository.updateOrInsert(item,
                "uuid=? AND device_type=?", new String[]{item.getLabel(),
                        String.valueOf(deviceType.ordinal())});
    }

    /**
     * Colour temperature is stored as brand and brightness as model.
     */
    private void storeTunableWhiteBulb(final Device device, final List<String> deviceIds) {
        final ProductDevice item = new ProductDevice();
        final DeviceType deviceType = DeviceType.TUNABLE_WHITE_BULB;
        item.setDeviceType(deviceType);

        applyDeviceBase(item, device);

        item.setDescription(device.getRoomUuid());

        item.setBrand(device.getColorTemperature());
        item.setModel(device.getBrightness());
        item.setActive(device.isStatus());
        deviceIds.add(item.getLabel());
        deviceRepository.updateOrInsert(item,
                "uuid=? AND device_type=?", new String[]{item.getLabel(),
                        String.valueOf(deviceType.ordinal())});
    }

    /**
     * The five colour values fill the account fields in order: colour temperature, colour mode,
     * brightness, hue and saturation.
     */
    private void storeTunableWhiteBelnoVex(final Device device, final List<String> deviceIds) {
        final AccountDevice item = new AccountDevice();
        final DeviceType deviceType = DeviceType.TUNABLE_WHITE_COLOR_BULB;
        item.setDeviceType(deviceType);

        applyDeviceBase(item, device);

        item.setDescription(device.getRoomUuid());

        item.setAccountId(device.getColorTemperature());
        item.setAccountToken(device.getColorMode());
        item.setAccountName(device.getBrightness());
        item.setAccountEmail(device.getHue());
        item.setAccountPhone(device.getSaturation());
        item.setActive(device.isStatus());
        deviceIds.add(item.getLabel());
        deviceRepository.updateOrInsert(item,
                "uuid=? AND device_type=?", new String[]{item.getLabel(),
                        String.valueOf(deviceType.ordinal())});
    }

    private void storeWaterDetector(final Device device, final List<String> deviceIds) {
        final ColorDevice item = new ColorDevice();
        final DeviceType deviceType = DeviceType.WATER_DETECTOR;
        item.setDeviceType(deviceType);
        applyDeviceBase(item, device);

        item.setDescription(device.getRoomUuid());
        item.setValue(device.getValue());
        item.setActive(device.isStatus());
        deviceIds.add(item.getLabel());
        deviceRepository.updateOrInsert(item,
                "uuid=? AND device_type=?", new String[]{item.getLabel(),
                        String.valueOf(deviceType.ordinal())});
    }

    /**
     * Shared by the wind and gust sensors. The type passed in sets both the stored type and the
     * upsert key. Wind level goes to nickname and wind direction to room name.
     */
    private void storeTalveRa(final Device device, final List<String> deviceIds, final DeviceType type) {
        final RoomDevice item = new RoomDevice();
        item.setDeviceType(type);
        applyDeviceBase(item, device);
        item.setDescription(device.getRoomUuid());

        item.setLabel(device.getUuid());
        item.setNickname(device.getWindLevel());
        item.setRoomName(device.getWindDirection());
        item.setActive(device.isStatus());
        deviceIds.add(item.getLabel());
        deviceRepository.updateOrInsert(item,
                "uuid=? AND device_type=?", new String[]{item.getLabel(),
                        String.valueOf(type.ordinal())});
    }

    private void storeWindowContact(final Device device, final List<String> deviceIds) {
        final FlagDevice item = new FlagDevice();
        final DeviceType deviceType = DeviceType.WINDOW_CONTACT;
        item.setDeviceType(deviceType);
        applyDeviceBase(item, device);

        item.setDescription(device.getRoomUuid());

        item.setFlagged(device.isState());
        item.setActive(device.isStatus());
        deviceIds.add(item.getLabel());
        deviceRepository.updateOrInsert(item,
                "uuid=? AND device_type=?", new String[]{item.getLabel(),
                        String.valueOf(deviceType.ordinal())});
    }

    /**
     * Wraps emitRoomInfo in a Maybe whose work starts only on subscribe. An exception thrown
     * inside emitRoomInfo is delivered to the subscriber as onError by Maybe.create.
     */
    private Maybe<RoomInfo> observeRoomInfo(final boolean scheduleCalender) {

        return Maybe.create(emitter -> emitRoomInfo(scheduleCalender, emitter));
    }

    /**
     * Only the room-list and room-info-update task types set the startup flag. Other task types
     * that load room info leave it unchanged.
     */
    private void markStartupRoomInfo(final TaskType type) {
        if (type == TaskType.GET_ROOM_LIST || type == TaskType.UPDATE_ROOM_INFO) {
            preferences.putBoolean("pref_retrieved_room_info_startup", true);
        }
    }

    /**
     * Fails with an authentication connection error when there is no service gateway connection or
     * it is not authorized, so no dashboard request is sent in that state. Through
     * fetchDashboardSingle the exception arrives as the Single's error.
     */
    private DashboardInfo loadDashboardInfo() throws Exception {
        if (mobileClient.getServiceGatewayConnection() == null ||
                !mobileClient.getServiceGatewayConnection().isAuthorized()) {
            throw new BackendException(BackendError.SCOPE_AUTHENTICATION_CONNECTION_ERROR);
        }

        return networkingFacade.getDashboardInfo();
    }

    /**
     * Fetching and storing automations runs on the background scheduler, and the result is handled
     * on the Android main thread. Failures only reach Sentry.
     */
    private Disposable subscribeAutomations() {
        return automationSource.fetchAndStoreItems()
                .subscribeOn(AppSchedulers.backgroundScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAutomationsSynced, utils.getSentryHelper()::captureException);
    }

    /**
     * With the last sync at t, a call at t+9999 ms only completes the emitter, while a call at
     * t+10000 ms or later stores the new time and starts a fetch. The time is stored before the
     * fetch starts, so a failed fetch still holds off the next one for ten seconds unless
     * forceSync resets it. The emitter completes whether or not a fetch started.
     */
    private void fetchIfDue(final TaskType taskType,
                            final boolean scheduleCalender,
                            final ObservableEmitter emitter) throws Exception {
        // reload the room info at most once every 10 seconds
        if (lastDashboardSyncTime + 10 * 1000 <= System.currentTimeMillis()) {
            lastDashboardSyncTime = System.currentTimeMillis();
            fetchRoomInfo(taskType, scheduleCalender);
            notifyManagers();
        }

        emitter.onComplete();
    }

    /**
     * Three alarm system loads, in this order. The throttled path of syncDetailInfo calls it, and
     * so does the full detail task when freemium is off.
     */
    private void refreshAlarmSystem() {
        alarmSystemManager.loadErgoProperties();
        alarmSystemManager.loadDashboard();
        alarmSystemManager.loadPinProperties();
    }

    /**
     * The task is marked as succeeded before the follow-up loads start. Folders, scene updates,
     * all scenes and automations then load independently of one another and of the task result.
     */
    private void onRoomInfoLoaded(final TaskType taskType, final RoomInfo roomInfo) throws Exception {

        markStartupRoomInfo(taskType);
        taskSucceeded(taskType);
        compositeDisposable.add(subscribeFolders());
        compositeDisposable.add(subscribeSceneUpdates());
        compositeDisposable.add(scenesManager.loadAllScenes());
        compositeDisposable.add(subscribeAutomations());

    }

    /**
     * First runs the statement built for the REMOTE type through queryManager, then deletes
     * generic key rows whose device_type holds UNKNOWN's ordinal.
     */
    private void cleanupDevices() {
        queryManager.queryForInt(new UpdateSwitchDeviceTypeStatement(DeviceType.REMOTE), true);
        genericKeyRepository.delete("device_type=?",
                new String[]{String.valueOf(DeviceType.UNKNOWN.ordinal())});
    }

    /**
     * The original throwable is kept as the cause of the BackendException that is handed to
     * taskFailed.
     */
    private void onRoomInfoError(TaskType taskType, Throwable throwable) throws Exception {
        taskFailed(taskType, new Response(new BackendException("cannot load room info", throwable)));
    }

    /**
     * A response without an error but also without a RoomInfo counts as a failed task, not as an
     * empty success.
     */
    private void onRoomInfoEmpty(TaskType taskType) throws Exception {
        taskFailed(taskType, new Response(new BackendException("empty roominfo")));
    }

    /**
     * Called for each emission of the scenes subject. The list is ignored and only the dirty flag
     * is set.
     */
    private void onAutomationsLoaded(List deviceDetails) throws Exception {
        scenesManager.setScenesDirty(true);
    }

    /**
     * Runs the whole room-info sync on the calling thread and ends the Maybe with one of three
     * signals: onError when the loader reported an error, onSuccess with the RoomInfo, or
     * onComplete when the RoomInfo is null. When scheduleCalender is true, no rows are deleted
     * before or after storing, so rows missing from the response stay in the tables.
     */
    private void emitRoomInfo(boolean scheduleCalender, io.reactivex.MaybeEmitter<RoomInfo> emitter) throws Exception {
        // The loader returns a pair instead of throwing. A non-null error takes priority, and in
        // that case nothing is stored or deleted.
        final Pair<RoomInfo, BackendException> result = dataLoader.loadRoomInfo();

        final RoomInfo roomInfo = result.component1();
        final BackendException error = result.component2();

        if (error != null) {
            emitter.onError(error);
            return;
        }

        // Uuids of the devices and generic keys stored during the loop. The prune step below keeps
        // only cached rows whose label is in these lists.
        final List<String> updatedDeviceList = new ArrayList<>();
        final List<String> updatedKeysList = new ArrayList<>();

        List<SmartDevice> cachedDevices;
        List<SmartDevice> cachedGenericKeys;

        if (!scheduleCalender) {
            // Snapshots of both tables are taken before anything is deleted or stored, so the
            // prune step compares the old contents with the uuids in the new response.
            cachedDevices = deviceRepository.getAll();
            cachedGenericKeys = genericKeyRepository.getAll();
            // sirens, smoke detectors and humidity sensors are removed and stored again below
            deviceRepository.delete("device_type=? OR device_type=? OR device_type=?",
                    new String[]{
                            String.valueOf(DeviceType.SIRENE.ordinal()),
                            String.valueOf(DeviceType.SMOKE_DETECTOR.ordinal()),
                            String.valueOf(DeviceType.AIR_HUMIDITY_SENSOR.ordinal())
                    }
            );
        } else {
            // With scheduleCalender true the snapshots are empty, and the prune loops have nothing
            // to check.
            cachedDevices = new ArrayList<>();
            cachedGenericKeys = new ArrayList<>();
        }

        final List<String> validRooms = new ArrayList<>();
        // A null RoomInfo skips the loop, so no rows are stored and validRooms stays empty.
        if (roomInfo != null) {

            for (final Room room : roomInfo.getRoomList()) {
                validRooms.add(room.getUuid());
            }
            boolean water = false;
            for (final Device device : roomInfo.getDeviceList()) {
                // Each device writes its row during the loop, so a failure partway through leaves
                // the earlier devices already stored.
                storeDeviceByType(device, updatedDeviceList, updatedKeysList);
                if (!water && utils.getDeviceTypeUtils()
                        .isControllableType(device.getType().toString())) {
                    water = true;
                }
            }
        }

        if (!scheduleCalender) {
            // remove devices and generic keys that are no longer reported
            for (final SmartDevice singleDevice : cachedDevices) {
                // Null entries are skipped. A row is removed when its label, which applyDeviceBase
                // set to the uuid, is not in the new list. With cached uuids {a, b, c} and
                // reported {a, c}, only b is deleted, and since the delete matches uuid only, rows
                // of every type with that uuid go.
                if (singleDevice != null && !updatedDeviceList.contains(singleDevice.getLabel())) {
                    deviceRepository.delete("uuid = ? ", new String[]{singleDevice.getLabel()});
                }
            }
            for (final SmartDevice genericDevice : cachedGenericKeys) {
                if (genericDevice != null && !updatedKeysList.contains(genericDevice.getLabel())) {
                    genericKeyRepository.delete("uuid = ? ", new String[]{genericDevice.getLabel()});
                }
            }
        }

        // remove humidity sensors without a value
        cleanupHumiditySensors();

        //handle some special devicetypes
        cleanupDevices();

        // Master temperature sensors are loaded only when the response listed at least one room.
        if (!validRooms.isEmpty()) {
            roomRepository.loadRoomMasterTemperatureSensors(validRooms);
        }

        if (roomInfo != null) {
            final List<Notification> notificationList = roomInfo.getNotificationList();

            // Notifications are processed and published before onSuccess, so onRoomInfoLoaded runs
            // only after the notification store is up to date.
            notificationStore.processNotifications(notificationList);
            notificationStore.publish(notificationList);
            emitter.onSuccess(roomInfo);
        } else {
            // A null RoomInfo without an error still runs both cleanups above, and the empty
            // completion then becomes a task failure in onRoomInfoEmpty.
            emitter.onComplete();
        }
    }

    /**
     * Receives the list that subscribeAutomations delivers on the main thread and passes it to the
     * rule count reporter.
     */
    private void onAutomationsSynced(final List automations) throws Exception {
        automationsManager.reportRules(automations);
        logger.debug("automations synced");
    }

    /**
     * Subscribes on the worker scheduler without callbacks. The Disposable is not kept, and with
     * no error handler RxJava passes any error from the source to its global error handler.
     */
    private void runInBackground(ObservableOnSubscribe<Object> source) {
        Observable.create(source)
                .subscribeOn(AppSchedulers.workerScheduler())
                .subscribe();
    }

    /**
     * The air pressure reading is stored as the text value.
     */
    private void storeAirPressure(final Device device, final List<String> deviceIds) {
        final TextDevice item = new TextDevice();
        final DeviceType deviceType = DeviceType.AIR_PRESSURE_SENSOR;
        item.setDeviceType(deviceType);

        applyDeviceBase(item, device);

        item.setDescription(device.getRoomUuid());
        item.setLabel(device.getUuid());
        item.setValue(device.getValue());
        item.setActive(device.isStatus());

        deviceIds.add(item.getLabel());
        deviceRepository.updateOrInsert(item,
                "uuid=? AND device_type=?", new String[]{item.getLabel(),
                        String.valueOf(deviceType.ordinal())});
    }

    /**
     * For a new uuid, a full SIRENE row is stored with enabled set to true. For a known uuid, only
     * the alarm_flag column is written, through a FlagDevice that carries just the uuid and
     * enabled true.
     */
    private void storeAlarmDevice(final Device device, final List<String> deviceIds) {
        final List<SmartDevice> list = deviceRepository.find(new String[]{device.getUuid()},
                "uuid=?");

        if (list.isEmpty()) {
            final SmartDevice item = new PlainDevice();
            final DeviceType deviceType = DeviceType.SIRENE;
            item.setDeviceType(deviceType);

            applyDeviceBase(item, device);

            item.setDescription(device.getRoomUuid());
            item.setActive(device.isStatus());
            item.setLabel(device.getUuid());
            item.setEnabled(true);
            deviceIds.add(item.getLabel());
            deviceRepository.updateOrInsert(item,
                    "uuid=? AND device_type=?", new String[]{item.getLabel(),
                            String.valueOf(deviceType.ordinal())});
        } else {
            final List<String> priorityFields = new ArrayList<>();
            priorityFields.add("alarm_flag");
            final SmartDevice item = new FlagDevice();
            item.setLabel(device.getUuid());
            item.setEnabled(true);
            deviceRepository.updateWithColumns(item, "uuid = ? ",
                    new String[]{item.getLabel()}, priorityFields);
        }
    }

    /**
     * Shared by blinds and venetian blinds, with the type passed in deciding the stored type and
     * the upsert key. The blind level is stored as the custom name.
     */
    private void storeShutterDevice(final Device device, final List<String> deviceIds, final DeviceType type) {
        final CustomNameDevice item = new CustomNameDevice();
        item.setDeviceType(type);

        applyDeviceBase(item, device);

        item.setDescription(device.getRoomUuid());

        item.setCustomName(device.getLevel());
        item.setActive(device.isStatus());
        deviceIds.add(item.getLabel());
        deviceRepository.updateOrInsert(item,
                "uuid=? AND device_type=?", new String[]{item.getLabel(),
                        String.valueOf(type.ordinal())});
    }

    /**
     * Hue, saturation and brightness fill the sensor name, unit and reading fields.
     */
    private void storeBulbDevice(final Device device, final List<String> deviceIds) {
        final SensorDevice item = new SensorDevice();
        final DeviceType deviceType = DeviceType.BULB_DEVICE;
        item.setDeviceType(deviceType);

        applyDeviceBase(item, device);

        item.setDescription(device.getRoomUuid());

        item.setSensorName(device.getHue());
        item.setSensorUnit(device.getSaturation());
        item.setSensorReading(device.getBrightness());
        item.setActive(device.isStatus());
        deviceIds.add(item.getLabel());
        deviceRepository.updateOrInsert(item,
                "uuid=? AND device_type=?", new String[]{item.getLabel(),
                        String.valueOf(deviceType.ordinal())});
    }

    /**
     * Stores cameras reported in room info. Streaming quality, streaming URL, image and folder
     * name go to kind, subtype, code and second label. The RTSP flag goes to locked, streaming
     * support to streaming supported, the camera-on flag to read-only and the smart camera flag to
     * secondary.
     */
    private void storeCamera(final Device device, final List<String> deviceIds) {
        final DeviceSummary item = new DeviceSummary();
        final DeviceType deviceType = DeviceType.CAMERA;
        item.setDeviceType(deviceType);

        applyDeviceBase(item, device);

        item.setDescription(device.getRoomUuid());
        item.setActive(device.isStatus());
        item.setLabel(device.getUuid());
        item.setRecording(device.isCameraRecording());
        item.setPrimary(device.isRecordingSupported());
        item.setKind(device.getStreamingQuality());
        item.setSubtype(device.getStreamingUrl());
        item.setCode(device.getImage());
        item.setLabel2(device.getFolderName());
        item.setLocked(device.getSupportsRtspStreaming());
        item.setStreamingSupported(device.isSupportsStreaming());
        item.setReadOnly(device.isCameraOn());
        item.setSecondary(device.isSmartCamera());
        deviceIds.add(item.getLabel());
        deviceRepository.updateOrInsert(item,
                "uuid=? AND device_type=?", new String[]{item.getLabel(),
                        String.valueOf(deviceType.ordinal())});
    }

    /**
     * Stores the cameras listed in dashboard info, not those in room info, and returns early when
     * that list is null. With reloadVideo the row is always inserted, otherwise it is upserted by
     * uuid and CAMERA ordinal. Rows are always marked active, and neither a room nor the recording
     * flags are set.
     */
    private void storeCameraDevices(final DashboardInfo dashbaordInfo, final boolean reloadVideo) {
        if (dashbaordInfo.getCamera_device() == null) {
            return;
        }
        for (final Device singleCameraDevice : dashbaordInfo.getCamera_device()) {
            final DeviceSummary cameraDevice = new DeviceSummary();
            final DeviceType deviceType = DeviceType.CAMERA;
            cameraDevice.setDeviceType(deviceType);
            cameraDevice.setTitle(singleCameraDevice.getDeviceName());
            cameraDevice.setLabel(singleCameraDevice.getUuid());

            // Attribute and subtype rows are written for every dashboard camera, whether or not it
            // has a semantic type, unlike the path through applyDeviceBase.
            storeAttributes(cameraDevice.getLabel(), singleCameraDevice);

            cameraDevice.setTitle(singleCameraDevice.getDeviceName());
            cameraDevice.setActive(true);
            cameraDevice.setLabel(singleCameraDevice.getUuid());

            cameraDevice.setKind(singleCameraDevice.getStreamingQuality());
            cameraDevice.setSubtype(singleCameraDevice.getStreamingUrl());
            cameraDevice.setCode(singleCameraDevice.getImage());
            cameraDevice.setLabel2(singleCameraDevice.getFolderName());
            cameraDevice.setLocked(singleCameraDevice.getSupportsRtspStreaming());
            if (reloadVideo) {
                deviceRepository.insert(cameraDevice);
            } else {
                deviceRepository.updateOrInsert(cameraDevice,
                        "uuid=? AND device_type=?", new String[]{cameraDevice.getLabel(),
                                String.valueOf(deviceType.ordinal())});
            }
        }
    }

    /**
     * The trigger value, name, type list and time go to the profile owner, profile name, tags and
     * creation time.
     */
    private void storeCameraSensor(final Device device, final List<String> deviceIds) {

        final ProfileDevice item = new ProfileDevice();
        item.setDeviceType(device.getType());
        applyDeviceBase(item, device);

        item.setDescription(device.getRoomUuid());
        item.setActive(device.isStatus());
        item.setLabel(device.getUuid());
        item.setProfileOwner(device.getCameraSensorTriggerValue());
        item.setProfileName(device.getCameraSensorTriggerName());
        item.setTags(device.getCameraSensorTriggerTypeList());
        item.setCreatedAt(device.getCameraSensorTriggerTime());
        deviceIds.add(item.getLabel());
        deviceRepository.updateOrInsert(item,
                "uuid=? AND device_type=?", new String[]{device.getUuid(),
                        String.valueOf(DeviceType.CAMERA_SENSOR.ordinal())});
    }

    /**
     * The carbon monoxide reading is stored as the alarm value.
     */
    private void storeCarbonMonoxide(final Device device, final List<String> deviceIds) {
        final AlarmDevice item = new AlarmDevice();
        item.setDescription(device.getRoomUuid());

        final DeviceType deviceType = DeviceType.CARBON_MONOXIDE;
        item.setDeviceType(deviceType);

        applyDeviceBase(item, device);

        item.setValue(device.getValue());

        item.setActive(device.isStatus());
        deviceIds.add(item.getLabel());
        deviceRepository.updateOrInsert(item,
                "uuid=? AND device_type=?", new String[]{item.getLabel(),
                        String.valueOf(deviceType.ordinal())});
    }

    /**
     * The CO2 reading is stored as the code value.
     */
    private void storeCo2Sensor(final Device device, final List<String> deviceIds) {
        final CodeDevice item = new CodeDevice();
        final DeviceType deviceType = DeviceType.CO2_SENSOR;
        item.setDeviceType(deviceType);

        applyDeviceBase(item, device);

        item.setDescription(device.getRoomUuid());
        item.setLabel(device.getUuid());
        item.setValue(device.getValue());
        item.setActive(device.isStatus());

        deviceIds.add(item.getLabel());
        deviceRepository.updateOrInsert(item,
                "uuid=? AND device_type=?", new String[]{item.getLabel(),
                        String.valueOf(deviceType.ordinal())});
    }

    /**
     * Writes one attribute row per Attribute and one subtype row per Subtype, each tagged with the
     * device uuid in the software version or firmware version field. A null or empty list is
     * skipped. It uses insert, not an upsert, so nothing here matches rows written by earlier
     * syncs.
     */
    private void storeAttributes(final String uuid, final Device device) {
        if (device.getAttributeList() != null && device.getAttributeList().size() > 0) {
            for (final Attribute singleAttribute : device.getAttributeList()) {
                final DeviceIdentity deviceAttribute = new DeviceIdentity();
                deviceAttribute.setSoftwareVersion(uuid);
                deviceAttribute.setHardwareId(singleAttribute.getAttribute());
                attributeStore.insert(deviceAttribute);
            }
        }
        if (device.getSubtypeList() != null && device.getSubtypeList().size() > 0) {
            for (final Subtype singleSubtype : device.getSubtypeList()) {
                final DeviceInfo deviceInfo = new DeviceInfo();
                deviceInfo.setFirmwareVersion(uuid);
                deviceInfo.setSerialNumber(singleSubtype.getSubtype());
                subtypeStore.insert(deviceInfo);
            }
        }
    }

    /**
     * The dimmer level is stored as the raw value.
     */
    private void storeDimmer(final Device device, final List<String> deviceIds) {
        final TitleDevice item = new TitleDevice();
        final DeviceType deviceType = DeviceType.DIMMER;
        item.setDeviceType(deviceType);
        applyDeviceBase(item, device);

        item.setDescription(device.getRoomUuid());
        item.setRawValue(device.getLevel());
        item.setActive(device.isStatus());

        deviceIds.add(item.getLabel());
        deviceRepository.updateOrInsert(item,
                "uuid=? AND device_type=?", new String[]{item.getLabel(),
                        String.valueOf(deviceType.ordinal())});
    }

    /**
     * The trigger name, value and time go to ssid, passphrase and expiry. The model keeps the
     * backend type, while the upsert key uses the DOOR_BIRD_TRIGGER ordinal.
     */
    private void storeDoorbellButton(final Device device, final List<String> deviceIds) {
        final WifiDevice item = new WifiDevice();
        item.setDeviceType(device.getType());
        applyDeviceBase(item, device);
        item.setDescription(device.getRoomUuid());
        item.setSsid(device.getDoorBirdTriggerName());
        item.setPassphrase(device.getDoorBirdTriggerValue());
        item.setExpiresAt(device.getDoorBirdTriggerTime());
        item.setActive(device.isStatus());
        item.setLabel(device.getUuid());
        deviceIds.add(item.getLabel());
        deviceRepository.updateOrInsert(item,
                "uuid=? AND device_type=?", new String[]{device.getUuid(),
                        String.valueOf(DeviceType.DOOR_BIRD_TRIGGER.ordinal())});
    }

    /**
     * Routes by the type's string form, and the first matching branch wins. An unmatched type is
     * ignored, so its uuid is not collected and emitRoomInfo prunes any cached row with that uuid.
     * "plug" and "power" both become PLUG rows, the three rain strings share one method, and
     * generic keys are the only devices collected into keysList.
     */
    private void storeDeviceByType(final Device device, final List<String> deviceIds,
                                   final List<String> keysList) {
        final String type = device.getType()
                .toString();
        if ("thermo".equals(type)) {
            storeThermostat(device, deviceIds);
        } else if ("plug".equals(type)) {
            storePlug(device, deviceIds);
        } else if ("power".equals(type)) {
            storePlug(device, deviceIds);
        } else if ("dimmer".equals(type)) {
            storeDimmer(device, deviceIds);
        } else if ("smoke".equals(type)) {
            storeSmokeDetector(device, deviceIds);
        } else if ("window".equals(type)) {
            storeWindowContact(device, deviceIds);
        } else if ("motion".equals(type)) {
            storeMotionDetector(device, deviceIds);
        } else if ("blind".equals(type)) {
            storeShutterDevice(device, deviceIds, DeviceType.SHUTTER_CONTROL);
        } else if ("venetian_blind".equals(type)) {
            storeShutterDevice(device, deviceIds, DeviceType.VENETIAN_BLIND);
        } else if ("water".equals(type)) {
            storeWaterDetector(device, deviceIds);
        } else if ("light".equals(type)) {
            storeLightSensor(device, deviceIds);
        } else if (DeviceType.LIGHT_SWITCH.getText().equals(type)) {
            storeLightSwitch(device, deviceIds);
        } else if (DeviceType.LUX_SENSOR.getText().equals(type)) {
            storeLuxSensor(device, deviceIds);
        } else if ("generic_key_device".equals(type)) {
            storeGenericKey(device, keysList);
        } else if ("camera_device".equals(type)) {
            storeCamera(device, deviceIds);
        } else if ("player".equals(type)) {
            storeSyladexPlayer(device, deviceIds);
        } else if ("temperature".equals(type)) {
            storeTemperatureDevice(device, deviceIds);
        } else if ("humidity".equals(type)) {
            storeHumidity(device, deviceIds);
        } else if ("alarm_device".equals(type)) {
            storeAlarmDevice(device, deviceIds);
        } else if ("bulb_device".equals(type)) {
            storeBulbDevice(device, deviceIds);
        } else if ("tw_bulb_device".equals(type)) {
            storeTunableWhiteBulb(device, deviceIds);
        } else if ("tw_color_bulb_device".equals(type)) {
            storeTunableWhiteBelnoVex(device, deviceIds);
        } else if ("thermal_control".equals(type)) {
            storeThermalControl(device, deviceIds);
        } else if ("noise".equals(type)) {
            storeNoiseSensor(device, deviceIds);
        } else if ("co2_sensor".equals(type)) {
            storeCo2Sensor(device, deviceIds);
        } else if ("air_pressure".equals(type)) {
            storeAirPressure(device, deviceIds);
        } else if ("smart_meter".equals(type)) {
            storePowerConsumption(device, deviceIds);
        } else if ("wind_sensor".equals(type)) {
            storeTalveRa(device, deviceIds, DeviceType.WIND_SENSOR);
        } else if ("gust_sensor".equals(type)) {
            storeTalveRa(device, deviceIds, DeviceType.GUST_SENSOR);
        } else if ("rain_sensor".equals(type) || "rain_24h".equals(type) || "rain_current".equals(type)) {
            storeWaterSensor(device, deviceIds);
        } else if ("co_sensor".equals(type)) {
            storeCarbonMonoxide(device, deviceIds);
        } else if ("smapee".equals(type)) {
            storeSmappeeDevice(device, deviceIds);
        } else if ("doorbell_button".equals(type)) {
            storeDoorbellButton(device, deviceIds);
        } else if ("camera_sensor".equals(type)) {
            storeCameraSensor(device, deviceIds);
        } else if ("hot_water_device".equals(type)) {
            storeHotWaterDevice(device, deviceIds);
        } else if ("hot_water_sensor".equals(type)) {
            storeHotWaterSensor(device, deviceIds);
        } else if ("heating_circuit_device".equals(type)) {
            storeHeatingCircuit(device, deviceIds);
        } else if (DeviceType.ROXXTER_BELNOVIO.getText().equals(type)) {
            storeBelnovioDevice(device, type, deviceIds);
        } else if ("keypad_device".equals(type)) {
            storeKeypadDevice(device, deviceIds);
        }
    }

    /**
     * For a new uuid, a full AIR_HUMIDITY_SENSOR row is stored with the humidity as zone code. For
     * a known uuid, only the three listed columns are written, and the zone name is copied from
     * the first stored row, which is cast to ZoneDevice to read it.
     */
    private void storeHumidity(final Device device, final List<String> deviceIds) {
        final List<SmartDevice> list = deviceRepository.find(new String[]{device.getUuid()},
                "uuid=?");
        if (list.isEmpty()) {
            final ZoneDevice item = new ZoneDevice();
            final DeviceType deviceType = DeviceType.AIR_HUMIDITY_SENSOR;
            item.setDeviceType(deviceType);

            applyDeviceBase(item, device);

            item.setDescription(device.getRoomUuid());
            item.setActive(device.isStatus());
            item.setLabel(device.getUuid());
            item.setZoneCode(device.getHumidity());
            deviceIds.add(item.getLabel());
            deviceRepository.updateOrInsert(item,
                    "uuid=? AND device_type=?", new String[]{item.getLabel(),
                            String.valueOf(deviceType.ordinal())});
        } else {
            final List<String> priorityFields = new ArrayList<>();
            priorityFields.add("device_type");
            priorityFields.add("device_value");
            priorityFields.add("device_value_2");
            final ZoneDevice item = new ZoneDevice();
            item.setLabel(device.getUuid());
            item.setZoneCode(device.getHumidity());
            item.setZoneName(
                    ((ZoneDevice) list.get(0)).getZoneName());
            item.setDeviceType(DeviceType.AIR_HUMIDITY_SENSOR);
            deviceRepository.updateWithColumns(item, "uuid = ? ",
                    new String[]{item.getLabel()}, priorityFields);
        }
    }

    /**
     * The temperature is stored in the address field. This method sets no active flag.
     */
    private void storeHeatingCircuit(final Device device, final List<String> deviceIds) {
        final AddressDevice item = new AddressDevice();
        final DeviceType deviceType = DeviceType.JUNKERS_HOT_CIRCUIT_DEVICE;
        item.setDeviceType(deviceType);
        applyDeviceBase(item, device);
        item.setAddress(device.getTemperature());
        item.setDescription(device.getRoomUuid());
        deviceIds.add(item.getLabel());
        deviceRepository.updateOrInsert(item,
                "uuid=? AND device_type=?", new String[]{item.getLabel(),
                        String.valueOf(deviceType.ordinal())});
    }

    /**
     * The load state is stored as switched on, next to the status.
     */
    private void storeHotWaterDevice(final Device device, final List<String> deviceIds) {
        final SwitchDevice item = new SwitchDevice();
        final DeviceType deviceType = DeviceType.JUNKERS_HOT_WATER_DEVICE;
        item.setDeviceType(deviceType);

        applyDeviceBase(item, device);

        item.setSwitchedOn(device.isLoad());
        item.setActive(device.isStatus());
        item.setDescription(device.getRoomUuid());

        deviceIds.add(item.getLabel());
        deviceRepository.updateOrInsert(item,
                "uuid=? AND device_type=?", new String[]{item.getLabel(),
                        String.valueOf(deviceType.ordinal())});
    }

    /**
     * The hot water reading is stored as the token value.
     */
    private void storeHotWaterSensor(final Device device, final List<String> deviceIds) {
        final TokenDevice item = new TokenDevice();
        final DeviceType deviceType = DeviceType.JUNKERS_HOT_WATER_SENSOR;
        item.setDeviceType(deviceType);
        applyDeviceBase(item, device);
        item.setActive(device.isStatus());
        item.setDescription(device.getRoomUuid());
        item.setValue(device.getValue());
        deviceIds.add(item.getLabel());
        deviceRepository.updateOrInsert(item,
                "uuid=? AND device_type=?", new String[]{item.getLabel(),
                        String.valueOf(deviceType.ordinal())});
    }

    /**
     * Generic keys go to their own table, typed UNKNOWN and matched by uuid only. The parent uuid
     * is stored as the MAC address and the order id as the port.
     */
    private void storeGenericKey(final Device device, final List<String> keysList) {
        final NetworkConfig item = new NetworkConfig();
        item.setDeviceType(DeviceType.UNKNOWN);

        applyDeviceBase(item, device);

        item.setDescription(device.getRoomUuid());
        item.setActive(device.isStatus());
        item.setMacAddress(device.getParentUuid());
        keysList.add(item.getLabel());
        item.setPort(device.getOrderId());
        keysList.add(item.getLabel());
        genericKeyRepository.updateOrInsert(item, "uuid=?",
                new String[]{item.getLabel()});
    }

    /**
     * The sensitivity is stored as the counter next to the reading. The lux sensor method uses the
     * same mapping with LUX_SENSOR.
     */
    private void storeLightSensor(final Device device, final List<String> deviceIds) {
        final CounterDevice item = new CounterDevice();
        final DeviceType deviceType = DeviceType.LIGHT_SENSOR;
        item.setDeviceType(deviceType);
        applyDeviceBase(item, device);

        item.setDescription(device.getRoomUuid());

        item.setCounter(device.getSensitivity());
        item.setValue(device.getValue());
        item.setActive(device.isStatus());
        deviceIds.add(item.getLabel());
        deviceRepository.updateOrInsert(item,
                "uuid=? AND device_type=?", new String[]{item.getLabel(),
                        String.valueOf(deviceType.ordinal())});
    }

    private void storeLightSwitch(final Device device, final List<String> deviceIds) {
        // Light switches store only the base fields, room and status.
        final SmartDevice item = new GenericDevice2();
        final DeviceType deviceType = DeviceType.LIGHT_SWITCH;
        item.setDeviceType(deviceType);

        applyDeviceBase(item, device);

        item.setDescription(device.getRoomUuid());
        item.setActive(device.isStatus());
        deviceIds.add(item.getLabel());
        deviceRepository.updateOrInsert(item,
                "uuid=? AND device_type=?", new String[]{item.getLabel(),
                        String.valueOf(deviceType.ordinal())});
    }

    /**
     * The shared first step of every store method. A null name leaves the title unset, an empty
     * name becomes "(no name)" and "Hall" stays "Hall". The label is always the uuid, which the
     * callers use as the upsert key and collect into their id lists. Parent uuid and semantic type
     * are copied only when present, and only devices with a semantic type get attribute and
     * subtype rows.
     */
    private void applyDeviceBase(final SmartDevice item, final Device device) {
        if (device.getDeviceName() != null) {
            item.setTitle(device.getDeviceName()
                    .length() == 0
                    ? "(no name)"
                    : device.getDeviceName());
        }
        item.setLabel(device.getUuid());

        if (device.getParentUuid() != null) {
            item.setSummary(device.getParentUuid());
        }
        if (device.getSemanticType() != null) {
            item.setLocation(device.getSemanticType());
            storeAttributes(item.getLabel(), device);
        }
        // The delay time is copied unconditionally into the index field.
        item.setIndex(device.getDelayTime());

    }

    private void storeLuxSensor(final Device device, final List<String> deviceIds) {
        final CounterDevice item = new CounterDevice();
        final DeviceType deviceType = DeviceType.LUX_SENSOR;
        item.setDeviceType(deviceType);
        applyDeviceBase(item, device);

        item.setDescription(device.getRoomUuid());

        item.setCounter(device.getSensitivity());
        item.setValue(device.getValue());
        item.setActive(device.isStatus());
        deviceIds.add(item.getLabel());
        deviceRepository.updateOrInsert(item,
                "uuid=? AND device_type=?", new String[]{item.getLabel(),
                        String.valueOf(deviceType.ordinal())});
    }

    /**
     * Runs after the device loop, so humidity rows stored in this same sync are removed when their
     * device_value column ended up null.
     */
    private void cleanupHumiditySensors() {
        deviceRepository.delete("device_type = ?  AND device_value IS NULL",
                new String[]{String.valueOf(DeviceType.AIR_HUMIDITY_SENSOR.ordinal())});
    }

    /**
     * The motion state goes to flagged and the flag that the motion sensor belongs to a camera
     * goes to dimmable.
     */
    private void storeMotionDetector(final Device device, final List<String> deviceIds) {
        final DimmerDevice item = new DimmerDevice();
        final DeviceType deviceType = DeviceType.MOTION_DETECTOR;
        item.setDeviceType(deviceType);
        applyDeviceBase(item, device);

        item.setDescription(device.getRoomUuid());

        item.setFlagged(device.isState());
        item.setActive(device.isStatus());
        item.setDimmable(device.isMotionPartOfCamera());
        deviceIds.add(item.getLabel());
        deviceRepository.updateOrInsert(item,
                "uuid=? AND device_type=?", new String[]{item.getLabel(),
                        String.valueOf(deviceType.ordinal())});
    }

    /**
     * Reuses NetworkConfig, the same model as generic keys, but stores the row in the main table
     * with the NOISE_SENSOR type.
     */
    private void storeNoiseSensor(final Device device, final List<String> deviceIds) {
        final NetworkConfig item = new NetworkConfig();
        final DeviceType deviceType = DeviceType.NOISE_SENSOR;
        item.setDeviceType(deviceType);

        applyDeviceBase(item, device);

        item.setDescription(device.getRoomUuid());

        item.setValue(device.getValue());
        item.setActive(device.isStatus());
        deviceIds.add(item.getLabel());
        deviceRepository.updateOrInsert(item,
                "uuid=? AND device_type=?", new String[]{item.getLabel(),
                        String.valueOf(deviceType.ordinal())});
    }

    /**
     * Consumption is stored as the prefix and total as the suffix, next to the on state and
     * status.
     */
    private void storePlug(final Device device, final List<String> deviceIds) {
        final FormattedDevice item = new FormattedDevice();
        final DeviceType deviceType = DeviceType.PLUG;
        item.setDeviceType(deviceType);

        applyDeviceBase(item, device);

        item.setDescription(device.getRoomUuid());
        item.setFlagged(device.isState());
        item.setActive(device.isStatus());
        item.setPrefix(device.getConsumption());
        item.setSuffix(device.getTotal());
        deviceIds.add(item.getLabel());
        deviceRepository.updateOrInsert(item,
                "uuid=? AND device_type=?", new String[]{item.getLabel(),
                        String.valueOf(deviceType.ordinal())});
    }

    /**
     * The current value and the total power consumption go to the value and secondary value
     * fields.
     */
    private void storePowerConsumption(final Device device, final List<String> deviceIds) {
        final PairDevice item = new PairDevice();
        final DeviceType deviceType = DeviceType.POWER_CONSUMPTION_SENSOR;
        item.setDeviceType(deviceType);

        applyDeviceBase(item, device);

        item.setDescription(device.getRoomUuid());
        item.setLabel(device.getUuid());
        item.setValue(device.getValue());
        item.setActive(device.isStatus());
        item.setSecondaryValue(device.getTotalPowerConsumption());
        deviceIds.add(item.getLabel());
        deviceRepository.updateOrInsert(item,
                "uuid=? AND device_type=?", new String[]{item.getLabel(),
                        String.valueOf(deviceType.ordinal())});
    }

    /**
     * Within ten seconds of the last full run, it enqueues a task that does no request, refreshes
     * the alarm system on the calling thread and returns without updating lastDetailSyncTime, so
     * the window is measured from the last full run. With the last run at 100000 ms, a call at
     * 105000 ms takes this short path and a call at 110000 ms runs in full.
     */
    @SuppressLint("StaticFieldLeak")
    public void syncDetailInfo(final TaskType taskType, boolean scheduleCalender) {

        if (System.currentTimeMillis() < lastDetailSyncTime + 10 * 1000) {
            logger.info("consecutive calls too fast - assuming startup - ignoring call");
            new BackgroundTask(DashboardSync.this, taskType) {
                @Override
                public Response doRequest() {
                    return null;
                }
            }.enqueue();

            // Even on the short path the alarm system is refreshed, because the backend calls in
            // refreshAlarmSystem run either way.
            refreshAlarmSystem();
            return;
        }

        // The time is stored before the task is enqueued, so a failing detail sync still holds off
        // the next full run for ten seconds.
        lastDetailSyncTime = System.currentTimeMillis();
        new BackgroundTask(DashboardSync.this, taskType) {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The task is registered in onPreExecute. Every return or throw in doRequest
                // removes it, and onPostExecute removes it again for a non-null response.
                addTask(this);
            }

            @Override
            public Response doRequest() throws BackendException {
                final long start = System.currentTimeMillis();
                List<DetailInfo> list;
                logger.debug("----call getDetailInfoAsync");
                try {
                    // A failure here is reported to Sentry and rethrown after the task is removed,
                    // so none of the later steps run.
                    list = networkingFacade.getDetailInfo();
                } catch (final BackendException be) {
                    utils.getSentryHelper()
                            .captureException(be);
                    removeTask(this);
                    throw be;
                }

                // Cancellation is checked after each step. A cancelled task returns an empty
                // Response and leaves pref_retrieved_detail_info_startup unset.
                if (isCancelled()) {
                    removeTask(this);
                    return new Response();
                }

                // The same scheduleCalender flag that decides pruning in room-info sync is passed
                // on to the rule sync.
                detailDevices.syncRules(list, scheduleCalender);
                sceneStore.refreshHomeState();
                if (isCancelled()) {
                    removeTask(this);
                    return new Response();
                }
                homeDataManager.reloadKeys();
                if (isCancelled()) {
                    removeTask(this);
                    return new Response();
                }

                roomRepository.loadHeatingModes();
                if (isCancelled()) {
                    removeTask(this);
                    return new Response();
                }

                // House sitter state, cloud storage login and the alarm system refresh run only
                // when freemium is not enabled.
                if (!freemiumAvailability.isFreemiumEnabled()) {
                    // A house sitter failure is reported to Sentry but does not stop the rest of
                    // the sync.
                    try {
                        stateLoader.get()
                                .loadHouseSitterState();
                    } catch (BackendException e) {
                        utils.getSentryHelper()
                                .captureException(e);
                    }
                    if (isCancelled()) {
                        removeTask(this);
                        return new Response();
                    }
                    // The video loading flag is cleared before cloud storage authentication
                    // starts.
                    preferences.putBoolean("pref_loading_video_files", false);

                    cameraManager.authenticateCloudStorage();

                    if (isCancelled()) {
                        removeTask(this);
                        return new Response();
                    }

                    refreshAlarmSystem();

                    if (isCancelled()) {
                        removeTask(this);
                        return new Response();
                    }
                }
                if (isCancelled()) {
                    removeTask(this);
                    return new Response();
                }
                final long end = System.currentTimeMillis();
                // Integer division truncates, so a run of 2500 ms is logged as 2 seconds.
                logger.debug("getDetailInfo "
                        + "Took {} seconds to load all data", (end - start) / 1000);
                // Set only when every step ran without cancellation or a rethrown error.
                preferences.putBoolean("pref_retrieved_detail_info_startup", true);

                removeTask(this);
                return new Response();
            }

            @Override
            protected void onPostExecute(final Response response) {
                // Successful paths in doRequest have already removed the task; this second removal
                // covers any non-null response before the base class handles it.
                if (response != null) {
                    removeTask(this);
                }
                super.onPostExecute(response);
            }
        }.enqueue();
    }

    /**
     * Returns at once. The throttle check and the call to fetchRoomInfo run on the worker
     * scheduler, not on the caller's thread.
     */
    public void scheduleSync(final TaskType taskType, final boolean scheduleCalender) {
        runInBackground(emitter -> fetchIfDue(taskType, scheduleCalender, emitter));
    }

    /**
     * Setting the time to 0 makes the next check in fetchIfDue pass, since 0 plus ten seconds is
     * long past. The fetch starts unless another sync stores a newer time first.
     */
    public void forceSync(final TaskType taskType, final boolean scheduleCalender) {
        lastDashboardSyncTime = 0;
        scheduleSync(taskType, scheduleCalender);
    }

    /**
     * Maps room uuid to room name for all rooms from deviceRepo. The map is sized to the list, and
     * when two rooms share a uuid the later one wins.
     */
    public HashMap<String, String> buildRemoteControlMap() {

        final List<RoomModel> roomsList = deviceRepo.getRoomModels();
        final HashMap<String, String> rooms = new HashMap<>(roomsList.size());
        for (final RoomModel room : roomsList) {
            rooms.put(room.getUuid(), room.getName());
        }

        return rooms;

    }

    public void storeSmsSetting(final DashboardInfo dashboardInfo) {
        final Boolean available = dashboardInfo.getSmsAvailable();

        // A missing value counts as false, so SMS alarms stay off unless the backend explicitly
        // allows them.
        preferences.putBoolean("pref_key_enable_alarm_sms", (available == null ? false : available));
    }

    /**
     * Stores the display name of the first heating mode whose key equals the current mode. A null
     * mode list or no match leaves the preference unchanged.
     */
    public void storeHeatingMode(final DashboardInfo dashboardInfo) {
        final String currentMode = dashboardInfo.getCurrentHeatingMode();
        if (dashboardInfo.getHeatingModes() != null) {
            for (final HeatingModesJson singleEntry : dashboardInfo.getHeatingModes()) {
                if (currentMode.equals(singleEntry.getKey())) {
                    preferences.putString("pref_dashboard_current_heating_mode",
                            singleEntry.getName());
                    break;
                }
            }
        }
    }

    /**
     * Each of the four temperatures is formatted through the heating utils before it is stored as
     * a default under its mode key.
     */
    public void storeEcoComfortValues(final DashboardInfo dashboardInfo) {
        roomRepository.setDefaultTemperature("ECO", utils.getHeatingUtils()
                .formatTemperature(dashboardInfo.getECO(), utils.getSentryHelper()));
        roomRepository.setDefaultTemperature("COMFORT", utils.getHeatingUtils()
                .formatTemperature(dashboardInfo.getCOMFORT(), utils.getSentryHelper()));
        roomRepository.setDefaultTemperature("ON", utils.getHeatingUtils()
                .formatTemperature(dashboardInfo.getON(), utils.getSentryHelper()));
        roomRepository.setDefaultTemperature("OFF", utils.getHeatingUtils()
                .formatTemperature(dashboardInfo.getOFF(), utils.getSentryHelper()));
    }

    public void storeHeatingVisibility(final DashboardInfo dashboardInfo) {
        final Boolean heatingVisible = dashboardInfo.getHeatingComponentEnabled();
        // A missing value counts as true, the opposite default to the SMS setting.
        preferences.putBoolean("pref_show_heating", (heatingVisible == null ? true : heatingVisible));
    }

    public void storeHeatingState(final DashboardInfo dashboardInfo) {
        preferences.putBoolean("pref_heating_enabled",
                dashboardInfo.getHeatingControllerEnabled());
        // This stores the raw mode key under a different preference than the display name written
        // by storeHeatingMode.
        preferences.putString("pref_current_heating_mode",
                dashboardInfo.getCurrentHeatingMode());
    }

    /**
     * Returns early without touching any preference when there is no product config. The remaining
     * values are copied into preferences, and freemiumAvailability is updated last from the same
     * config.
     */
    public void storeProductConfig(final DashboardInfo dashboardInfo) {
        final ProductConfig productConfig = dashboardInfo.getProductConfig();
        if (productConfig == null) {
            return;
        }

        final boolean freemium = productConfig.isFreemium();
        // The first freemium config ever seen sets freemium-first-time to true and
        // premium-first-time to false. Once the key exists, later freemium configs do not set it
        // again.
        if (!preferences.contains("pref_freemium_first_time") && freemium) {
            preferences.putBoolean("pref_freemium_first_time", true);
            preferences.putBoolean("pref_premium_first_time", false);
        }
        // This compares the previous freemium state, because freemiumAvailability is updated only
        // at the end. Moving from freemium to a non-freemium config removes the freemium marker
        // and sets premium-first-time to true.
        if (freemiumAvailability.isFreemiumEnabled() && !freemium) {
            preferences.remove("pref_freemium_first_time");
            preferences.putBoolean("pref_premium_first_time", true);
        }

        preferences.putBoolean("pref_security_component_enabled", productConfig.isSecurityVerticalEnabled());
        preferences.putBoolean("pref_house_sitter_enabled", productConfig.isHousesitterFunctionalityEnabled());
        preferences.setCameraRecordingEnabled(productConfig.isCameraRecordingAllowed());
        preferences.putString("pref_freemium_external_reference_id", productConfig.getExternalReferenceId());
        preferences.putString("pref_freemium_signature", productConfig.getSignature());
        preferences.putLong("pref_freemium_last_license_check", productConfig.getLastLicenseCheck());
        preferences.putString("pref_sub_partner_id", dashboardInfo.getProductConfig().getSubPartner());
        // Stores true only when the external security provider equals the string shown exactly,
        // including case. A null provider gives false.
        preferences.putBoolean("pref_is_ergo_available", "Ergo".equals(dashboardInfo.getProductConfig().getExternalSecurityProvider()));
        preferences.putInt("pref_freemium_max_rules", productConfig.getMaxNumberOfAutomations());

        freemiumAvailability.updateFromProductConfig(productConfig);
    }

    /**
     * Sends one dashboard response to every component in a fixed order. Alarm and heating state
     * come first, then box, house sitter and home state, then cameras, paired devices and the
     * alarm system, and the product config comes last. updateCameras runs before
     * storeCameraDevices, so the camera models and the camera rows are built from the same list.
     */
    public void applyDashboardInfo(final boolean reloadVideo, final DashboardInfo dashboardInfo) {
        alarmDelegate.updateFromDashboard(dashboardInfo);

        storeEcoComfortValues(dashboardInfo);

        boxConfigurationManager.get()
                .onDashboardInfo(dashboardInfo);

        storeHeatingState(dashboardInfo);
        storeHeatingVisibility(dashboardInfo);

        storeSmsSetting(dashboardInfo);
        storeHeatingMode(dashboardInfo);

        stateLoader.get()
                .onDashboardInfo(dashboardInfo);

        homePresence.setHomeState(dashboardInfo.getHomeState());

        updateCameras(dashboardInfo);

        storeCameraDevices(dashboardInfo, reloadVideo);

        boxDevices.updatePaired(dashboardInfo.getDevicesPaired());

        alarmSystemManager.updateFromDashboard(dashboardInfo);

        storeProductConfig(dashboardInfo);
    }

    /**
     * Empties all five tables. The sync times and the preferences are left as they are.
     */
    public void clearCaches() {
        deviceRepository.deleteAll();
        genericKeyRepository.deleteAll();
        scenarioRepository.deleteAll();
        attributeStore.deleteAll();
        subtypeStore.deleteAll();
    }

    /**
     * Returns early when the camera list is null. For each camera it reuses the device stored
     * under that uuid, cast to Camera, or creates a new one. Streaming quality goes to the
     * snapshot URL, folder name to the local IP, the RTSP flag to sound and streaming support to
     * connected. The status fills both device connected and live view.
     */
    public void updateCameras(DashboardInfo dashboardInfo) {
        if (dashboardInfo.getCamera_device() == null) {
            return;
        }

        for (Device device : dashboardInfo.getCamera_device()) {
            Camera camera = (Camera) deviceRepo.getDevice(device.getUuid());

            if (camera == null) {
                camera = new Camera();
                camera.setUuid(device.getUuid());
            }

            camera.setName(device.getDeviceName());
            camera.setDeviceConnected(device.isStatus());
            camera.setBatteryLow(device.isBatteryLow());
            camera.setSnapshotUrl(device.getStreamingQuality());
            camera.setStreamUrl(device.getStreamingUrl());
            camera.setLocalIp(device.getFolderName());
            camera.setSound(device.getSupportsRtspStreaming());
            camera.setConnected(device.isSupportsStreaming());
            camera.setCloudEnabled(device.isCameraOn());
            camera.setLiveView(device.isStatus());

            // Null room id and room name are replaced with empty strings before storing, while
            // existing values are kept.
            if (camera.getRoomId() == null) {
                camera.setRoomId("");
            }

            if (camera.getRoomName() == null) {
                camera.setRoomName("");
            }

            deviceRepo.storeDevice(camera);
        }
    }

    public void fetchDashboardInfo(final TaskType taskType, final boolean reloadVideos) {
        logger.info("GET DASHBOARD INFO");
        // The request itself is handled by the loader from asyncTaskProvider, which receives this
        // instance, the task type and the reload flag.
        asyncTaskProvider.get().loadDashboard(this, taskType, reloadVideos);
    }

    /**
     * Fetches dashboard info only to refresh alarm state. The plugin error code -32601 returns a
     * message Response instead of throwing, and any other backend error is rethrown after the task
     * is removed.
     */
    @SuppressLint("StaticFieldLeak")
    public void updateAlarmFlags() {
        new BackgroundTask(DashboardSync.this, TaskType.UPDATE_DASHBOARD_INFO_FOR_ALARM_FLAGS) {
            @Override
            public Response doRequest() throws BackendException {

                logger.debug("---call getDashboardInfo for updating the alarm system properties ");
                DashboardInfo dashboardInfo = null;
                try {
                    dashboardInfo = networkingFacade.getDashboardInfo();
                } catch (BackendException be) {
                    utils.getSentryHelper().captureExceptionWithMessage(be, "cannot get DashboardInfo");
                    removeTask(this);

                    if (be.getPluginErrorCode() != -32601) {
                        throw be;
                    } else {
                        return new Response("Cannot find Module/Service with PID");
                    }
                }

                // A null response is handled the same way as the -32601 case, with the same
                // message.
                if (dashboardInfo == null) {
                    return new Response("Cannot find Module/Service with PID");
                }
                // The compatibility preference is reset to 0 after any successful fetch, before
                // the cancellation check. A cancelled task then returns without updating the alarm
                // state.
                preferences.putInt("compatibility_preference", 0);
                if (isCancelled()) {
                    return new Response();
                }
                alarmDelegate.updateFromDashboard(dashboardInfo);
                alarmSystemManager.updateFromDashboard(dashboardInfo);

                return new Response();
            }

        }.enqueue();
    }

    /**
     * Nothing runs until the Single is subscribed, and each subscription calls loadDashboardInfo
     * again. No scheduler is set here, so the request runs on the subscriber's thread unless the
     * caller adds one.
     */
    public Single<DashboardInfo> fetchDashboardSingle() {
        return Single.fromCallable(this::loadDashboardInfo);
    }
}
