/*
 * Turns events pushed by the smart-home gateway into local updates and returns a TaskType that
 * says what changed. handleEvent is the entry point: it resolves the event's topic string through
 * TopicType and switches on it. Each branch either updates notification, alarm, scene, heating or
 * room state directly or hands the event to a private handler. Property-changed events first go
 * through the injected UpdateDeviceFromEvent set; if none of them applies, getChangeType
 * classifies the payload into a PropertyChangedType for the older switch in
 * handlePropertyChangedOld. Most device handlers write the same values twice, once through the
 * query-backed DeviceEventUpdater and once through the DeviceEventCacheUpdater, while camera store
 * changes are posted to the main thread.
 */
package de.meldalio.smarthomeb2c.commons.service;

import app.remoteconfig.RemoteConfigManager;

import app.favorites2.FavoritesManager;

import remotecontrol.RemoteControlButtonHandler;

import app.heating.HeatingProfileManager;

import app.core.EventBus;

import android.os.Handler;
import android.os.Looper;

import com.bradero.client.ServiceGatewayEvent;
import com.squareup.otto.Bus;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.networking.enums.HomeState;
import de.meldalio.networking.mappers.HomeStateMapper;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthome.android.data.remotecontrol.VirtualButton;
import de.meldalio.smarthome.android.event.enums.TaskType;
import de.meldalio.smarthome.android.event.success.DeviceDeletedSuccessEvent;
import de.meldalio.smarthome.android.event.success.KeyDevicePressedSuccessEvent;
import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.arrival.HomePresence;
import de.meldalio.smarthomeb2c.cameras.domain.model.CameraState;
import de.meldalio.smarthomeb2c.cameras.domain.repository.CamerasStateStore;
import de.meldalio.smarthomeb2c.commons.business.api.BoxConfigurationManager;
import de.meldalio.smarthomeb2c.commons.business.api.DashboardSync;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.business.api.HomeStateApi;
import de.meldalio.smarthomeb2c.commons.domain.db.QueryManager;
import de.meldalio.smarthomeb2c.commons.event.device.RulesUpdatedEvent;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.scenes.ScenesManager;

import app.alarm.countdown.CountdownTimer;

import app.notification2.NotificationRepository;

import app.database.device.EntityDao;

import app.database.device.DevicePersistenceMapper;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.Set;

import app.device.model.AliasDevice;
import app.device.model.AddressDevice;
import app.device.model.SmartDevice;

import sqlstatements.UpdateConfigurationStatement;
import sqlstatements.UpdateDeviceStatement;
import sqlstatements.UpdateDeviceStatusStatement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import housesitter.HouseSitterManager;

/**
 * All fields are final and assigned in the constructor, so the helper keeps no mutable state of
 * its own; every change it makes lands in the injected managers, stores and preferences.
 */
public class SmartHomeServiceHelper {

    public static final String KEY_DEVICE_SCENE_ID = "sceneId";

    private static final Logger LOGGER = LoggerFactory.getLogger(SmartHomeServiceHelper.class);
    /**
     * Keys and literal values looked up in an event's content with getContentAsString; the
     * handlers below treat a null result as an absent field.
     */
    private static final String SET_TEMPERATURE = "set_temperature";
    private static final String NAME = "name";
    private static final String STATE = "state";

    private static final String VALUE_ = "value";
    private static final String LEVEL = "level";
    private static final String CURRENT = "current";
    private static final String TOTAL = "total";
    private static final String TYPE = "type";
    private static final String WIND_LEVEL = "windLevel";
    private static final String WIND_DIRECTION = "windDirection";
    private static final String PROPERTY = "property";
    private static final String STATUS_DEVICE_ONLINE = "online";
    private static final String SYLADEX_CONTROL = "control";
    private static final String SYLADEX_CURRENT_TITLE = "currenttitle";
    private static final String SYLADEX_CURRENTARTIST = "currentartist";
    private static final String SYLADEX_VOLUME = "volume";
    private static final String SYLADEX_TUNE_IN_STATION_ID = "tuneinstationid";
    private static final String SYLADEX_PLAY = "PLAY";
    private static final String SYLADEX_PAUSE = "PAUSE";
    /**
     * Despite its name this key is the literal "propertyValue". It is read as the color mode of
     * tunable-white color bulbs and as the new room set point of the hot-circuit thermostat, and
     * updateSyladexDevice reads the same literal directly.
     */
    private static final String COLOR_MODE = "propertyValue";
    private static final String COLOR_TEMPERATURE = "colorTemperature";
    private static final String TEMPORARY_ROOM_SET_POINT = "temporaryRoomSetpoint";
    private static final String CURRENT_ROOM_SET_POINT = "currentRoomSetpoint";
    private static final String STATUS_ = "status";
    private static final String HEATING_ENABLED = "heatingControllerEnabled";
    private static final String PARENT_UUID = "parent.UID";
    private static final String LIGHT_LEVEL = "lightLevel";
    /**
     * Both press kinds lead to the same KEY_DEVICE_SHORT_PRESS classification in getChangeType; a
     * key-device event with any other state is not classified as a key press.
     */
    private static final String KEY_LONG_PRESS = "longPress";
    private static final String KEY_SHORT_PRESS = "shortPress";
    private static final String TYPE_KEY_DEVICE = "key_device";
    /**
     * Content key carrying the notification id for single-notification deletes and flag updates.
     */
    private static final String MESSAGE_ID = "UID";
    private static final String HOME_STATE = "homeState";
    private static final String HEATING_MODE_AWAY_PROPERTY = "heatingModeAway";
    private static final String HEATING_MODE_PRESENT_PROPERTY = "heatingModePresent";
    private static final String POST_CODE = "postcode";
    private static final String CAMERA_RECORDING_STATUS = "recordingStatus";
    private static final String IS_CAMERA_RECORDING = "isCameraRecording";
    private static final String IS_CAMERA_ON = "isCameraOn";
    private static final String RECORDINGS = "recordings";

    /**
     * Bound to the main Looper so that CamerasStateStore writes from updateCameraDevice and
     * updateDeviceStatus run on the main thread, whichever thread handleEvent is called on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final SentryHelper sentryHelper;
    /**
     * Built here rather than injected; it reads stored devices by uuid and device type ordinal for
     * the thermostat and hot-circuit paths.
     */
    private final EntityDao<SmartDevice> persistentDeviceManager;
    /**
     * Writes event values through the QueryManager. It is paired with deviceCacheUpdater, which
     * receives the same values for the in-memory side, so a handler that updates one normally
     * updates the other.
     */
    private final DeviceEventUpdater deviceUpdater;
    private final DeviceEventCacheUpdater deviceCacheUpdater;
    private final HomeStateApi homeStateManager;
    private final HeatingProfileManager heatingManager;
    private final HouseSitterManager houseSitterManager;
    /**
     * In-memory registry looked up by the event's uuid; a device missing here makes the
     * UpdateDeviceFromEvent path skip the event.
     */
    private final DeviceRegistry deviceCache;
    private final DashboardSync roomManager;
    private final AlarmSystemManager alarmSystemManager;
    private final RemoteControlButtonHandler getListKeyBindingUseCase;
    private final NotificationRepository smartHomeNotificationManager;
    private final PreferencesProvider preferencesProvider;
    private final HomePresence homePresence;
    private final ScenesManager scenesManager;
    private final RemoteConfigManager keyDeviceManager;
    private final QueryManager queryManager;
    private final BoxConfigurationManager boxConfigurationManager;
    private final DeviceApi homeDeviceManager;
    /**
     * Consulted in the set's iteration order; the first updater whose update returns true ends the
     * search, so when two updaters accept the same event only one of them runs.
     */
    private final Set<UpdateDeviceFromEvent> updateDeviceFromEvent;
    private final FavoritesManager favoritesManager;
    private final CamerasStateStore camerasStateStore;
    private final Bus bus;

    /**
     * Arming countdown, started from ALARM_SYSTEM_ARMING_COUNTDOWN events and reset when the alarm
     * system is deactivated.
     */
    private final CountdownTimer alarmCountdownState;

    /**
     * Stores the injected collaborators; Utils is used only to obtain the SentryHelper and is not
     * kept.
     */
    public SmartHomeServiceHelper(
        DeviceEventCacheUpdater deviceEventCacheUpdater,
        HeatingProfileManager heatingManager,
        HomeStateApi homeStateManager,
        HouseSitterManager houseSitterManager,
        DeviceRegistry deviceCache,
        AlarmSystemManager alarmSystemManager,
        DashboardSync roomManager,
        NotificationRepository smartHomeNotificationManager,
        PreferencesProvider preferencesProvider,
        HomePresence homePresence,
        ScenesManager scenesManager,
        RemoteConfigManager keyDeviceManager,
        Utils utils,
        QueryManager eventQueryEngine,
        BoxConfigurationManager boxConfigurationManager,
        Set<UpdateDeviceFromEvent> updateDeviceFromEvent,
        FavoritesManager favoritesManager,
        CamerasStateStore camerasStateStore,
        final DeviceApi homeDeviceManager,
        final Bus bus, final CountdownTimer alarmCountdownState,
        final RemoteControlButtonHandler getListKeyBindingUseCase) {
        this.homePresence = homePresence;
        this.queryManager = eventQueryEngine;
        this.homeDeviceManager = homeDeviceManager;
        this.bus = bus;
        // sentryHelper is passed into the dao built on the next line, so it has to be assigned
        // first.
        sentryHelper = utils.getSentryHelper();
        persistentDeviceManager = new EntityDao<>(new DevicePersistenceMapper(), sentryHelper);
        // The event updater shares the QueryManager injected as eventQueryEngine, so its writes
        // and the direct queryForInt calls in this class go through the same engine.
        deviceUpdater = new DeviceEventUpdater(eventQueryEngine);
        deviceCacheUpdater = deviceEventCacheUpdater;
        this.heatingManager = heatingManager;
        this.houseSitterManager = houseSitterManager;
        this.deviceCache = deviceCache;
        this.roomManager = roomManager;
        this.smartHomeNotificationManager = smartHomeNotificationManager;
        this.alarmSystemManager = alarmSystemManager;
        this.homeStateManager = homeStateManager;
        this.preferencesProvider = preferencesProvider;
        this.scenesManager = scenesManager;
        this.keyDeviceManager = keyDeviceManager;
        this.boxConfigurationManager = boxConfigurationManager;
        this.updateDeviceFromEvent = updateDeviceFromEvent;
        this.favoritesManager = favoritesManager;
        this.camerasStateStore = camerasStateStore;
        this.alarmCountdownState = alarmCountdownState;
        this.getListKeyBindingUseCase = getListKeyBindingUseCase;

    }

    /**
     * Clears the whole notification store and resets its federation state, then reports
     * DELETE_LOCAL_NOTIFICATIONS; used for the topic that deletes all notifications at once.
     */
    private TaskType deleteAllNotifications() {
        smartHomeNotificationManager.clearStore();
        smartHomeNotificationManager.resetFederation();
        return TaskType.DELETE_LOCAL_NOTIFICATIONS;
    }

    /**
     * Deletes the one notification whose id comes from the event's UID field and reports
     * DELETE_LOCAL_NOTIFICATION.
     */
    private TaskType deleteLocalNotification(ServiceGatewayEvent serviceGatewayEvent) {
        String UUID = serviceGatewayEvent.getContentAsString(MESSAGE_ID);
        smartHomeNotificationManager.deleteNotification(UUID);
        return TaskType.DELETE_LOCAL_NOTIFICATION;
    }

    /**
     * Classifies a property-changed payload by testing conditions in a fixed order and returning
     * the first match, so a payload that fits several rules gets the earliest one. The cached
     * model's vendor is checked first, then the payload's type against DeviceType names, then
     * name-based configuration keys, and last the mere presence of state, level or current. For
     * example a payload with no type and no name but state "true" skips every earlier rule and
     * becomes BINARY_DEVICE, while one carrying only current becomes CONSUMPTION. No match gives
     * UNKNOWN.
     */
    private PropertyChangedType getChangeType(ServiceGatewayEvent serviceGatewayEvent) {
        String setTemperatureValue = serviceGatewayEvent.getContentAsString(SET_TEMPERATURE);
        String name = serviceGatewayEvent.getContentAsString(NAME);
        String state = serviceGatewayEvent.getContentAsString(STATE);
        String level = serviceGatewayEvent.getContentAsString(LEVEL);
        String current = serviceGatewayEvent.getContentAsString(CURRENT);
        String type = serviceGatewayEvent.getContentAsString(TYPE);
        PropertyChangedType propertyChangedType = PropertyChangedType.UNKNOWN;
        DeviceModel deviceModel = getDeviceModelFromEvent(serviceGatewayEvent);
        // The vendor test looks the uuid up in the device cache and wins over every type check, so
        // a cached device of that vendor is never classified by its type or payload fields.
        if (deviceModel != null && "BSH".equals(deviceModel.getVendor())) {
            propertyChangedType = PropertyChangedType.BSH_DEVICE;
        } else if (type != null && type.equals(DeviceType.BULB_DEVICE.toString())) {
            propertyChangedType = PropertyChangedType.BULB_DEVICE;
        } else if (type != null && type.equals(DeviceType.TUNABLE_WHITE_COLOR_BULB.toString())) {
            propertyChangedType = PropertyChangedType.TW_COLOR_BULB;
        } else if (type != null && type.equals(DeviceType.TUNABLE_WHITE_BULB.toString())) {
            propertyChangedType = PropertyChangedType.TUNABLE_WHITE;
        } else if (type != null && type.equals(TYPE_KEY_DEVICE) && (KEY_SHORT_PRESS.equals(state) || KEY_LONG_PRESS.equals(state))) {
            propertyChangedType = PropertyChangedType.KEY_DEVICE_SHORT_PRESS;
        } else if (type != null && type.equals(DeviceType.LIGHT_SENSOR.toString())) {
            propertyChangedType = PropertyChangedType.LIGHT_SENSOR;
        } else if (type != null && type.equals(DeviceType.SMOKE_DETECTOR.toString())) {
            propertyChangedType = PropertyChangedType.SMOKE_DETECTOR;
        } else if (type != null && type.equals(DeviceType.WATER_DETECTOR.toString())) {
            propertyChangedType = PropertyChangedType.WATER_DETECTOR;
        } else if (type != null && type.equals(DeviceType.FROST_SENSOR.toString())) {
            propertyChangedType = PropertyChangedType.FROST_SENSOR;
        } else if (type != null && type.equals(DeviceType.SYLADEX_DEVICE.toString())) {
            propertyChangedType = PropertyChangedType.SYLADEX_DEVICE;
        } else if (type != null && type.equals(DeviceType.AIR_HUMIDITY_SENSOR.toString())) {
            propertyChangedType = PropertyChangedType.HUMIDITY_SENSOR;
        } else if (type != null && type.equals(DeviceType.CO2_SENSOR.toString())) {
            propertyChangedType = PropertyChangedType.CO2_SENSOR;
        } else if (type != null && type.equals(DeviceType.NOISE_SENSOR.toString())) {
            propertyChangedType = PropertyChangedType.NOISE_SENSOR;
        } else if (type != null && type.equals(DeviceType.TEMPERATURE.toString())) {
            propertyChangedType = PropertyChangedType.TEMPERATURE_SENSOR;
        } else if (type != null && type.equals(DeviceType.AIR_PRESSURE_SENSOR.toString())) {
            propertyChangedType = PropertyChangedType.AIR_PRESSURE_SENSOR;
        } else if (type != null && type.equals(DeviceType.POWER_CONSUMPTION_SENSOR.toString())) {
            propertyChangedType = PropertyChangedType.POWER_CONSUMPTION_SENSOR;
        } else if (type != null && type.equals(DeviceType.WIND_SENSOR.toString())) {
            propertyChangedType = PropertyChangedType.WIND_SENSOR;
        } else if (type != null && type.equals(DeviceType.GUST_SENSOR.toString())) {
            propertyChangedType = PropertyChangedType.GUST_SENSOR;
        } else if (type != null && (type.equals(DeviceType.RAIN_SENSOR.toString())
            || type.equals(DeviceType.RAIN_SENSOR_CURRENT.toString())
            || type.equals(DeviceType.RAIN_SENSOR_24HOURS.toString()))) {
            propertyChangedType = PropertyChangedType.RAIN_SENSOR;
        } else if (type != null && type.equals(DeviceType.CARBON_MONOXIDE.toString())) {
            propertyChangedType = PropertyChangedType.CARBON_MONOXIDE_SENSOR;
        } else if (type != null && type.equals(DeviceType.DIMMER.toString())) {
            propertyChangedType = PropertyChangedType.DIMMER;
        } else if (type != null && type.equals(DeviceType.CAMERA.toString())) {
            propertyChangedType = PropertyChangedType.CAMERA;
        } else if (DeviceType.DOOR_BIRD_TRIGGER.toString().equals(type)) {
            propertyChangedType = PropertyChangedType.DOOR_BIRD_TRIGGER;
        } else if (DeviceType.JUNKERS_HOT_CIRCUIT_DEVICE.toString().equals(type)
            && (CURRENT_ROOM_SET_POINT.equals(serviceGatewayEvent.getContentAsString("propertyName"))
            || TEMPORARY_ROOM_SET_POINT.equals(serviceGatewayEvent.getContentAsString("propertyName")))) {
            propertyChangedType = PropertyChangedType.JUNKERS_HOT_CIRCUIT_DEVICE;
        } else if (setTemperatureValue != null) {
            propertyChangedType = PropertyChangedType.THERMOSTAT;
        } else if (HEATING_ENABLED.equals(name)) {
            propertyChangedType = PropertyChangedType.HEATING_SETTINGS;
        } else if (HOME_STATE.equals(name)) {
            propertyChangedType = PropertyChangedType.HOME_STATE;
        } else if ("OFF".equals(name) || "ON".equals(name) || "COMFORT".equals(name) || "ECO".equals(name)) {
            propertyChangedType = PropertyChangedType.CONFIG_VALUE;
        } else if (HEATING_MODE_AWAY_PROPERTY.equals(name) || HEATING_MODE_PRESENT_PROPERTY.equals(name)) {
            propertyChangedType = PropertyChangedType.PRESENCE_STATE_RECONFIGURE;
        } else if (POST_CODE.equalsIgnoreCase(name)) {
            propertyChangedType = PropertyChangedType.LOCATION;
        } else if (state != null) {
            propertyChangedType = PropertyChangedType.BINARY_DEVICE;
        } else if (level != null) {
            propertyChangedType = PropertyChangedType.MULTILEVEL_DEVICE;
        } else if (current != null) {
            propertyChangedType = PropertyChangedType.CONSUMPTION;
        }
        return propertyChangedType;
    }

    /**
     * Looks the event's uuid up in the in-memory registry; callers treat a null result as an
     * unknown device and stop.
     */
    private DeviceModel getDeviceModelFromEvent(ServiceGatewayEvent serviceGatewayEvent) {
        String uuid = serviceGatewayEvent.getContentAsString("uuid");
        return deviceCache.getDevice(uuid);
    }

    /**
     * Asks the notification repository to refresh and returns NONE, so new notifications and
     * alarms report no task-specific result.
     */
    private TaskType getLatestBoxNotifications() {
        smartHomeNotificationManager.refresh();
        return TaskType.NONE;
    }

    /**
     * Forces a room-list sync with false as the second argument and returns NONE;
     * handleDeviceRemoved also calls it and ignores the result.
     */
    private TaskType getRoomData() {
        roomManager.forceSync(TaskType.GET_ROOM_LIST, false);
        return TaskType.NONE;
    }

    /**
     * Boolean.parseBoolean maps only "true", in any letter case, to true, so "1", "on" or a
     * missing state all end up as off. The query side stores the flag as "1" or "0" while the
     * cache side receives the boolean itself.
     */
    private TaskType handleBinaryDevice(ServiceGatewayEvent serviceGatewayEvent) {
        String stateValue = serviceGatewayEvent.getContentAsString(STATE);
        String key = serviceGatewayEvent.getContentAsString("uuid");
        boolean isActivated = Boolean.parseBoolean(stateValue);
        LOGGER.debug("update a binary state:" + key + " state: " + isActivated);
        deviceUpdater.updateStateDevice(isActivated ? "1" : "0", key);
        deviceCacheUpdater.updateStateDevice(isActivated, key);
        return TaskType.UPDATE_BINARY_SWITCH;
    }

    /**
     * Returns null, not NONE, when the device is unknown or no updater accepts the event;
     * handlePropertyChanged takes null as the signal to fall back to the legacy classification.
     */
    private TaskType handleDevicePropertyChanged(ServiceGatewayEvent serviceGatewayEvent) {
        DeviceModel deviceModel = getDeviceModelFromEvent(serviceGatewayEvent);

        if (deviceModel == null) {
            return null;
        }

        for (UpdateDeviceFromEvent updateDeviceFromEvent : updateDeviceFromEvent) {
            if (updateDeviceFromEvent.update(deviceModel, serviceGatewayEvent)) {
                // The accepted model is marked synced and added to the registry again, so the
                // cache holds the updated instance under its uuid.
                deviceModel.setSynced(true);
                deviceCache.addDevice(deviceModel);
                return TaskType.UPDATE_DEVICE_PROPERTY;
            }
        }
        return null;
    }

    /**
     * Refreshes the room list first and then reports DEVICE_DELETED, attaching the removed uuid to
     * that task type's success event.
     */
    private TaskType handleDeviceRemoved(final ServiceGatewayEvent serviceGatewayEvent) {
        getRoomData();

        final TaskType taskType = TaskType.DEVICE_DELETED;
        // The success event comes from the enum constant, so the uuid is written onto the object
        // held by DEVICE_DELETED; the instanceof check skips the write if that constant carries
        // some other event type.
        if (taskType.getSuccessEvent() instanceof DeviceDeletedSuccessEvent) {
            ((DeviceDeletedSuccessEvent) taskType.getSuccessEvent()).setDeviceId(serviceGatewayEvent.getContentAsString("uuid"));
        }

        return taskType;
    }

    /**
     * Persists a new room set point for the hot-circuit thermostat only when needed: when the
     * parsed value differs from the stored address, when the stored row has no timestamp, or when
     * its timestamp is more than 600000 ms, ten minutes, old. For example a stored "21.5" and an
     * event "22" write "22", while an equal value with a fresh timestamp writes nothing.
     */
    private void handleJunkersUpdate(AddressDevice junkersCircuitThermostat, String uuid, String currentRoomValue) {
        float value;
        // A missing or unparsable value is logged and nothing is written, so the stored address
        // stays a parsable number.
        try {
            value = Float.parseFloat(currentRoomValue);
        } catch (NumberFormatException | NullPointerException e) {
            LOGGER.error("Failed to parse temperature Junkers {} {}", uuid, currentRoomValue);
            return;
        }
        // Compared as floats, so "21.50" and "21.5" count as equal; the else-if chain writes at
        // most once per call.
        if (Float.parseFloat(junkersCircuitThermostat.getAddress()) != value) {
            queryManager.queryForInt(new UpdateDeviceStatement(currentRoomValue, uuid,
                String.valueOf(DeviceType.JUNKERS_HOT_CIRCUIT_DEVICE.ordinal()), false), true);
        } else if (junkersCircuitThermostat.getTimestamp() == null) {
            queryManager.queryForInt(new UpdateDeviceStatement(currentRoomValue, uuid,
                String.valueOf(DeviceType.JUNKERS_HOT_CIRCUIT_DEVICE.ordinal()), false), true);
        } else if (junkersCircuitThermostat.getTimestamp() + 600000L < System.currentTimeMillis()) {
            queryManager.queryForInt(new UpdateDeviceStatement(junkersCircuitThermostat.getAddress(),
                uuid, String.valueOf(DeviceType.JUNKERS_HOT_CIRCUIT_DEVICE.ordinal()), false), true);
        }
    }

    /**
     * Passes the level string through unparsed to both updaters; no range or number check happens
     * here.
     */
    private TaskType handleMultilevelDevice(ServiceGatewayEvent serviceGatewayEvent) {
        String level = serviceGatewayEvent.getContentAsString(LEVEL);
        String key = serviceGatewayEvent.getContentAsString("uuid");
        LOGGER.debug("update a level:" + key + " level:" + level);
        deviceUpdater.updateMultilevelDevice(level, key);
        deviceCacheUpdater.updateMultilevelDevice(level, key);
        return TaskType.UPDATE_MULTILEVEL_SENSOR;
    }

    /**
     * The newer updater path runs first and the legacy switch runs only when it returns null, so a
     * device handled by an UpdateDeviceFromEvent never reaches getChangeType.
     */
    private TaskType handlePropertyChanged(final ServiceGatewayEvent serviceGatewayEvent) {
        final TaskType handleDevicePropertyChanged = handleDevicePropertyChanged(serviceGatewayEvent);
        if (handleDevicePropertyChanged == null) {
            return handlePropertyChangedOld(serviceGatewayEvent);
        }
        return handleDevicePropertyChanged;
    }

    /**
     * Starts from NONE, so a case that assigns no task type, such as HOME_STATE,
     * PRESENCE_STATE_RECONFIGURE or LOCATION, reports NONE while still doing its work.
     */
    private TaskType handlePropertyChangedOld(ServiceGatewayEvent serviceGatewayEvent) {
        AliasDevice thermostat;
        AddressDevice junkersCircuitThermostat;

        TaskType taskType = TaskType.NONE;
        PropertyChangedType propertyChangedType = getChangeType(serviceGatewayEvent);
        switch (propertyChangedType) {
            case THERMOSTAT:
                String setTemperatureValue = serviceGatewayEvent.getContentAsString(SET_TEMPERATURE);
                String uuid = serviceGatewayEvent.getContentAsString("uuid");
                // The cache is updated before the stored row is looked up, so the cache gets the
                // set temperature even when no stored thermostat exists for this uuid.
                deviceCacheUpdater.updateThermostat(uuid, setTemperatureValue);
                // The query filters by uuid and the THERMOSTAT ordinal and only the first match is
                // used; the cast relies on rows of that type being AliasDevice instances.
                List<SmartDevice> result = persistentDeviceManager
                    .find(new String[] {uuid, String.valueOf(DeviceType.THERMOSTAT.ordinal())},
                        "uuid =? AND device_type =? ");
                if (result.size() > 0) {
                    thermostat = (AliasDevice) result.get(0);
                } else {
                    thermostat = null;
                }
                if (thermostat != null) {
                    handleThermostatUpdate(thermostat, uuid, setTemperatureValue);
                }
                taskType = TaskType.UPDATE_TEMPERATURE;

                break;
            case JUNKERS_HOT_CIRCUIT_DEVICE:
                // The new set point is read from the key held in COLOR_MODE, which is the literal
                // "propertyValue".
                String currentRoomValue = serviceGatewayEvent.getContentAsString(COLOR_MODE);
                String uuidCircuit = serviceGatewayEvent.getContentAsString("uuid");
                deviceCacheUpdater.updateJunkersCircuitThermostat(uuidCircuit, currentRoomValue);
                List<SmartDevice> result2 = persistentDeviceManager.find(new String[] {uuidCircuit,
                        String.valueOf(DeviceType.JUNKERS_HOT_CIRCUIT_DEVICE.ordinal())},
                    "uuid =? AND device_type =? ");
                if (result2.size() > 0) {
                    junkersCircuitThermostat = (AddressDevice) result2.get(0);
                } else {
                    junkersCircuitThermostat = null;
                }
                // A missing stored row skips the persisted update, but the cache was already
                // changed above and UPDATE_TEMPERATURE is still reported.
                if (junkersCircuitThermostat != null) {
                    handleJunkersUpdate(junkersCircuitThermostat, uuidCircuit, currentRoomValue);
                }
                taskType = TaskType.UPDATE_TEMPERATURE;

                break;
            case CONFIG_VALUE:
                String defaultKey = serviceGatewayEvent.getContentAsString(NAME);
                String defaultTemperature = serviceGatewayEvent.getContentAsString(VALUE_);
                // The configuration row is written first and the heating manager's default updated
                // second, both with the same name and value strings.
                queryManager.queryForInt(new UpdateConfigurationStatement(defaultTemperature,
                    defaultKey), true);
                heatingManager.setDefaultTemperature(defaultKey, defaultTemperature);
                taskType = TaskType.UPDATE_DEFAULT_TEMPERATURE;

                break;
            case HEATING_SETTINGS:
                String heatingControllerEnabled = serviceGatewayEvent.getContentAsString(VALUE_);
                // Only "true" in any letter case enables the preference; any other value,
                // including a missing one, stores false.
                preferencesProvider
                    .putBoolean("pref_heating_enabled", Boolean.parseBoolean
                        (heatingControllerEnabled));
                taskType = TaskType.UPDATE_HEATING_CONTROL_STATUS;

                break;
            case CARBON_MONOXIDE_SENSOR:
                // Alarm flags are refreshed before the cache update; the CO value goes only to the
                // cache, and the case reports UPDATE_BINARY_SWITCH.
                roomManager.updateAlarmFlags();
                String coValue = serviceGatewayEvent.getContentAsString(VALUE_);
                deviceCacheUpdater.updateCoDevice(coValue, serviceGatewayEvent.getContentAsString
                    ("uuid"));
                taskType = TaskType.UPDATE_BINARY_SWITCH;

                break;
            // Frost and smoke events refresh the alarm flags and then fall through without a break
            // into BINARY_DEVICE, so they are stored as binary states too.
            case FROST_SENSOR:
            case SMOKE_DETECTOR:
                roomManager.updateAlarmFlags();
            case BINARY_DEVICE:
                taskType = handleBinaryDevice(serviceGatewayEvent);
                break;
            case MULTILEVEL_DEVICE:
                taskType = handleMultilevelDevice(serviceGatewayEvent);

                break;
            // Water detector events refresh the alarm flags but are stored as levels rather than
            // binary states.
            case WATER_DETECTOR:
                roomManager.updateAlarmFlags();

                taskType = handleMultilevelDevice(serviceGatewayEvent);

                break;
            case CAMERA:
                taskType = updateCameraDevice(serviceGatewayEvent);
                break;
            case CONSUMPTION:
                // The current reading is divided by 1000, so "2500" becomes 2.5; an unparsable or
                // missing reading is logged and becomes 0. Nothing is written unless both current
                // and total are present, in which case the task type stays NONE.
                String currentReading = serviceGatewayEvent.getContentAsString(CURRENT);
                float fCurrent;
                try {
                    fCurrent = Float.parseFloat(currentReading) / 1000;
                } catch (Exception e) {
                    LOGGER.error("Failed to parse consumption {}", currentReading);
                    fCurrent = 0;
                }
                String totalReading = serviceGatewayEvent.getContentAsString(TOTAL);
                if (currentReading != null && totalReading != null) {
                    deviceUpdater.updatePowerPlug(String.valueOf(fCurrent), totalReading,
                        serviceGatewayEvent.getContentAsString("uuid"));
                    deviceCacheUpdater.updatePowerPlug(String.valueOf(fCurrent), totalReading,
                        serviceGatewayEvent.getContentAsString("uuid"));
                    taskType = TaskType.UPDATE_PLUG_CONSUMPTION;

                }
                break;
            case BULB_DEVICE:
                String bulbState = serviceGatewayEvent.getContentAsString(STATE);
                if (bulbState != null) {
                    // The state must be exactly three comma-separated parts, such as "120,50,80",
                    // passed as the three arguments in order; any other shape is ignored and the
                    // task type stays NONE.
                    String[] bulbStateHSV = bulbState.split(",");
                    if (bulbStateHSV.length == 3) {
                        deviceUpdater.updateHueDevice(bulbStateHSV[0], bulbStateHSV[1], bulbStateHSV[2], serviceGatewayEvent.getContentAsString("uuid"));
                        deviceCacheUpdater.updateHueDevice(bulbStateHSV[0], bulbStateHSV[1], bulbStateHSV[2], serviceGatewayEvent.getContentAsString("uuid"));
                        taskType = TaskType.UPDATE_BULB_DEVICE;

                    }
                }
                break;
            case HOME_STATE:
                String state = serviceGatewayEvent.getContentAsString(VALUE_);
                // Only AWAY and AT_HOME are handled; any other mapped state throws
                // IllegalArgumentException out of handleEvent.
                final HomeState homeState = new HomeStateMapper().map(state);
                switch (homeState) {
                    case AWAY:
                        homePresence.setAway();
                        break;
                    case AT_HOME:
                        homePresence.setAtHome();
                        break;
                    default:
                        throw new IllegalArgumentException("Unknown home state: " + homeState);
                }
                // After presence changes, the alarm state is updated and then the new home state
                // is pushed to the device API's relay, in that order.
                alarmSystemManager.updateAlarmState();
                homeDeviceManager.getHomeStateRelay().onNext(homePresence.getHomeState());
                break;
            case PRESENCE_STATE_RECONFIGURE:
                // A change to the away or present heating mode only triggers a home-state refresh;
                // nothing from the payload is used.
                homeStateManager.refreshHomeState();
                break;
            case CO2_SENSOR:
            case HUMIDITY_SENSOR:
            case NOISE_SENSOR:
            case TEMPERATURE_SENSOR:
            case AIR_PRESSURE_SENSOR:
                taskType = updateSensor(serviceGatewayEvent);
                break;
            case POWER_CONSUMPTION_SENSOR:
                taskType = updatePowerSensor(serviceGatewayEvent);
                break;
            // The vendor-matched device gets a task type only; no field of the payload is written
            // here.
            case BSH_DEVICE:
                taskType = TaskType.UPDATE_BSH_DEVICE;
                break;
            case WIND_SENSOR:
            case GUST_SENSOR:
                taskType = updateTalveRa(serviceGatewayEvent);
                break;
            case RAIN_SENSOR:
                taskType = updateSensor(serviceGatewayEvent);
                break;
            case LIGHT_SENSOR:
                taskType = updateLightSensor(serviceGatewayEvent);
                break;
            // Both press kinds end here and report KEY_DEVICE_PRESS with the device and parent
            // uuids attached to its success event; the button itself was already posted by
            // handleTouchPhysicalDevice in handleEvent.
            case KEY_DEVICE_SHORT_PRESS:
                String deviceId = serviceGatewayEvent.getContentAsString("uuid");
                String parent = serviceGatewayEvent.getContentAsString(PARENT_UUID);
                taskType = TaskType.KEY_DEVICE_PRESS;
                final Object successEvent = taskType.getSuccessEvent();
                // The instanceof guard leaves the success event untouched when the constant does
                // not carry a KeyDevicePressedSuccessEvent.
                if (successEvent instanceof KeyDevicePressedSuccessEvent) {
                    final KeyDevicePressedSuccessEvent keyDevicePressedSuccessEvent = ((KeyDevicePressedSuccessEvent) successEvent);
                    keyDevicePressedSuccessEvent.setDeviceId(deviceId);
                    keyDevicePressedSuccessEvent.setParentId(parent);
                }
                break;
            case DIMMER:
                String brightnessValue = serviceGatewayEvent.getContentAsString(LEVEL);
                String dimmerUuid = serviceGatewayEvent.getContentAsString("uuid");
                // The dimmer's brightness comes from the level field and goes unparsed to both
                // updaters.
                deviceUpdater.updateDimmerDevice(brightnessValue, dimmerUuid);
                deviceCacheUpdater.updateDimmerDevice(brightnessValue, dimmerUuid);
                taskType = TaskType.UPDATE_DIMMER_LEVEL;

                break;
            case SYLADEX_DEVICE:
                taskType = updateSyladexDevice(serviceGatewayEvent);
                break;
            case TW_COLOR_BULB:
                String twBulbState = serviceGatewayEvent.getContentAsString(STATE);
                String twBulbBrightnessValue = serviceGatewayEvent.getContentAsString(LEVEL);
                String twBulbTemperatureValue = serviceGatewayEvent.getContentAsString(COLOR_TEMPERATURE);
                String twBulbColorModeState = serviceGatewayEvent.getContentAsString(COLOR_MODE);
                // Each field is applied on its own when present, so one event can update color,
                // brightness, temperature and color mode together. Color needs three
                // comma-separated parts, brightness and color mode go only to the cache,
                // temperature goes to both updaters, and the task type becomes UPDATE_BULB_DEVICE
                // if any field was applied.
                if (twBulbState != null) {
                    String[] bulbStateHSV = twBulbState.split(",");
                    if (bulbStateHSV.length == 3) {
                        deviceUpdater.updateTunableWhiteColor(bulbStateHSV[0], bulbStateHSV[1],
                            bulbStateHSV[2], serviceGatewayEvent.getContentAsString("uuid"));
                        deviceCacheUpdater.updateTunableWhiteColor(bulbStateHSV[0], bulbStateHSV[1],
                            bulbStateHSV[2], serviceGatewayEvent.getContentAsString("uuid"));
                        taskType = TaskType.UPDATE_BULB_DEVICE;

                    }
                }
                if (twBulbBrightnessValue != null) {
                    deviceCacheUpdater.updateTunableWhiteColorBrightness(twBulbBrightnessValue,
                        serviceGatewayEvent.getContentAsString("uuid"));
                    taskType = TaskType.UPDATE_BULB_DEVICE;

                }
                if (twBulbTemperatureValue != null) {
                    deviceUpdater.updateTunableWhiteTemperature(twBulbTemperatureValue,
                        serviceGatewayEvent.getContentAsString("uuid"));
                    deviceCacheUpdater.updateTunableWhiteTemperature(twBulbTemperatureValue,
                        serviceGatewayEvent.getContentAsString("uuid"));
                    taskType = TaskType.UPDATE_BULB_DEVICE;

                }
                if (twBulbColorModeState != null) {
                    deviceCacheUpdater.updateTunableWhiteColorMode(twBulbColorModeState,
                        serviceGatewayEvent.getContentAsString("uuid"));
                    taskType = TaskType.UPDATE_BULB_DEVICE;

                }
                break;
            // Unlike the color bulb, this case has no null checks and updates only the cache,
            // always reporting UPDATE_BULB_DEVICE even when level and colorTemperature are both
            // missing.
            case TUNABLE_WHITE:
                String tunableBrightnessValue = serviceGatewayEvent.getContentAsString(LEVEL);
                String tunableTemperatureValue = serviceGatewayEvent.getContentAsString(COLOR_TEMPERATURE);
                deviceCacheUpdater.updateTunableWhiteTemperature(tunableTemperatureValue, serviceGatewayEvent.getContentAsString("uuid"));
                deviceCacheUpdater.updateTunableWhiteColorBrightness(tunableBrightnessValue,
                    serviceGatewayEvent.getContentAsString("uuid"));
                taskType = TaskType.UPDATE_BULB_DEVICE;

                break;
            case DOOR_BIRD_TRIGGER:
                taskType = updateDoorBirdTriggerSensor(serviceGatewayEvent);
                break;
            case LOCATION:
                // Starts the asynchronous location refresh and leaves the task type at NONE.
                updateBoxLocation();
                break;
            case UNKNOWN:
            default:
                //do nothing
                break;
        }
        return taskType;
    }

    /**
     * Runs the same updater search as handleDevicePropertyChanged and stops at the first accepting
     * updater, but it neither marks the model synced nor re-adds it to the registry, and returns
     * nothing, so handleEvent reports NONE.
     */
    private void handlePropertyRefreshed(final ServiceGatewayEvent serviceGatewayEvent) {
        final DeviceModel deviceModel = getDeviceModelFromEvent(serviceGatewayEvent);

        if (deviceModel == null) {
            return;
        }

        for (UpdateDeviceFromEvent updateDeviceFromEvent : updateDeviceFromEvent) {
            if (updateDeviceFromEvent.update(deviceModel, serviceGatewayEvent)) {
                return;
            }
        }
    }

    /**
     * Thermostat counterpart of the hot-circuit method above: it compares against the stored alias
     * and writes with the THERMOSTAT ordinal under the same three conditions. For example a stored
     * "20" and an event "20.0" are equal as floats, so nothing is written unless the timestamp is
     * missing or over ten minutes old.
     */
    private void handleThermostatUpdate(AliasDevice thermostat, String uuid, String currentRoomValue) {
        float value;
        try {
            value = Float.parseFloat(currentRoomValue);
        } catch (NumberFormatException | NullPointerException e) {
            LOGGER.error("Failed to parse temperature Thermostat {} {}", uuid, currentRoomValue);
            return;
        }
        if (Float.parseFloat(thermostat.getAlias()) != value) {
            queryManager.queryForInt(new UpdateDeviceStatement(currentRoomValue, uuid,
                String.valueOf(DeviceType.THERMOSTAT.ordinal()), false), true);
        } else if (thermostat.getTimestamp() == null) {
            queryManager.queryForInt(new UpdateDeviceStatement(currentRoomValue, uuid,
                String.valueOf(DeviceType.THERMOSTAT.ordinal()), false), true);
        } else if (thermostat.getTimestamp() + 600000L < System.currentTimeMillis()) {
            queryManager.queryForInt(new UpdateDeviceStatement(thermostat.getAlias(),
                uuid, String.valueOf(DeviceType.THERMOSTAT.ordinal()), false), true);
        }
    }

    /**
     * Builds a VirtualButton from the uuid and the value field and posts it on the app EventBus
     * only for values other than null, "false" and "RELEASED"; the button is still built when it
     * is dropped.
     */
    private void handleTouchPhysicalDevice(ServiceGatewayEvent serviceGatewayEvent) {
        String uuid = serviceGatewayEvent.getContentAsString("uuid");
        String value = serviceGatewayEvent.getContentAsString(VALUE_);
        VirtualButton virtualButton = new VirtualButton();
        virtualButton.setUuid(uuid);
        virtualButton.setUniqueId(value);
        if (value != null && !value.equals("false") && !value.equals("RELEASED")) {
            EventBus.INSTANCE.post(virtualButton);
        }
    }

    /**
     * Reloads heating modes through the manager and reports NONE.
     */
    private TaskType requestHeatingProfilesData() {
        heatingManager.loadHeatingModes();
        return TaskType.NONE;
    }

    /**
     * Passes the activation flag to the house-sitter manager; both the activated and deactivated
     * topics report SET_HOUSE_SITTER_STATE.
     */
    private TaskType setVrState(boolean active) {
        houseSitterManager.setActive(active);
        return TaskType.SET_HOUSE_SITTER_STATE;
    }

    /**
     * Subscribes to the box-location stream and returns at once; success is only logged and an
     * error is handed to sentryHelper.
     */
    private void updateBoxLocation() {
        final CompositeDisposable disposable = new CompositeDisposable();

        disposable.add(boxConfigurationManager.observeBoxLocation()
            .subscribe(boxLocation -> LOGGER.info("gateway location updated successfully"),
                sentryHelper::captureException));
    }

    /**
     * Reads the recording fields and the on flag independently, so an event may update either or
     * both; without a uuid nothing is updated but UPDATE_CAMERA_STATE is still reported.
     */
    private TaskType updateCameraDevice(final ServiceGatewayEvent serviceGatewayEvent) {
        final String uuid = serviceGatewayEvent.getContentAsString("uuid");
        if (uuid != null) {
            final String recordingStatus = serviceGatewayEvent.getContentAsString(CAMERA_RECORDING_STATUS);
            final String isRecording = serviceGatewayEvent.getContentAsString(IS_CAMERA_RECORDING);

            // A null status from the mapper skips the recording update, while the on flag below is
            // still handled.
            final CameraState.CameraStatus cameraStatus = RecordingStateMapper.
                mapEventToRecordingState(recordingStatus, isRecording);

            if (cameraStatus != null) {
                // The store write is posted to the main thread while the cache update runs at once
                // on the calling thread, so the two can briefly disagree; the cache stores only
                // whether the status equals RECORDING.
                mainHandler.post(() -> camerasStateStore.setStatus(uuid, cameraStatus));
                deviceCacheUpdater.updateCameraRecording(uuid, cameraStatus == CameraState.CameraStatus.RECORDING);
            }

            final String isOn = serviceGatewayEvent.getContentAsString(IS_CAMERA_ON);

            if (isOn != null) {
                final boolean isActivated = Boolean.parseBoolean(isOn);
                mainHandler.post(() -> camerasStateStore.setEnabled(uuid, isActivated));
                deviceCacheUpdater.updateCameraOn(uuid, isActivated);
            }
        }
        return TaskType.UPDATE_CAMERA_STATE;
    }

    /**
     * Only the exact status "online" counts as online; any other non-empty status, such as
     * "offline", stores 0. The flag goes to the stored row as an int, to the cache as a boolean,
     * and to the camera store on the main thread. Both return paths report UPDATE_DEVICE_STATUS.
     */
    private TaskType updateDeviceStatus(ServiceGatewayEvent serviceGatewayEvent) {
        String status = serviceGatewayEvent.getContentAsString(STATUS_);
        if (status != null && !status.isEmpty()) {
            String uuid = serviceGatewayEvent.getContentAsString("uuid");
            if (uuid != null) {
                int isOnline = STATUS_DEVICE_ONLINE.equals(status) ? 1 : 0;
                queryManager.queryForInt(new UpdateDeviceStatusStatement(isOnline, uuid), true);
                deviceCacheUpdater.updateDeviceStatus(uuid, isOnline != 0);
                mainHandler.post(() -> camerasStateStore.setAvailable(uuid, isOnline != 0));
            }
            return TaskType.UPDATE_DEVICE_STATUS;
        }
        return TaskType.UPDATE_DEVICE_STATUS;

    }

    /**
     * Passes the name field as the light-active flag and the value field as the impulse end time,
     * both unparsed, to both updaters.
     */
    private TaskType updateDoorBirdTriggerSensor(ServiceGatewayEvent serviceGatewayEvent) {
        String uuid = serviceGatewayEvent.getContentAsString("uuid");
        String lightActiveStr = serviceGatewayEvent.getContentAsString(NAME);
        String impulseEndTimeStr = serviceGatewayEvent.getContentAsString(VALUE_);
        deviceUpdater.updateDoorBirdTriggerSensor(uuid, lightActiveStr, impulseEndTimeStr);
        deviceCacheUpdater.updateDoorBirdTriggerSensor(uuid, lightActiveStr, impulseEndTimeStr);
        return TaskType.UPDATE_DOOR_BIRD_DEVICE;
    }

    /**
     * Maps the text light level to a number, "light" 3, "twilight" 2, "dark" 1 and anything else
     * 0, and rounds the level to the nearest int, so "12.6" becomes 13. A missing or unparsable
     * level is reported to sentryHelper and leaves it at 0.
     */
    private TaskType updateLightSensor(ServiceGatewayEvent serviceGatewayEvent) {
        String lightLevel = serviceGatewayEvent.getContentAsString(LIGHT_LEVEL);
        String level = serviceGatewayEvent.getContentAsString(LEVEL);
        int lightLevelInt = 0;
        if ("light".equals(lightLevel)) {
            lightLevelInt = 3;
        } else if ("twilight".equals(lightLevel)) {
            lightLevelInt = 2;
        } else if ("dark".equals(lightLevel)) {
            lightLevelInt = 1;
        }
        int nightBoostLevel = 0;
        try {
            nightBoostLevel = Math.round(Float.parseFloat(level));
        } catch (NullPointerException | NumberFormatException e) {
            sentryHelper.captureException(e);
        }
        // The query side receives only the mapped light level as a multilevel value; the rounded
        // level goes to the cache alone.
        deviceUpdater.updateMultilevelDevice(String.valueOf(lightLevelInt), serviceGatewayEvent
            .getContentAsString("uuid"));
        deviceCacheUpdater.updateLightSensor(String.valueOf(lightLevelInt), nightBoostLevel,
            serviceGatewayEvent.getContentAsString("uuid"));
        return TaskType.UPDATE_MULTILEVEL_SENSOR;
    }

    /**
     * Reads total as consumption and current as active power and passes both unparsed; unlike the
     * CONSUMPTION case, current is not divided by 1000 here.
     */
    private TaskType updatePowerSensor(ServiceGatewayEvent serviceGatewayEvent) {
        String consumption = serviceGatewayEvent.getContentAsString("total");
        String activePower = serviceGatewayEvent.getContentAsString("current");
        String uuid = serviceGatewayEvent.getContentAsString("uuid");
        deviceUpdater.updatePowerSensor(activePower, consumption, uuid);
        deviceCacheUpdater.updatePowerSensor(activePower, consumption, uuid);
        return TaskType.UPDATE_MULTILEVEL_SENSOR;
    }

    /**
     * Room temperature events touch only the cache, keyed by the room id rather than a device
     * uuid.
     */
    private TaskType updateRoomTemperature(ServiceGatewayEvent serviceGatewayEvent) {
        String roomTemperature = serviceGatewayEvent.getContentAsString("temperature");
        String roomId = serviceGatewayEvent.getContentAsString("room");
        deviceCacheUpdater.updateRoomTemperature(roomId, roomTemperature);
        return TaskType.UPDATE_ROOM_TEMPERATURE;
    }

    /**
     * Shared by the air-quality, climate and rain sensor cases; the level string goes unchanged to
     * both updaters.
     */
    private TaskType updateSensor(ServiceGatewayEvent serviceGatewayEvent) {
        String level = serviceGatewayEvent.getContentAsString(LEVEL);
        deviceUpdater.updateMultilevelDevice(level, serviceGatewayEvent.getContentAsString("uuid"));
        deviceCacheUpdater.updateMultilevelDevice(level, serviceGatewayEvent.getContentAsString
            ("uuid"));
        return TaskType.UPDATE_MULTILEVEL_SENSOR;
    }

    /**
     * Each event carries one property name and value, so at most one of the fields below is set
     * and the others stay null. For example propertyName "volume" with value "35" passes volume
     * "35" and nulls for state, artist and title.
     */
    private TaskType updateSyladexDevice(ServiceGatewayEvent serviceGatewayEvent) {
        String uuid = serviceGatewayEvent.getContentAsString("uuid");
        String propertyName = serviceGatewayEvent.getContentAsString("propertyName");
        String propertyValue = serviceGatewayEvent.getContentAsString("propertyValue");
        String state = null;
        String volume = null;
        String currentArtist = null;
        String currentTitle = null;
        String syladexTuneInStationId = null;
        if (SYLADEX_VOLUME.equals(propertyName)) {
            volume = propertyValue;
        }

        // Control values map PLAY to "1" and PAUSE to "0"; any other control value returns NONE
        // before either updater is called.
        if (SYLADEX_CONTROL.equals(propertyName)) {
            if (SYLADEX_PLAY.equals(propertyValue)) {
                state = "1";
            } else if (SYLADEX_PAUSE.equals(propertyValue)) {
                state = "0";
            } else {
                return TaskType.NONE;
            }
        }

        if (SYLADEX_TUNE_IN_STATION_ID.equals(propertyName)) {
            syladexTuneInStationId = propertyValue;
        }

        if (SYLADEX_CURRENTARTIST.equals(propertyName)) {
            currentArtist = propertyValue;
        }

        if (SYLADEX_CURRENT_TITLE.equals(propertyName)) {
            currentTitle = propertyValue;
        }
        // The station id is passed only to the cache updater; the query-side call has no parameter
        // for it.
        deviceUpdater.updateSyladexDevice(state, volume, currentArtist, currentTitle, uuid);
        deviceCacheUpdater.updateSyladexDevice(state, volume, currentArtist, currentTitle,
            uuid, syladexTuneInStationId);
        return TaskType.UPDATE_SYLADEX_DEVICE;
    }

    /**
     * Passes wind level and direction unparsed to both updaters for wind and gust sensors and
     * reports UPDATE_MULTILEVEL_SENSOR.
     */
    private TaskType updateTalveRa(ServiceGatewayEvent serviceGatewayEvent) {
        String windLevel = serviceGatewayEvent.getContentAsString(WIND_LEVEL);
        String windDirection = serviceGatewayEvent.getContentAsString(WIND_DIRECTION);
        String uuid = serviceGatewayEvent.getContentAsString("uuid");
        deviceUpdater.updateTalveRa(windLevel, windDirection, uuid);
        deviceCacheUpdater.updateTalveRa(windLevel, windDirection, uuid);
        return TaskType.UPDATE_MULTILEVEL_SENSOR;
    }

    /**
     * Package-private entry point that routes one gateway event by topic and returns the resulting
     * task type, NONE when the topic needs no reporting or is unknown. A null topic makes
     * TopicType.getEnumFromString throw IllegalArgumentException.
     */
    TaskType handleEvent(ServiceGatewayEvent serviceGatewayEvent) {
        TaskType taskType = TaskType.NONE;
        String topic = serviceGatewayEvent.getTopic();
        // Unmatched topics map to UNKNOWN, and topics with a constant but no case here also land
        // in the default branch, leaving NONE.
        TopicType topicType = TopicType.getEnumFromString(topic);
        switch (topicType) {
            case PROPERTY_CHANGED:
                final String type = serviceGatewayEvent.getContentAsString(TYPE);
                // Key-device events post a VirtualButton before the regular property handling, so
                // the button is posted even if the later handling finds nothing to update.
                if (type != null && type.equals(TYPE_KEY_DEVICE)) {
                    handleTouchPhysicalDevice(serviceGatewayEvent);
                }
                taskType = handlePropertyChanged(serviceGatewayEvent);

                break;
            case ROOM_TEMPERATURE:
                taskType = updateRoomTemperature(serviceGatewayEvent);

                break;
            case DEVICE_ADDED_TO_ROOM:
            case DEVICE_NAME_CHANGED:
            case DEVICE_ADDED:
            case DEVICE_RENAMED:
            case ROOM_RENAMED:
            case ROOM_ORDER:
                // Every device or room structure change triggers the same forced room-list
                // refresh.
                taskType = getRoomData();
                break;
            case DEVICE_REMOVED:
                taskType = handleDeviceRemoved(serviceGatewayEvent);
                break;
            case EVENT_NOTIFICATION:
                break;
            case NOTIFICATION_ADDED:
                taskType = getLatestBoxNotifications();
                break;
            case NOTIFICATION_CHANGED:
                // Sets the flag of the notification named by UID and reports
                // UPDATE_MESSAGE_DETAILS.
                taskType = updateAllianzNotificationFlag(serviceGatewayEvent);
                break;
            case NOTIFICATION_DELETED:
                taskType = deleteLocalNotification(serviceGatewayEvent);
                break;
            case NOTIFICATIONS_DELETED:
                taskType = deleteAllNotifications();
                break;
            case EVENT_BATTERY_LOW:
                // Battery-low events schedule rather than force a room-list sync, unlike
                // getRoomData.
                roomManager.scheduleSync(TaskType.GET_ROOM_LIST, false);
                break;
            case EVENT_KEY_BIND:
            case EVENT_KEY_UNBIND: {
                // Binding changes reload keys, then scenes, then the key bindings.
                keyDeviceManager.reloadKeys();
                scenesManager.loadAllScenes();
                getListKeyBindingUseCase.loadKeyBindings();
                break;
            }
            case HEATING_CONTROL:
                taskType = requestHeatingProfilesData();
                break;
            case DEVICE_STATUS_CHANGED:
                taskType = updateDeviceStatus(serviceGatewayEvent);
                break;
            case DEVICE_REMOVED_FROM_ROOM:
                break;
            case EVENT_ALARM:
                // An alarm event sets the alarm_detected preference before refreshing
                // notifications.
                preferencesProvider.putBoolean("alarm_detected", true);
                taskType = getLatestBoxNotifications();
                break;
            case VIRTUAL_RESIDENT_ACTIVATED:
                taskType = setVrState(true);
                break;
            case VIRTUAL_RESIDENT_DEACTIVATED:
                taskType = setVrState(false);
                break;
            case ALARM_SYSTEM_ACTIVATED:
                taskType = TaskType.ACTIVATE_ALARM_SYSTEM;
                preferencesProvider.putBoolean("alarm_system_active", true);
                break;
            case ALARM_SYSTEM_DEACTIVATED:
                // Deactivation clears the active, waiting and detected preferences and resets the
                // countdown.
                taskType = TaskType.DEACTIVATE_ALARM_SYSTEM;
                preferencesProvider.putBoolean("alarm_system_active", false);
                preferencesProvider.putBoolean("waiting_for_alarm", false);
                preferencesProvider.putBoolean("alarm_detected", false);
                alarmCountdownState.reset();
                break;
            case ALARM_SYSTEM_ALARM_ACTIVATED:
                roomManager.updateAlarmFlags();
                // Alarm activated and alarm deactivated do the same three steps: refresh alarm
                // flags, schedule a NOP sync and clear alarm_detected.
                roomManager.scheduleSync(TaskType.NOP, false);
                preferencesProvider.putBoolean("alarm_detected", false);
                break;
            case ALARM_SYSTEM_ALARM_DEACTIVATED:
                roomManager.updateAlarmFlags();
                roomManager.scheduleSync(TaskType.NOP, false);
                preferencesProvider.putBoolean("alarm_detected", false);
                break;
            case ALARM_SYSTEM_RECONFIGURED:
            case ALARM_SYSTEM_WAITING_FOR_ALARM:
                alarmSystemManager.loadDashboard();
                break;
            case ALARM_SYSTEM_ARMING_COUNTDOWN:
                // The remaining value is read through toString, parsed as a double and truncated
                // toward zero, so "29.7" starts a countdown of 29.
                String durationRaw = serviceGatewayEvent.getContent("remaining").toString();
                double d = Double.parseDouble(durationRaw);
                int duration = (int) d;

                alarmCountdownState.start(duration);
                break;
            case VIRTUAL_RESIDENT_RECONFIGURED:
                houseSitterManager.loadConfiguration();
                break;
            case LOCK_MODE_PIN:
                alarmSystemManager.loadPinProperties();
                break;
            case THERMAL_CONTROL_UPDATED:
                roomManager.scheduleSync(TaskType.GET_ROOM_LIST, false);
                break;
            case ERGO_RECONFIGURED:
                alarmSystemManager.loadErgoProperties();
                break;
            case SCENE_EDITED:
            case SCENE_REMOVED:
            case SCENE_ADDED:
                scenesManager.loadAllScenes();
                break;
            case SCENE_EXECUTED:
                // The execution times are cast to Double and rounded, so 1.5 becomes 2, and a
                // missing time becomes 0.
                String sceneId = (String) serviceGatewayEvent.getContent("id");
                Object lastExecutionTimeOn = serviceGatewayEvent.getContent("lastExecutionTimeOn");
                long on = 0;
                if (lastExecutionTimeOn != null) {
                    on = Math.round((Double) lastExecutionTimeOn);
                }

                Object lastExecutionTimeOff =
                    serviceGatewayEvent.getContent("lastExecutionTimeOff");
                long off = 0;
                if (lastExecutionTimeOff != null) {
                    off = Math.round((Double) lastExecutionTimeOff);
                }


                // The cached scenes are emitted only after the schedule update, so the emitted
                // scenes carry the new times.
                scenesManager.updateSceneSchedule(sceneId, on, off);
                scenesManager.emitCachedScenes();
                break;
            case FOLDER_EDITED:
                favoritesManager.loadFolders();
                break;
            case PROPERTY_REFRESHED:
                handlePropertyRefreshed(serviceGatewayEvent);
                break;
            case AUTOMATION_CREATED:
            case AUTOMATION_UPDATED:
            case AUTOMATION_DELETED:
            case AUTOMATION_TRIGGERED:
            case AUTOMATION_ORDER:
                // Every automation topic posts the same RulesUpdatedEvent on the Otto bus without
                // any payload.
                bus.post(new RulesUpdatedEvent());
                break;
            case UNKNOWN:
                //fall through to default
            default:
                //nothing to do here
                break;
        }
        return taskType;
    }

    /**
     * Sets the flag to true for the notification named by UID; nothing in this class sets it back
     * to false.
     */
    private TaskType updateAllianzNotificationFlag(final ServiceGatewayEvent serviceGatewayEvent) {
        String messageId = serviceGatewayEvent.getContentAsString(MESSAGE_ID);
        smartHomeNotificationManager.updateAllianzFlag(messageId, true);
        return TaskType.UPDATE_MESSAGE_DETAILS;
    }

    /**
     * Classification result of getChangeType, used only by the legacy switch in
     * handlePropertyChangedOld.
     */
    private enum PropertyChangedType {
        THERMOSTAT, BINARY_DEVICE, MULTILEVEL_DEVICE, CAMERA, CONSUMPTION, CONFIG_VALUE,
        HEATING_SETTINGS, BULB_DEVICE, HOME_STATE, KEY_DEVICE_SHORT_PRESS, KEY_DEVICE_LONG_PRESS,
        LIGHT_SENSOR, BSH_DEVICE, SMOKE_DETECTOR, WATER_DETECTOR, FROST_SENSOR, SYLADEX_DEVICE,
        TW_COLOR_BULB, TUNABLE_WHITE, CO2_SENSOR, HUMIDITY_SENSOR, NOISE_SENSOR, TEMPERATURE_SENSOR,
        AIR_PRESSURE_SENSOR, POWER_CONSUMPTION_SENSOR, WIND_SENSOR, GUST_SENSOR,
        RAIN_SENSOR, CARBON_MONOXIDE_SENSOR, PRESENCE_STATE_RECONFIGURE, DIMMER,
        DOOR_BIRD_TRIGGER, JUNKERS_HOT_CIRCUIT_DEVICE, UNKNOWN, LOCATION
    }

    /**
     * Each constant holds the gateway's topic path; toString returns that path, which
     * getEnumFromString compares against, and UNKNOWN covers unmatched topics.
     */
    private enum TopicType {
        EVENT_ALARM("de/meldalio/smarthome/event/alarm"),
        EVENT_NOTIFICATION("de/meldalio/smarthome/event/notification"),
        PROPERTY_CHANGED("de/meldalio/smarthome/event/property_changed"),
        DEVICE_STATUS_CHANGED("de/meldalio/smarthome/event/device_status_changed"),
        ROOM_TEMPERATURE("de/meldalio/smarthome/event/room_temperature"),
        DEVICE_ADDED_TO_ROOM("de/meldalio/smarthome/event/device/addedToRoom"),
        DEVICE_ADDED("de/meldalio/smarthome/event/device/added"),
        DEVICE_REMOVED_FROM_ROOM("de/meldalio/smarthome/event/device/removedFromRoom"),
        DEVICE_REMOVED("de/meldalio/smarthome/event/device/removed"),
        DEVICE_NAME_CHANGED("de/meldalio/smarthome/event/device_name_changed"),
        DEVICE_RENAMED("de/meldalio/smarthome/event/device/renamed"),
        EVENT_BATTERY_LOW("de/meldalio/smarthome/event/battery_low"),
        HEATING_CONTROL("de/meldalio/smarthome/event/heatingcontrol/updated"),
        NOTIFICATION_DELETED("de/meldalio/smarthome/event/notification/deleted"),
        NOTIFICATIONS_DELETED("de/meldalio/smarthome/event/notifications/deleted"),
        NOTIFICATION_ADDED("de/meldalio/smarthome/event/notification/added"),
        EVENT_KEY_BIND("de/meldalio/smarthome/event/key/bind"),
        EVENT_KEY_UNBIND("de/meldalio/smarthome/event/key/unbind"),
        EVENT_KEY_TRIGGER("de/meldalio/smarthome/event/key/trigger"),
        NOTIFICATION_CHANGED("de/meldalio/smarthome/event/notification/changed"),
        VIRTUAL_RESIDENT_ACTIVATED("de/meldalio/smarthome/event/virtual_resident_activated"),
        VIRTUAL_RESIDENT_DEACTIVATED("de/meldalio/smarthome/event/virtual_resident_deactivated"),
        ALARM_SYSTEM_ACTIVATED("de/meldalio/smarthome/event/alarm_system_activated"),
        ALARM_SYSTEM_DEACTIVATED("de/meldalio/smarthome/event/alarm_system_deactivated"),
        ALARM_SYSTEM_ALARM_ACTIVATED("de/meldalio/smarthome/event/alarm_system_alarm_activated"),
        ALARM_SYSTEM_ALARM_DEACTIVATED("de/meldalio/smarthome/event/alarm_system_alarm_deactivated"),
        ALARM_SYSTEM_RECONFIGURED("de/meldalio/smarthome/event/alarm_system_reconfigured"),
        ALARM_SYSTEM_WAITING_FOR_ALARM("de/meldalio/smarthome/event/alarm_system_waiting_for_alarm"),
        ALARM_SYSTEM_ARMING_COUNTDOWN("de/meldalio/smarthome/event/alarm_system_arming_countdown"),
        LOCK_MODE_PIN("de/meldalio/smarthome/event/lock_mode_pin"),
        VIRTUAL_RESIDENT_RECONFIGURED("de/meldalio/smarthome/event/virtual_resident_reconfigured"),
        THERMAL_CONTROL_UPDATED("de/meldalio/smarthome/event/thermalcontrol/updated"),
        ROOM_RENAMED("de/meldalio/smarthome/event/room/renamed"),
        ROOM_ORDER("de/meldalio/smarthome/event/room/order"),
        ERGO_RECONFIGURED("de/meldalio/smarthome/event/ergo_reconfigured"),
        SCENE_EDITED("de/meldalio/smarthome/event/scene_edited"),
        SCENE_REMOVED("de/meldalio/smarthome/event/scene_removed"),
        SCENE_ADDED("de/meldalio/smarthome/event/scene_added"),
        SCENE_EXECUTED("de/meldalio/smarthome/event/scene_executed"),
        AUTOMATION_CREATED("de/meldalio/smarthome/event/automation_created"),
        AUTOMATION_UPDATED("de/meldalio/smarthome/event/automation_updated"),
        AUTOMATION_DELETED("de/meldalio/smarthome/event/automation_deleted"),
        AUTOMATION_TRIGGERED("de/meldalio/smarthome/event/automation_executed"),
        AUTOMATION_ORDER("de/meldalio/smarthome/event/automation_order"),
        FOLDER_EDITED("de/meldalio/smarthome/event/folder_edited"),
        PROPERTY_REFRESHED("de/meldalio/smarthome/event/property_refreshed"),
        UNKNOWN("unknown");
        private final String topicValue;

        TopicType(String topic) {
            topicValue = topic;
        }

        /**
         * Linear search over all constants by exact, case-sensitive path match; a topic that
         * matches none returns UNKNOWN rather than throwing, so only a null topic throws.
         */
        public static TopicType getEnumFromString(String topic) {
            if (topic == null) {
                throw new IllegalArgumentException();
            }
            for (TopicType topicType : TopicType.values()) {
                if (topic.equals(topicType.toString())) {
                    return topicType;
                }
            }
            return UNKNOWN;
        }

        /**
         * Returns the topic path rather than the constant name, which is what getEnumFromString
         * relies on.
         */
        @Override
        public String toString() {
            return topicValue;
        }
    }

}
