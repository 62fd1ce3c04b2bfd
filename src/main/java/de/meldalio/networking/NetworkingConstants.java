/*
 * Holds string literals as public static final fields so other code can refer to them by name
 * rather than by repeated literals. The values fall into a few visible patterns: camelCase verbs
 * such as "setDeviceValue" on fields mostly ending in _COMMAND, snake_case lowercase tokens on
 * device, sensor and notification fields, uppercase words for switch and heating mode values, and
 * a few whole English sentences. One field, HANDLED_ERRORS, gathers three of the other values into
 * a set. Nothing here runs logic or keeps state beyond these static initializers, which run once
 * when the class is first loaded.
 */
package de.meldalio.networking;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Marks the whole class as deprecated, so any reference to one of its fields is flagged by the
 * tools that honour the annotation; the fields themselves keep working unchanged.
 */
@Deprecated
public abstract class NetworkingConstants {

    /**
     * Field names and values often differ, for example SHUTTER_CONTROL holds "blind" and
     * LIGHT_SWITCH holds "light_switch_type"; any comparison against incoming text matches the
     * value, so go by the string on the right, not the field name.
     */
    public static final String SHUTTER_CONTROL = "blind";
    public static final String LIGHT_SWITCH = "light_switch_type";
    public static final String UNKNOWN = "unknown";
    public static final String AUTH_TOKEN_INVALID_GRANT = "invalid_grant";
    /**
     * Values written as camelCase verbs like this one are kept exactly as spelled; String.equals
     * and switch on strings are case sensitive, so changing one letter changes what matches.
     */
    public static final String GET_DASHBOARD_INFO_COMMAND = "getDashboardInfo";
    public static final String ERROR = "error";
    public static final String UNDEFINED = "undefined";
    public static final String FRIDGE = "fridge_device";
    public static final String FREEZER = "freezer_device";
    public static final String DISHWASHER = "dishwasher_device";
    /**
     * Fields prefixed NOTIFICATION_ hold lowercase snake_case tokens, and the prefix is not part
     * of the value: this one is just "alarm_cosensor".
     */
    public static final String NOTIFICATION_CO_PUSH_MESSAGE = "alarm_cosensor";
    public static final String NOTIFICATION_WEATHER_WARNING_WITH_LINK = "weather_warning_with_link";
    public static final String NOTIFICATION_FEDERATION = "federation";
    public static final String NOTIFICATION_WARNING_ALARM_ZONE = "warning_alarm_zone";
    public static final String NOTIFICATION_WARNING_ALARM_ZONE_MOTION = "warning_alarm_zone_motion";
    public static final String NOTIFICATION_WARNING_ALARM_ZONE_WINDOW = "warning_alarm_zone_window";
    public static final String NOTIFICATION_OAUTH_RECONNECT = "oauth_reconnect";
    /**
     * Same value as ERGO_CONTRACT_ENDS further down, so a comparison cannot tell which of the two
     * fields a matching string came from.
     */
    public static final String NOTIFICATION_ERGO_CONTRACT_ENDS = "ergo_contract_ends";
    public static final String SMAPPEE_DEVICE = "smapee";
    public static final String WINDOW_CONTACT = "window";
    public static final String CAMERA = "camera_device";
    public static final String MOTION_DETECTOR = "motion";
    public static final String REMOTE = "remote";
    public static final String CHECK_PLATFORM_STATE = "check_platform_state";
    /**
     * Value is "player", and the related commands below are "controlPlayer" and "setVolume"; the
     * field names carry the SYLADEX word but the strings do not.
     */
    public static final String SYLADEX_DEVICE = "player";
    public static final String LOGITECH_HARMONY_NON_AV = "harmony_non_av";
    public static final String EXECUTE_COMMAND = "executeCommand";
    public static final String GET_HEATING_MODE = "getHeatingMode";
    public static final String REMOVE_ROOM_MASTER_TEMPERATURE_SENSOR = "removeRoomMasterTemperatureSensor";
    public static final String SET_ROOM_MASTER_TEMPERATURE_SENSOR = "setRoomMasterTemperatureSensor";
    public static final String GET_ROOM_MASTER_TEMPERATURE_SENSOR = "getRoomMasterTemperatureSensor";
    public static final String SET_ROOM_TEMPERATURE = "setRoomTemperature";
    public static final String GET_HOMEBOX_PROPERTIES = "getHomeboxProperties";
    public static final String SET_BOX_PROPERTIES_COMMAND = "setHomeboxProperties";
    public static final String AIR_PRESSURE_SENSOR = "air_pressure";
    public static final String FRIDGE_FREEZER = "fridgeFreezer_device";
    public static final String LIGHT_SENSOR = "light";
    public static final String LUX_SENSOR = "lux_sensor";
    public static final String STATE = "state";
    public static final String AUTH_EXCEPTION_SWITCH_CONN = "auth_exception_switch_conn";
    /**
     * Unlike most values here these two are uppercase with underscores, matching their field names
     * letter for letter.
     */
    public static final String SELECT_PLAYLIST = "SELECT_PLAYLIST";
    public static final String SELECT_FAVOURITE = "SELECT_FAVOURITE";
    public static final String COMPATIBILITY_PREFERENCE = "compatibility_preference";
    public static final String GET_PUSH_ID_COMMAND = "getPushId";
    public static final String SET_PUSH_APPLICATION_KEY_COMMAND = "setPushApplicationKey";
    public static final String SET_DEVICE_VALUE_COMMAND = "setDeviceValue";
    public static final String STOP_CAMERA_STREAMING_COMMAND = "stopCameraStreaming";
    public static final String GET_CAMERA_PROPERTIES_COMMAND = "getCameraProperties";
    public static final String GET_CAMERA_RECORDING_PROPERTIES_COMMAND = "getCameraRecordingProperties";
    public static final String GET_CAMERA_STREAMING_URL_COMMAND = "getCameraStreamingUrl";
    /**
     * The value is "listCameraRecordings"; despite the field name it contains neither "Smart" nor
     * "Url".
     */
    public static final String LIST_SMART_CAMERA_RECORDINGS_URL_COMMAND = "listCameraRecordings";
    public static final String REMOVE_CAMERA_RECORDING_PROPERTIES = "removeCameraRecordingProperties";
    public static final String START_CAMERA_RECORDING_COMMAND = "startCameraRecording";
    public static final String SET_CAMERA_RECORDING_PROPERTIES_COMMAND = "setCameraRecordingProperties";
    public static final String HUMIDITY_SENSOR = "humidity";
    public static final String LIST_SCENES_COMMAND = "listScenes";
    public static final String TRIGGER_SCENE_OFF_COMMAND = "triggerOffScene";
    public static final String TRIGGER_SCENE_ON_COMMAND = "triggerOnScene";
    public static final String SET_SCENE_PROPERTIES_COMMAND = "setSceneProperties";
    public static final String ADD_SCENE_COMMAND = "addNewScene";
    public static final String REMOVE_SCENE_COMMAND = "removeScenes";
    public static final String SET_SCENES_ORDER_CRITERIA_COMMAND = "setScenesOrderCriteria";
    public static final String SET_DEVICE_ORDER_FOR_ROOM_COMMAND = "setDeviceOrderForRoom";
    public static final String NOTIFICATION_ALLIANZ = "allianz_information";
    public static final String HOME_STATE = "homeState";
    public static final String SET_HOME_STATE_COMMAND = "setHomeState";
    public static final String SET_SITUATION_STATE_COMMAND = "setSituationState";
    public static final String SET_SWITCH_ON_COMMAND = "turnSwitchOn";
    public static final String SET_SWITCH_OFF_COMMAND = "turnSwitchOff";
    public static final String GET_PHONE_NUMBERS_COMMAND = "getPhoneNumbers";
    public static final String VALIDATE_PHONE_NUMBERS = "validatePhoneNumbers";
    public static final String STORE_PHONENUMBERS_COMMAND = "storePhoneNumbers";
    public static final String RESULT = "result";
    /**
     * Holds a readable English phrase rather than a token, so it only matches text that carries
     * this exact wording, spaces and capitals included.
     */
    public static final String ERROR_NUMBER_VALIDATION_GATEWAY = "Error number validation gateway";
    /**
     * Built once at class load from the same three strings held by the HANDLED_ constants just
     * below, so a membership check here agrees with comparing against those three fields one by
     * one. The set is a plain HashSet behind a final reference: the reference cannot be
     * reassigned, but any code can still add or remove entries, and such a change is seen by every
     * user of the field.
     */
    public static final Set<String> HANDLED_ERRORS = new HashSet<>(Arrays.asList("exception", "unsuccessful", "validationError"));
    public static final String HANDLED_UNSUCCESSFUL_ERROR = "unsuccessful";
    public static final String HANDLED_VALIDATION_ERROR = "validationError";
    public static final String HANDLED_EXCEPTION = "exception";
    public static final String SET_HOME_STATE_PROPERTIES_COMMAND = "setHomeStateProperties";
    public static final String GET_HOME_STATE_PROPERTIES_COMMAND = "getHomeStateProperties";
    public static final String SET_BLINDS_LEVEL_COMMAND = "setBlindsLevel";
    public static final String ADD_NEW_FOLDER_COMMAND = "addNewFolder";
    public static final String LIST_KEY_BINDINGS_COMMAND = "listKeyBindings";
    public static final String LIST_FOLDERS_COMMAND = "listFolders";
    public static final String ASSIGN_COMMAND_TO_KEY_COMMAND = "assignCommandToKey";
    public static final String SET_FOLDER_PROPERTIES_COMMAND = "setFolderProperties";
    public static final String SMOKE_DETECTOR = "smoke";
    public static final String CARBON_MONOXIDE_SENSOR = "co_sensor";
    public static final String COFFEE_MACHINE = "coffee_system_device";
    public static final String CREATE_HEATING_PROFILE_COMMAND = "createNewHeatingMode";
    public static final String DELETE_HEATING_PROFILE_COMMAND = "deleteHeatingMode";
    public static final String CHANGE_NAME_OF_HEATING_PROFILE_COMMAND = "changeNameOfHeatingMode";
    /**
     * ON and OFF are uppercase, while device and sensor values elsewhere here are lowercase, so
     * the two families do not overlap under a case-sensitive comparison.
     */
    public static final String ON = "ON";
    public static final String OFF = "OFF";
    public static final String GET_HEATING_MODES = "getHeatingModes";
    public static final String WASH_DRYER = "wash_dryer_device";
    public static final String WASHING_MACHINE = "washing_machine_device";
    public static final String LOGITECH_HARMONY_AV = "harmony_av";
    public static final String SET_HEATING_MODE_COMMAND = "setHeatingMode";
    public static final String OVEN = "oven_device";
    public static final String TUMBLE_DRYER = "tumble_dryer_device";
    public static final String WINE_STORAGE = "wine_storage_device";
    /**
     * This value starts with an uppercase letter and ends in "Command", unlike the other camelCase
     * command values such as "listKeyBindings" on the line before ASSIGN_COMMAND_TO_KEY_COMMAND.
     */
    public static final String SET_KEY_BINDINGS_COMMAND = "SetKeyBindingsCommand";
    public static final String LIST_ROOMS_COMMAND = "listRooms";
    public static final String POWER_CONSUMPTION_SENSOR = "smart_meter";
    public static final String GET_PLAYER_PROPERTIES_COMMAND = "getPlayerProperties";
    public static final String CONTROL_PLAYER_SYLADEX_COMMAND = "controlPlayer";
    public static final String SET_VOLUME_SYLADEX_COMMAND = "setVolume";
    public static final String DOOR_BIRD_TRIGGER = "doorbell_button";
    /**
     * The field names say HUE while the values say "Bulb": "getBulbProperties" and "setBulbValue".
     */
    public static final String GET_HUE_PROPERTIES_COMMAND = "getBulbProperties";
    public static final String SET_HUE_VALUE_COMMAND = "setBulbValue";
    public static final String RAIN_SENSOR = "rain_sensor";
    /**
     * Both rain values start with "rain_" but neither equals RAIN_SENSOR's "rain_sensor", so a
     * prefix test such as startsWith("rain_") matches all three whereas equals matches one.
     */
    public static final String RAIN_SENSOR_24HOURS = "rain_24h";
    public static final String RAIN_SENSOR_CURRENT = "rain_current";
    public static final String NOTIFICATION_WEATHER = "weather_warning";
    public static final String NOTIFICATION_SMOKE_TEST_PUSH_MESSAGE = "smoke_test_push_message";
    public static final String NOTIFICATION_QUOTA_FULL_PUSH_MESSAGE = "push_quota_storage_full";
    public static final String NOTIFICATION_ALARM_SYSTEM_WAITING_FOR_ALARM = "alarm_system_waiting_for_alarm";
    public static final String NOTIFICATION_ALARM_SYSTEM_DEACTIVATED = "alarm_system_deactivated";
    public static final String NOTIFICATION_ALARM_ACTIVE = "alarm_active";
    public static final String NOTIFICATION_ALARM_BURGLAR = "alarm_burglar";
    public static final String NOTIFICATION_ALARM_BURGLAR_WINDOW = "alarm_burglar_window";
    public static final String NOTIFICATION_ALARM_BURGLAR_MOTION = "alarm_burglar_motion";
    public static final String NOTIFICATION_SMS_PHONE_INVALID = "sms_phone_number_invalid";
    public static final String NOTIFICATION_SMS_LIMIT_REACHED = "sms_limit_reached";
    /**
     * These two values are camelCase, "bridgeUID" and "bridgeName", rather than the snake_case
     * used by the other NOTIFICATION_ fields.
     */
    public static final String NOTIFICATION_OAUTH_BRIDGE_UID = "bridgeUID";
    public static final String NOTIFICATION_OAUTH_BRIDGE_NAME = "bridgeName";
    public static final String GUST_SENSOR = "gust_sensor";
    /**
     * Same string as SIRENE further down; code testing either field accepts the same input.
     */
    public static final String ALARM_DEVICE = "alarm_device";
    public static final String ALARM_ASSIGN_DEVICES_TO_PROFILE = "assignDevicesToProfile";
    public static final String ALARM_ASSIGN_ANNUNCIATORS_TO_PROFILE = "assignAnnunciatorsToProfile";
    /**
     * Value is "keypad_device", which shares no word with the field name.
     */
    public static final String TAMPER_DEVICE = "keypad_device";
    /**
     * Another whole English sentence; matching depends on the exact text, spacing and capitals.
     */
    public static final String TARGET_NOT_REACHEBLE = "Connection to the target gateway is not available";
    public static final String LOCAL_NOT_POSSIBLE = "local_not_possible";
    public static final String HOTSPOT_NOT_CONNECTED = "hotspot_not_connected";
    public static final String PLUG = "plug";
    public static final String HOOD = "hood_device";
    public static final String HOB = "hob_device";
    public static final String FROST_SENSOR = "frost_sensor";
    public static final String DIMMER_PLUG = "dimmer";
    /**
     * The dimmer command value is "setSwitchLevel", so it shares its wording with switches rather
     * than with the field name.
     */
    public static final String SET_DIMMER_LEVEL_COMMAND = "setSwitchLevel";
    /**
     * The thermostat token is the short "thermo", while the command on the next line that goes
     * with it is "setTargetTemperature".
     */
    public static final String THERMOSTAT = "thermo";
    public static final String SET_TEMPERATURE_COMMAND = "setTargetTemperature";
    public static final String WATER_DETECTOR = "water";
    public static final String DEACTIVATE_ALARM_COMMAND = "deactivateAlarm";
    public static final String SIRENE = "alarm_device";
    /**
     * Heating modes as uppercase words; AUTO, AWAY, ECO and COMFORT are distinct strings with no
     * shared prefix.
     */
    public static final String COMFORT = "COMFORT";
    public static final String ECO = "ECO";
    public static final String AWAY = "AWAY";
    public static final String AUTO = "AUTO";
    public static final String THERMAL_CONTROL = "thermal_control";
    public static final String SET_THERMAL_MODE_COMMAND = "setThermalMode";
    public static final String SET_DEFAULT_TEMPERATURE_COMMAND = "setDefaultTemperature";
    public static final String TEMPERATURE = "temperature";
    public static final String GET_CLOUD_STORAGE_CREDENTIALS = "getCloudStorageCredentials";
    public static final String CANCEL_ERGO_NOTIFICATION_COMMAND = "cancelErgoNotification";
    /**
     * Value is "listNotifications" even though the field name says GET and BOX.
     */
    public static final String GET_BOX_NOTIFICATIONS_COMMAND = "listNotifications";
    public static final String JUNKERS_HEATING_CIRCUIT_DEVICE = "heating_circuit_device";
    public static final String JUNKERS_HOT_WATER_DEVICE = "hot_water_device";
    public static final String JUNKERS_HOT_WATER_SENSOR = "hot_water_sensor";
    public static final String SET_HEATING_TRIGGER_COMMAND = "setHeatingTriggers";
    public static final String GET_HEATING_TRIGGERS_COMMAND = "getHeatingTriggers";
    public static final String LIST_AVAILABLE_SOUND_FILES_COMMAND = "listAvailableSoundFiles";
    public static final String GET_ALARM_SYSTEM_PROPERTIES_COMMAND = "getAlarmSystemProperties";
    /**
     * Value is "getVRProperties", shorter than the field name.
     */
    public static final String GET_VR_RESIDENT_PROPERTIES_COMMAND = "getVRProperties";
    public static final String SET_ALARM_SYSTEM_PROPERTIES_COMMAND = "setAlarmSystemProperties";

    public static final String GENERIC_KEY_DEVICE = "generic_key_device";
    public static final String GENERIC_SENSOR = "generic_sensor";
    public static final String ADD_ROOM_TO_ALARM_AREA_COMMAND = "addRoomToAlarmArea";
    public static final String ADD_ROOM_TO_WARNING_AREA_COMMAND = "addRoomToWarningArea";
    public static final String INTERRUPT_KEY_SERVICE_COMMAND = "interruptKeyService";
    public static final String LOGOUT_COMMAND = "logout";
    public static final String LOGIN_COMMAND = "login";
    public static final String ACTIVATE_ALARM_SYSTEM_COMMAND = "activateAlarmSystem";
    public static final String DEACTIVATE_ALARM_SYSTEM_COMMAND = "deactivateAlarmSystem";
    public static final String ACTIVATE_VIRTUAL_RESIDENT_COMMAND = "activateVirtualResident";
    public static final String DEACTIVATE_VIRTUAL_RESIDENT_COMMAND = "deactivateVirtualResident";
    public static final String SET_VIRTUAL_RESIDENT_DEVICES_COMMAND = "setVRDevices";
    /**
     * Same value as NOTIFICATION_ERGO_CONTRACT_ENDS, without the NOTIFICATION_ prefix on the
     * field.
     */
    public static final String ERGO_CONTRACT_ENDS = "ergo_contract_ends";
    public static final String OLD_APP_VERSION = "oldAppVersion";
    public static final String OLD_PLUGIN_VERSION = "oldPluginVersion";
    /**
     * A lowercase phrase containing spaces, unlike the underscore tokens around it.
     */
    public static final String PLUGIN_NOT_YET_INITIALIZED = "not yet initialized";
    public static final String WIND_SENSOR = "wind_sensor";
    public static final String NOISE_SENSOR = "noise";
    public static final String BULB_DEVICE = "bulb_device";
    public static final String CAMERA_SENSOR = "camera_sensor";
    public static final String TUNABLE_WHITE_BULB = "tw_bulb_device";
    public static final String TUNABLE_WHITE_COLOR_BULB = "tw_color_bulb_device";
    public static final String CO2_SENSOR = "co2_sensor";
    public static final String BOX_OFFLINE = "box_offline";
    public static final String BOX_OFFLINE_TOO_LONG = "box_offline_too_long";
    public static final String ROXXTER_BELNOVIO = "belnovio";
    /**
     * Value is "mower", a single word like "plug" and "remote" rather than one ending in
     * "_device".
     */
    public static final String GARDEN_MOWER = "mower";

    /**
     * Its only constructor; being private, it leaves all access through the static fields above.
     */
    private NetworkingConstants() {
    }
}
