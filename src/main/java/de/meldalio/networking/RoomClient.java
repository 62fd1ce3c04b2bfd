/*
 * Turns backend JSON replies into room, device, notification, rule and dashboard objects for the
 * mobile client. getRoomInfo issues one batched call for rooms and notifications and a second call
 * for the user's room order. It then hands the pieces to fillRoomsAndDevices and
 * fillNotifications. Each device entry goes through saveGenericDevice, which picks a type-specific
 * save method from the entry's "type" string. Types it does not know are offered to the factory
 * list in order, and an UNKNOWN device is the last resort. getDashboardInfo keeps its last result
 * in static fields shared by every instance and reuses it for ten seconds.
 */
package de.meldalio.networking;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.bradero.client.exceptions.AuthException;
import com.bradero.client.exceptions.ConnectorException;

import de.meldalio.networking.beans.DashboardInfo;
import de.meldalio.networking.beans.DetailInfo;
import de.meldalio.networking.beans.Device;
import de.meldalio.networking.beans.Notification;
import de.meldalio.networking.beans.Room;
import de.meldalio.networking.beans.RoomInfo;
import de.meldalio.networking.beans.RoomOrder;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.networking.exceptions.BackendException;
import de.meldalio.networking.exceptions.GatewayException;
import de.meldalio.networking.factories.ClimateControlFactory;
import de.meldalio.networking.factories.DeviceFactory;
import de.meldalio.networking.factories.GardenFactory;
import de.meldalio.networking.factories.GenericDeviceFactory;
import de.meldalio.networking.factories.LifxCleanDeviceFactory;
import de.meldalio.networking.factories.SharedDeviceFactory;
import de.meldalio.networking.factories.VehicleFactory;
import de.meldalio.networking.json.AirPressureJson;
import de.meldalio.networking.json.AlarmDeviceJson;
import de.meldalio.networking.json.BlindControlJson;
import de.meldalio.networking.json.BulbDeviceJson;
import de.meldalio.networking.json.CameraJson;
import de.meldalio.networking.json.CameraSensorJson;
import de.meldalio.networking.json.CarbonMonoxideJson;
import de.meldalio.networking.json.Co2SensorJson;
import de.meldalio.networking.json.DimmerJson;
import de.meldalio.networking.json.DoorBirdTriggerSensorJson;
import de.meldalio.networking.json.DoorJson;
import de.meldalio.networking.json.FrostSensorJson;
import de.meldalio.networking.json.HumidityJson;
import de.meldalio.networking.json.JunkersCircuitDeviceJson;
import de.meldalio.networking.json.JunkersDeviceJson;
import de.meldalio.networking.json.JunkersSensorJson;
import de.meldalio.networking.json.LightJson;
import de.meldalio.networking.json.MotionDetectorJson;
import de.meldalio.networking.json.NoiseSensorJson;
import de.meldalio.networking.json.PlugJson;
import de.meldalio.networking.json.PowerConsumptionJson;
import de.meldalio.networking.json.RainSensorJson;
import de.meldalio.networking.json.ResultGetDashboardJson;
import de.meldalio.networking.json.RuleJson;
import de.meldalio.networking.json.SmappeeJson;
import de.meldalio.networking.json.SmokeDetectorJson;
import de.meldalio.networking.json.SyladexJson;
import de.meldalio.networking.json.SwitchJson;
import de.meldalio.networking.json.TamperKeypadDeviceJson;
import de.meldalio.networking.json.TemperatureJson;
import de.meldalio.networking.json.ThermalControlDeviceJson;
import de.meldalio.networking.json.ThermostatJson;
import de.meldalio.networking.json.WaterDetectorJson;
import de.meldalio.networking.json.TalveRaJson;
import de.meldalio.networking.json.WindowJson;
import de.meldalio.networking.mappers.CameraMapper;
import de.meldalio.networking.mappers.DeviceMapper;
import de.meldalio.networking.utils.NotificationUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles the requesting of room related information.
 * These information is for example all rooms with their devices.
 */
class RoomClient extends BaseClient {

    /**
     * Command name sent in the request built by getRoomOrder.
     */
    private static final String GET_ROOM_ORDER = "getRoomOrder";

    private static final Logger LOGGER = LoggerFactory.getLogger(RoomClient.class);
    /**
     * One shared Gson instance deserializes every bean in this class. It holds no per-call state,
     * so all save methods reuse it instead of creating their own.
     */
    private static final Gson GSON = new Gson();
    /**
     * A constant value that represents the (minimum) execution interval of the getDashboardInfo
     * method.
     */
    private static final long MIN_EXECUTION_INTERVAL_MILLIS = 10000L;
    /**
     * Key of the discriminator field in both device and notification JSON. saveGenericDevice and
     * fillNotifications switch on its value.
     */
    private static final String TYPE = "type";
    /**
     * The three light-level identifiers that saveLightDevice turns into the numeric values 3, 2
     * and 1; any other identifier becomes 0.
     */
    private static final String LEVEL_LIGHT = "light";
    private static final String LEVEL_TWILIGHT = "twilight";
    private static final String LEVEL_DARK = "dark";
    /**
     * The time in milliseconds when the dashboard info was last fetched.
     * It is used by the getDashboardInfo() to limit how often the info is requested.
     */
    private static volatile long lastGetDashboardInfo = 0;
    /**
     * This object caches the intermediate value of the getDashboardInfo().
     */
    private static volatile DashboardInfo oldDashboardInfo = null;
    /**
     * Fallback factories for device types that saveGenericDevice does not handle itself. The list
     * order decides which factory wins when more than one could build a device.
     */
    private final List<DeviceFactory> deviceFactories;
    /**
     * One mapper per client, shared by all save methods. It fills the common persistent data and
     * the online status of each device.
     */
    private final DeviceMapper deviceMapper = new DeviceMapper();

    /**
     * Builds the factory list once per client and wraps it as unmodifiable, so the fallback order
     * cannot change after construction.
     */
    RoomClient(MobileClient mobileClient) {
        super(mobileClient);
        this.deviceFactories = Collections.unmodifiableList(setupFactories());
    }

    /**
     * Appends one Device per entry of a room's "devices" object to the shared flat list. Each
     * device is tagged with the room's uuid and name, so callers can regroup devices by room
     * later. A null or empty object adds nothing.
     */
    private void fillDevices(List<Device> devices, Room room, JSONObject devicesOfRoom) {
        if (devicesOfRoom != null && devicesOfRoom.length() > 0) {
            // names() returns null for an object without keys; the early return below covers that
            // case as well as the length check.
            JSONArray deviceNames = devicesOfRoom.names();
            if (deviceNames == null) {
                // no devices in this room
                return;
            }
            // Keys are visited in the order names() yields them, which is not the backend's
            // display order. Display order comes from the room's device order instead.
            for (int i = 0; i < deviceNames.length(); i++) {
                JSONObject deviceObject = devicesOfRoom.getJSONObject(deviceNames.getString(i));
                // Each value is looked up under its own key. getJSONObject throws JSONException if
                // a value is not an object, and getRoomInfo turns that into a BackendException.
                devices.add(saveGenericDevice(deviceObject, room.getUuid(), room.getName()));
            }
        }
    }

    /**
     * Converts the entries of the listNotifications reply's "result" array into Notification
     * objects. Entries are appended in array order. A missing reply or missing "result" key leaves
     * the list unchanged.
     */
    private void fillNotifications(List<Notification> notifications, JSONObject listNotifications) {
        if (listNotifications != null && listNotifications.has("result")) {
            JSONArray jsonArray = listNotifications.getJSONArray("result");
            for (int i = 0; i < jsonArray.length(); i++) {
                if (jsonArray.getJSONObject(i) == null) {
                    continue;
                }

                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // get throws JSONException when an entry has no "type" key. toString() lets a
                // non-string type value still reach the ignore check and the switch.
                String type = jsonObject.get(TYPE).toString();
                // Ignored types are dropped before the switch, so a type on the ignore list never
                // reaches even the default device branch.
                if (NotificationUtils.isIgnoredMessageType(type)) {
                    continue;
                }

                // Several alarm-system and alarm-zone types share one builder. The others map one
                // type, or a small group, to a dedicated NotificationUtils builder.
                switch (type) {
                    case "alarm_burglar":
                    case "alarm_burglar_motion":
                    case "alarm_burglar_window":
                    case "warning_alarm_zone":
                    case "warning_alarm_zone_motion":
                    case "warning_alarm_zone_window":
                        notifications.add(NotificationUtils.saveAlarmSystemNotification(jsonObject));
                        break;
                    case "ergo_contract_ends":
                        notifications.add(NotificationUtils.saveErgoContractNotification(jsonObject));
                        break;
                    case "smoke_test_push_message":
                        notifications.add(NotificationUtils.saveTestAlarmNotification(jsonObject));
                        break;
                    case "weather_warning":
                        notifications.add(NotificationUtils.saveWeatherNotification(jsonObject));
                        break;
                    case "weather_warning_with_link":
                        notifications.add(NotificationUtils.saveWeatherNotificationWithLink(jsonObject));
                        break;
                    case "alarm_system_waiting_for_alarm":
                    case "alarm_system_deactivated":
                    case "push_quota_storage_full":
                        notifications.add(NotificationUtils.saveDefaultNotification(jsonObject));
                        break;
                    case "sms_limit_reached":
                    case "sms_phone_number_invalid":
                        notifications.add(NotificationUtils.saveSmsNotification(jsonObject));
                        break;
                    case "allianz_information":
                        notifications.add(NotificationUtils.saveAllianzNotification(jsonObject));
                        break;
                    // Any type not listed above, including new backend types, is treated as a
                    // device notification rather than being dropped.
                    default:
                        notifications.add(NotificationUtils.saveDeviceNotification(jsonObject));
                        break;
                }
            }
        }
    }

    /**
     * Maps each room uuid in the "result" array to its position. For ["r1","r2","r3"] the map
     * holds r1→0, r2→1 and r3→2. If a uuid appears twice, its later position overwrites the
     * earlier one.
     */
    private void fillRoomOrder(Map<String, Integer> roomOrderMap, JSONObject roomOrder) {
        // Assumes "result" holds an array. The caller only calls this after confirming that the
        // key exists.
        JSONArray roomOrderArray = (JSONArray) roomOrder.get("result");
        if (roomOrderArray == null) {
            return;
        }
        for (int j = 0; j < roomOrderArray.length(); j++) {
            if (roomOrderArray.getString(j) != null) {
                // The index j becomes the room's user-defined index in fillRoomsAndDevices.
                roomOrderMap.put(roomOrderArray.getString(j), j);
            }
        }
    }

    /**
     * Parses the listRooms reply into Room beans and collects all their devices into one flat
     * list. Each room gets its user-defined index from the room-order reply when its uuid appears
     * there. Rooms are appended in the order names() returns them, so sorting by that index is
     * left to later code.
     */
    private void fillRoomsAndDevices(List<Room> rooms, List<Device> devices, JSONObject roomsAndDevices, JSONObject roomOrder) {
        if (roomsAndDevices == null) {
            return;
        }
        if ((roomsAndDevices.has("result")) == false) {
            return;
        }

        // The listRooms "result" is an object keyed by room, not an array, so rooms are reached
        // through its key names.
        JSONObject resultObject = (JSONObject) roomsAndDevices.get("result");
        JSONArray roomNames = resultObject.names();
        if (roomNames == null) {
            // no rooms
            return;
        }

        // Stays empty when the order reply has no "result". In that case no room receives a
        // user-defined index.
        Map<String, Integer> roomOrderMap = new HashMap<>();
        if (roomOrder.has("result")) {
            fillRoomOrder(roomOrderMap, roomOrder);
        } else {
            LOGGER.debug("No specific room order available");
        }

        for (int i = 0; i < roomNames.length(); i++) {
            JSONObject roomObject = resultObject.getJSONObject(roomNames.getString(i));
            // Gson maps the room's fields directly. Nested keys the Room bean does not declare are
            // ignored by Gson.
            Room room = GSON.fromJson(roomObject.toString(), Room.class);

            // Rooms missing from the order keep whatever index the Room bean holds by default.
            if (roomOrderMap.get(room.getUuid()) != null) {
                room.setUserDefinedIndex(roomOrderMap.get(room.getUuid()));
            }

            try {
                // deviceOrderForRoom arrives as a string that itself contains JSON, so it is read
                // with getString and parsed a second time into a RoomOrder.
                if (roomObject.has("deviceOrderForRoom")) {
                    room.setRoomOrder(GSON.fromJson(roomObject.getString("deviceOrderForRoom"), RoomOrder.class));
                }
            } catch (Exception e) {
                // A broken device order is only logged. The room is still added with its devices;
                // it just has no RoomOrder.
                LOGGER.error("Device order broken", e);
            }

            // The room is added before its devices are parsed. A JSONException from a device entry
            // therefore leaves earlier rooms in the list, but getRoomInfo discards both lists when
            // it rethrows.
            rooms.add(room);
            // get throws JSONException when "devices" is missing, which aborts the whole parse
            // through getRoomInfo.
            JSONObject devicesOfRoom = (JSONObject) roomObject.get("devices");
            fillDevices(devices, room, devicesOfRoom);
        }
    }

    /**
     * Sends the single getRoomOrder command as a one-element batch. The reply is read by
     * getRoomInfo.
     */
    private JSONObject getRoomOrder()
            throws BackendException {
        List<Map<String, Object>> parameters = new ArrayList<>();
        // get room order
        Map<String, Object> roomsCmd = new HashMap<>();
        roomsCmd.put("command", GET_ROOM_ORDER);
        // The command map becomes the only element of the batch sent by makeCalls.
        parameters.add(roomsCmd);
        // make service call
        return makeCalls(parameters, true);
    }

    /**
     * Batches listRooms and listNotifications into one call. getRoomInfo reads the reply's
     * "result" array by position: element 0 is the rooms reply and element 1 is the notifications
     * reply, matching the order the commands are added here.
     */
    private JSONObject getRoomsAndNotifications(String locale)
            throws BackendException {
        List<Map<String, Object>> parameters = new ArrayList<>();
        // get rooms
        Map<String, Object> roomsCmd = new HashMap<>();
        roomsCmd.put("command", "listRooms");
        parameters.add(roomsCmd);
        // get notifications
        Map<String, Object> notificationsCmd = new HashMap<>();
        notificationsCmd.put("command", "listNotifications");
        // Caps the notifications requested in one call at 99. The locale is passed as the language
        // for the notification texts.
        notificationsCmd.put("max", 99);
        notificationsCmd.put("language", locale);
        parameters.add(notificationsCmd);
        // make service call
        return makeCalls(parameters, true);
    }

    /**
     * Like most save methods, deserializes the entry into its JSON bean and lets deviceMapper copy
     * the shared data and status. It then copies only the type-specific fields. Here the air
     * pressure reading goes into the generic value field.
     */
    private Device saveAirPressureSensor(JSONObject airPressureSensor, String roomUuid, String roomName) {
        Type type = new TypeToken<AirPressureJson>() {
        }.getType();
        AirPressureJson airPressureJsonBean = GSON.fromJson(airPressureSensor.toString(), type);

        Device device = new Device();
        device.setType(DeviceType.AIR_PRESSURE_SENSOR);
        deviceMapper.addPersistentDeviceData(device, airPressureJsonBean, roomName, roomUuid);
        deviceMapper.setDeviceStatus(device, airPressureJsonBean);
        device.setUuid(airPressureJsonBean.getUuid());
        device.setValue(airPressureJsonBean.getAirPressure());
        return device;
    }

    /**
     * Sets the alarm flag on every siren device, regardless of the bean's content.
     */
    private Device saveAlarmDevice(JSONObject alarmDevice, String roomUuid, String roomName) {
        Type type = new TypeToken<AlarmDeviceJson>() {
        }.getType();
        AlarmDeviceJson alarmDeviceJsonBean = GSON.fromJson(alarmDevice.toString(), type);
        Device device = new Device();
        device.setType(DeviceType.SIRENE);
        deviceMapper.addPersistentDeviceData(device, alarmDeviceJsonBean, roomName, roomUuid);
        deviceMapper.setDeviceStatus(device, alarmDeviceJsonBean);
        device.setUuid(alarmDeviceJsonBean.getUuid());
        device.setAlarmFlag(true);
        return device;
    }

    /**
     * Serves both roller shutters and venetian blinds. The caller passes the DeviceType because
     * both JSON types share the BlindControlJson layout and differ only in the resulting type.
     */
    private Device saveBlindDevice(JSONObject blindDevice, String roomUuid, String roomName, DeviceType type) {
        Type jsonType = new TypeToken<BlindControlJson>() {
        }.getType();
        BlindControlJson blindDeviceJsonBean = GSON.fromJson(blindDevice.toString(), jsonType);
        Device device = new Device();
        device.setType(type);
        deviceMapper.addPersistentDeviceData(device, blindDeviceJsonBean, roomName, roomUuid);
        deviceMapper.setDeviceStatus(device, blindDeviceJsonBean);
        device.setLevel(blindDeviceJsonBean.getLevel());
        return device;
    }

    /**
     * Colour bulbs carry hue, saturation and brightness. The tunable-white variants further down
     * reuse the same bean class with other fields.
     */
    private Device saveBulbDevice(JSONObject bulbDevice, String roomUuid, String roomName) {
        Type type = new TypeToken<BulbDeviceJson>() {
        }.getType();
        BulbDeviceJson bulbDeviceJsonBean = GSON.fromJson(bulbDevice.toString(), type);

        Device device = new Device();
        device.setType(DeviceType.BULB_DEVICE);
        deviceMapper.addPersistentDeviceData(device, bulbDeviceJsonBean, roomName, roomUuid);
        deviceMapper.setDeviceStatus(device, bulbDeviceJsonBean);
        device.setHue(bulbDeviceJsonBean.getHue());
        device.setSaturation(bulbDeviceJsonBean.getSaturation());
        device.setBrightness(bulbDeviceJsonBean.getBrightness());
        return device;
    }

    /**
     * Camera entries are fully built by CameraMapper, including room data, so deviceMapper is not
     * used here.
     */
    private Device saveCameraDevice(JSONObject cameraDevice, String roomUuid, String roomName) {
        Type type = new TypeToken<CameraJson>() {
        }.getType();
        CameraJson cameraJson = GSON.fromJson(cameraDevice.toString(), type);
        final CameraMapper mapper = new CameraMapper();
        return mapper.map(cameraJson, roomUuid, roomName);
    }

    /**
     * Camera trigger sensors skip addPersistentDeviceData. Name, uuid, parent uuid and room are
     * copied by hand instead.
     */
    private Device saveCameraSensor(JSONObject cameraSensor, String roomUuid, String roomName) {
        Type type = new TypeToken<CameraSensorJson>() {
        }.getType();
        CameraSensorJson cameraSensorJson = GSON.fromJson(cameraSensor.toString(), type);
        // A missing trigger type list is replaced by an empty one, so the device never receives a
        // null list from this path.
        if (cameraSensorJson.getTriggerTypeList() == null) {
            cameraSensorJson.setTriggerTypeList(new ArrayList<>());
        }

        // Status is applied before the type and the other fields. None of the later setters depend
        // on it.
        Device device = new Device();
        deviceMapper.setDeviceStatus(device, cameraSensorJson);
        device.setType(DeviceType.CAMERA_SENSOR);
        device.setDeviceName(cameraSensorJson.getName());
        device.setUuid(cameraSensorJson.getUuid());
        device.setParentUuid(cameraSensorJson.getParentUuid());
        device.setRoomUuid(roomUuid);
        device.setRoomName(roomName);
        device.setCameraSensorTriggerName(cameraSensorJson.getTriggerName());
        device.setCameraSensorTriggerValue(cameraSensorJson.getTriggerValue());
        device.setCameraSensorTriggerTime(cameraSensorJson.getTriggerTime());
        device.setCameraSensorTriggerTypeList(cameraSensorJson.getTriggerTypeList());

        return device;
    }

    private Device saveCarbonMonoxideSensor(JSONObject carbonMonoxideSensor, String roomUuid, String roomName) {
        Type type = new TypeToken<CarbonMonoxideJson>() {
        }.getType();
        CarbonMonoxideJson carbonMonoxideJsonBean = GSON.fromJson(carbonMonoxideSensor.toString(), type);

        Device device = new Device();
        device.setType(DeviceType.CARBON_MONOXIDE);
        deviceMapper.addPersistentDeviceData(device, carbonMonoxideJsonBean, roomName, roomUuid);
        deviceMapper.setDeviceStatus(device, carbonMonoxideJsonBean);
        device.setValue(carbonMonoxideJsonBean.getValue());
        return device;
    }

    private Device saveCo2Sensor(JSONObject co2Sensor, String roomUuid, String roomName) {
        Type type = new TypeToken<Co2SensorJson>() {
        }.getType();
        Co2SensorJson co2JsonBean = GSON.fromJson(co2Sensor.toString(), type);

        Device device = new Device();
        device.setType(DeviceType.CO2_SENSOR);
        deviceMapper.addPersistentDeviceData(device, co2JsonBean, roomName, roomUuid);
        deviceMapper.setDeviceStatus(device, co2JsonBean);
        device.setUuid(co2JsonBean.getUuid());
        device.setValue(co2JsonBean.getCarbonDioxideLevel());
        return device;
    }

    private Device saveDimmerDevice(JSONObject dimmerDevice, String roomUuid, String roomName) {
        Type type = new TypeToken<DimmerJson>() {
        }.getType();
        DimmerJson dimmerDeviceJsonBean = GSON.fromJson(dimmerDevice.toString(), type);
        Device device = new Device();
        device.setType(DeviceType.DIMMER);
        deviceMapper.addPersistentDeviceData(device, dimmerDeviceJsonBean, roomName, roomUuid);
        deviceMapper.setDeviceStatus(device, dimmerDeviceJsonBean);
        device.setLevel(dimmerDeviceJsonBean.getLevel());
        return device;
    }

    /**
     * Doorbell trigger sensors get both mapper steps, and then also have name, uuid, parent and
     * room set explicitly. The trigger name, value and time are copied last.
     */
    private Device saveDoorBirdTriggerSensor(JSONObject doorBirdTriggerSensor, String roomUuid, String roomName) {
        Type type = new TypeToken<DoorBirdTriggerSensorJson>() {
        }.getType();
        DoorBirdTriggerSensorJson doorBirdTriggerSensorJson = GSON.fromJson(doorBirdTriggerSensor.toString(), type);

        Device device = new Device();
        deviceMapper.setDeviceStatus(device, doorBirdTriggerSensorJson);
        deviceMapper.addPersistentDeviceData(device, doorBirdTriggerSensorJson, roomName, roomUuid);
        device.setType(DeviceType.DOOR_BIRD_TRIGGER);
        device.setDeviceName(doorBirdTriggerSensorJson.getName());
        device.setUuid(doorBirdTriggerSensorJson.getUuid());
        device.setParentUuid(doorBirdTriggerSensorJson.getParentUuid());
        device.setRoomUuid(roomUuid);
        device.setRoomName(roomName);
        device.setDoorBirdTriggerName(doorBirdTriggerSensorJson.getTriggerName());
        device.setDoorBirdTriggerValue(doorBirdTriggerSensorJson.getTriggerValue());
        device.setDoorBirdTriggerTime(doorBirdTriggerSensorJson.getTriggerTime());

        return device;
    }

    /**
     * Door contacts get only the type and the two mapper steps; no open or closed state is copied
     * here.
     */
    private Device saveDoorDevice(JSONObject doorDevice, String roomUuid, String roomName) {
        Type type = new TypeToken<DoorJson>() {
        }.getType();
        DoorJson doorDeviceJsonBean = GSON.fromJson(doorDevice.toString(), type);
        Device device = new Device();
        device.setType(DeviceType.DOOR_DEVICE);
        deviceMapper.addPersistentDeviceData(device, doorDeviceJsonBean, roomName, roomUuid);
        deviceMapper.setDeviceStatus(device, doorDeviceJsonBean);
        device.setUuid(device.getUuid());
        return device;
    }

    /**
     * Frost sensors do not call setDeviceStatus. Their online flag is derived directly from the
     * status string.
     */
    private Device saveFrostSensor(JSONObject frostSensor, String roomUuid, String roomName) {
        Type type = new TypeToken<FrostSensorJson>() {
        }.getType();
        FrostSensorJson frostJsonBean = GSON.fromJson(frostSensor.toString(), type);

        Device device = new Device();
        device.setType(DeviceType.FROST_SENSOR);
        deviceMapper.addPersistentDeviceData(device, frostJsonBean, roomName, roomUuid);
        device.setUuid(frostJsonBean.getUuid());
        device.setFrostDetected(frostJsonBean.isFrostDetected());
        // Only the exact lower-case string "online" counts as online; a null or differently
        // spelled status yields false.
        device.setStatus("online".equals(frostJsonBean.getStatus()));

        return device;
    }

    /**
     * Dispatches one device entry to its type-specific save method based on the "type" string.
     * Types not matched here are offered to each factory in list order. If no factory returns a
     * device, a bare UNKNOWN device without uuid or room is returned, so every entry produces
     * exactly one Device.
     */
    private Device saveGenericDevice(JSONObject jsonObject, String roomUuid, String roomName) throws JSONException {
        // getString throws JSONException when "type" is missing or null. fillDevices does not
        // catch it, so getRoomInfo fails with a BackendException.
        String deviceType = jsonObject.getString(TYPE);
        // Comparisons start from the literal, so a non-matching type simply falls through; none of
        // these checks can throw.
        if ("thermo".equals(deviceType)) {
            return saveThermoDevice(jsonObject, roomUuid, roomName);
        } else if ("plug".equals(deviceType)) {
            return savePlugDevice(jsonObject, roomUuid, roomName);
        } else if ("dimmer".equals(deviceType)) {
            return saveDimmerDevice(jsonObject, roomUuid, roomName);
        } else if ("smoke".equals(deviceType)) {
            return saveSmokeDevice(jsonObject, roomUuid, roomName);
        } else if ("window".equals(deviceType)) {
            return saveWindowDevice(jsonObject, roomUuid, roomName);
        } else if ("motion".equals(deviceType)) {
            return saveMotionDevice(jsonObject, roomUuid, roomName);
        } else if ("blind".equals(deviceType)) {
            return saveBlindDevice(jsonObject, roomUuid, roomName, DeviceType.SHUTTER_CONTROL);
        } else if ("venetian_blind".equals(deviceType)) {
            return saveBlindDevice(jsonObject,roomUuid, roomName, DeviceType.VENETIAN_BLIND);
        } else if ("water".equals(deviceType)) {
            return saveWaterDevice(jsonObject, roomUuid, roomName);
        } else if ("light".equals(deviceType)) {
            return saveLightDevice(jsonObject, roomUuid, roomName);
        } else if ("key_device".equals(deviceType)) {
            return saveKeyDevice(jsonObject, roomUuid, roomName);
        } else if ("camera_device".equals(deviceType)) {
            return saveCameraDevice(jsonObject, roomUuid, roomName);
        } else if ("player".equals(deviceType)) {
            return saveSyladexDevice(jsonObject, roomUuid, roomName);
        } else if ("temperature".equals(deviceType)) {
            return saveTemperatureDevice(jsonObject, roomUuid, roomName);
        } else if ("humidity".equals(deviceType)) {
            return saveHumidityDevice(jsonObject, roomUuid, roomName);
        } else if ("alarm_device".equals(deviceType)) {
            return saveAlarmDevice(jsonObject, roomUuid, roomName);
        } else if ("bulb_device".equals(deviceType)) {
            return saveBulbDevice(jsonObject, roomUuid, roomName);
        } else if ("tw_bulb_device".equals(deviceType)) {
            return saveTunableWhiteBulbDevice(jsonObject, roomUuid, roomName);
        } else if ("tw_color_bulb_device".equals(deviceType)) {
            return saveTunableWhiteBelnoVexDevice(jsonObject, roomUuid, roomName);
        } else if ("thermal_control".equals(deviceType)) {
            return saveThermalControlDevice(jsonObject, roomUuid, roomName);
        } else if ("door".equals(deviceType)) {
            return saveDoorDevice(jsonObject, roomUuid, roomName);
        } else if ("noise".equals(deviceType)) {
            return saveNoiseSensor(jsonObject, roomUuid, roomName);
        } else if ("co2_sensor".equals(deviceType)) {
            return saveCo2Sensor(jsonObject, roomUuid, roomName);
        } else if ("air_pressure".equals(deviceType)) {
            return saveAirPressureSensor(jsonObject, roomUuid, roomName);
        } else if ("smart_meter".equals(deviceType)) {
            return savePowerConsumption(jsonObject, roomUuid, roomName);
        } else if ("wind_sensor".equals(deviceType)) {
            return saveTalveRa(jsonObject, roomUuid, roomName, DeviceType.WIND_SENSOR);
        } else if ("gust_sensor".equals(deviceType)) {
            return saveTalveRa(jsonObject, roomUuid, roomName, DeviceType.GUST_SENSOR);
        } else if ("frost_sensor".equals(deviceType)) {
            return saveFrostSensor(jsonObject, roomUuid, roomName);
        } else if ("rain_sensor".equals(deviceType) || "rain_24h".equals(deviceType) || "rain_current".equals(deviceType)) {
            return saveRainSensor(jsonObject, roomUuid, roomName);
        } else if ("co_sensor".equals(deviceType)) {
            return saveCarbonMonoxideSensor(jsonObject, roomUuid, roomName);
        } else if ("smappee".equals(deviceType)) {
            return saveSmappeeDevice(jsonObject, roomUuid, roomName);
        } else if ("doorbell_button".equals(deviceType)) {
            return saveDoorBirdTriggerSensor(jsonObject, roomUuid, roomName);
        } else if ("camera_sensor".equals(deviceType)) {
            return saveCameraSensor(jsonObject, roomUuid, roomName);
        } else if ("hot_water_device".equals(deviceType)) {
            return saveJunkersHotWaterDevice(jsonObject, roomUuid, roomName);
        } else if ("hot_water_sensor".equals(deviceType)) {
            return saveJunkersHotWaterSensor(jsonObject, roomUuid, roomName);
        } else if ("heating_circuit_device".equals(deviceType)) {
            return saveJunkersHeatingCircuitDevice(jsonObject, roomUuid, roomName);
        } else if ("keypad_device".equals(deviceType)) {
            return saveTamperDevice(jsonObject, roomUuid, roomName);
        } else {

            // The first factory that returns a non-null device wins. Moving GenericDeviceFactory
            // earlier in setupFactories could therefore shadow the more specific factories.
            for (DeviceFactory factory : deviceFactories) {

                // The already-read type string is passed along, so factories do not need to parse
                // the JSON again to decide whether they apply.
                Device device = factory.fromJson(jsonObject, roomUuid, roomName, deviceType);

                if (device != null) {
                    return device;
                }
            }

            // The fallback device has only its type set. Callers can recognise unsupported entries
            // by the UNKNOWN type.
            Device device = new Device();
            device.setType(DeviceType.UNKNOWN);
            return device;


        }
    }

    /**
     * The humidity reading goes into the dedicated humidity field, not into the generic value
     * field used by the other sensors.
     */
    private Device saveHumidityDevice(JSONObject humidityDevice, String roomUuid, String roomName) {
        Type type = new TypeToken<HumidityJson>() {
        }.getType();
        HumidityJson humidityJsonBean = GSON.fromJson(humidityDevice.toString(), type);
        Device device = new Device();
        device.setType(DeviceType.AIR_HUMIDITY_SENSOR);
        deviceMapper.addPersistentDeviceData(device, humidityJsonBean, roomName, roomUuid);
        deviceMapper.setDeviceStatus(device, humidityJsonBean);
        device.setUuid(humidityJsonBean.getUuid());
        device.setHumidity(humidityJsonBean.getValue());
        return device;
    }

    /**
     * The circuit temperature is set before the mapper steps. The mapper calls below run after it,
     * so any temperature they write replaces this one.
     */
    private Device saveJunkersHeatingCircuitDevice(JSONObject junkersDevice, String roomUuid, String roomName) {
        Type type = new TypeToken<JunkersCircuitDeviceJson>() {
        }.getType();
        JunkersCircuitDeviceJson junkersCircuitDeviceJsonBean = GSON.fromJson(junkersDevice.toString(), type);
        Device device = new Device();
        device.setType(DeviceType.JUNKERS_HOT_CIRCUIT_DEVICE);
        device.setTemperature(junkersCircuitDeviceJsonBean.getTemperature());
        deviceMapper.addPersistentDeviceData(device, junkersCircuitDeviceJsonBean, roomName, roomUuid);
        deviceMapper.setDeviceStatus(device, junkersCircuitDeviceJsonBean);
        return device;
    }

    /**
     * Hot water devices copy only the load flag beyond the shared data.
     */
    private Device saveJunkersHotWaterDevice(JSONObject junkersDevice, String roomUuid, String roomName) {
        Type type = new TypeToken<JunkersDeviceJson>() {
        }.getType();
        JunkersDeviceJson junkersDeviceJsonBean = GSON.fromJson(junkersDevice.toString(), type);
        Device device = new Device();
        device.setType(DeviceType.JUNKERS_HOT_WATER_DEVICE);
        deviceMapper.addPersistentDeviceData(device, junkersDeviceJsonBean, roomName, roomUuid);
        deviceMapper.setDeviceStatus(device, junkersDeviceJsonBean);
        device.setLoad(junkersDeviceJsonBean.isLoad());
        return device;
    }

    /**
     * Hot water sensors store their reading in the generic value field.
     */
    private Device saveJunkersHotWaterSensor(JSONObject junkersSensor, String roomUuid, String roomName) {
        Type type = new TypeToken<JunkersSensorJson>() {
        }.getType();
        JunkersSensorJson junkersSensorJsonBean = GSON.fromJson(junkersSensor.toString(), type);
        Device device = new Device();
        device.setType(DeviceType.JUNKERS_HOT_WATER_SENSOR);
        deviceMapper.addPersistentDeviceData(device, junkersSensorJsonBean, roomName, roomUuid);
        deviceMapper.setDeviceStatus(device, junkersSensorJsonBean);
        device.setValue(junkersSensorJsonBean.getValue());
        return device;
    }

    /**
     * Key devices reuse SwitchJson and copy layout, parent and the switch trigger name, time,
     * types and value.
     */
    private Device saveKeyDevice(JSONObject jsonObject, String roomUuid, String roomName) {
        Type type = new TypeToken<SwitchJson>() {
        }.getType();
        SwitchJson switchJsonBean = GSON.fromJson(jsonObject.toString(), type);
        Device device = new Device();
        device.setType(DeviceType.GENERIC_KEY_DEVICE);
        deviceMapper.addPersistentDeviceData(device, switchJsonBean, roomName, roomUuid);
        deviceMapper.setDeviceStatus(device, switchJsonBean);
        device.setParentId(switchJsonBean.getParentUuid());
        device.setLayout(switchJsonBean.getLayout());
        device.setSwitchButtonTriggerName(switchJsonBean.getTriggerName());
        device.setSwitchButtonTriggerTime(switchJsonBean.getTriggerTime());
        device.setSwitchButtonTriggerTypes(switchJsonBean.getTriggerTypes());
        device.setSwitchButtonTriggerValue(switchJsonBean.getTriggerValue());
        // A missing order id becomes -1. A present one must be a numeric string, because parseInt
        // throws NumberFormatException otherwise.
        if (switchJsonBean.getOrderId() != null) {
            device.setOrderId(Integer.parseInt(switchJsonBean.getOrderId()));
        } else {
            device.setOrderId(-1);
        }
        // A missing functional name falls back to the device name, so the functional name is only
        // null when both are null.
        if (switchJsonBean.getFunctionalName() != null) {
            device.setFunctionalName(switchJsonBean.getFunctionalName());
        } else {
            device.setFunctionalName(switchJsonBean.getName());
        }
        return device;
    }

    /**
     * Light sensors carry two readings: a numeric sensitivity and a named light level that is
     * stored as a number.
     */
    private Device saveLightDevice(JSONObject lightDevice, String roomUuid, String roomName) {
        Type type = new TypeToken<LightJson>() {
        }.getType();
        LightJson lightJsonBean = GSON.fromJson(lightDevice.toString(), type);
        Device device = new Device();
        device.setType(DeviceType.LIGHT_SENSOR);
        deviceMapper.addPersistentDeviceData(device, lightJsonBean, roomName, roomUuid);
        deviceMapper.setDeviceStatus(device, lightJsonBean);
        // parseInt throws NumberFormatException for null as well as non-numeric text, so both
        // cases give a sensitivity of -1.
        try {
            device.setSensitivity(Integer.parseInt(lightJsonBean.getValue()));
        } catch (NumberFormatException ex) {
            device.setSensitivity(-1);
        }
        // The named level becomes an ordinal: "light" gives 3, "twilight" gives 2, "dark" gives 1,
        // and anything else, including null, gives 0. For example, "twilight" is stored as the
        // value string "2".
        String lightLevelIdentifier = lightJsonBean.getLightLevel();
        int lightLevel = 0;
        if (LEVEL_LIGHT.equals(lightLevelIdentifier)) {
            lightLevel = 3;
        } else if (LEVEL_TWILIGHT.equals(lightLevelIdentifier)) {
            lightLevel = 2;
        } else if (LEVEL_DARK.equals(lightLevelIdentifier)) {
            lightLevel = 1;
        }
        device.setValue(String.valueOf(lightLevel));
        return device;
    }

    /**
     * Motion detectors copy the triggered state and whether the detector belongs to a camera.
     */
    private Device saveMotionDevice(JSONObject motionDevice, String roomUuid, String roomName) {
        Type type = new TypeToken<MotionDetectorJson>() {
        }.getType();
        MotionDetectorJson motionDetectorJsonBean = GSON.fromJson(motionDevice.toString(), type);
        Device device = new Device();
        device.setType(DeviceType.MOTION_DETECTOR);
        deviceMapper.addPersistentDeviceData(device, motionDetectorJsonBean, roomName, roomUuid);
        deviceMapper.setDeviceStatus(device, motionDetectorJsonBean);
        device.setState(motionDetectorJsonBean.isState());
        device.setMotionPartOfCamera(motionDetectorJsonBean.isPartOfCamera());
        return device;
    }

    private Device saveNoiseSensor(JSONObject noiseSensor, String roomUuid, String roomName) {
        Type type = new TypeToken<NoiseSensorJson>() {
        }.getType();
        NoiseSensorJson noiseSensorJsonBean = GSON.fromJson(noiseSensor.toString(), type);
        Device device = new Device();
        device.setType(DeviceType.NOISE_SENSOR);
        deviceMapper.addPersistentDeviceData(device, noiseSensorJsonBean, roomName, roomUuid);
        deviceMapper.setDeviceStatus(device, noiseSensorJsonBean);
        device.setValue(noiseSensorJsonBean.getNoiseLevel());
        return device;
    }

    /**
     * The plug's "current" reading is stored as consumption, alongside the on/off state and the
     * total.
     */
    private Device savePlugDevice(JSONObject plugDevice, String roomUuid, String roomName) {
        Type type = new TypeToken<PlugJson>() {
        }.getType();
        PlugJson plugDeviceJsonBean = GSON.fromJson(plugDevice.toString(), type);
        // Read before the Device is built. Only the setConsumption call below uses it.
        String consumption = plugDeviceJsonBean.getCurrent();
        Device device = new Device();
        device.setType(DeviceType.PLUG);
        deviceMapper.addPersistentDeviceData(device, plugDeviceJsonBean, roomName, roomUuid);
        deviceMapper.setDeviceStatus(device, plugDeviceJsonBean);
        device.setState(plugDeviceJsonBean.isState());
        device.setConsumption(consumption);
        device.setTotal(plugDeviceJsonBean.getTotal());
        return device;
    }

    /**
     * The current power consumption becomes the generic value, and the total is kept in its own
     * field.
     */
    private Device savePowerConsumption(JSONObject powerConsumptionSensor, String roomUuid, String roomName) {
        Type type = new TypeToken<PowerConsumptionJson>() {
        }.getType();
        PowerConsumptionJson powerConsumptionJsonBean = GSON.fromJson(powerConsumptionSensor.toString(), type);
        Device device = new Device();
        device.setType(DeviceType.POWER_CONSUMPTION_SENSOR);
        deviceMapper.addPersistentDeviceData(device, powerConsumptionJsonBean, roomName, roomUuid);
        deviceMapper.setDeviceStatus(device, powerConsumptionJsonBean);
        device.setUuid(powerConsumptionJsonBean.getUuid());
        device.setValue(powerConsumptionJsonBean.getCurrentPowerConsumption());
        device.setTotalPowerConsumption(powerConsumptionJsonBean.getTotalPowerConsumption());
        return device;
    }

    /**
     * Handles all three rain type strings; the DeviceType is looked up from the entry's own "type"
     * value rather than being fixed.
     */
    private Device saveRainSensor(JSONObject rainSensor, String roomUuid, String roomName) {
        String tmpDeviceType = rainSensor.getString("type");
        // getString throws JSONException if "type" is absent, though saveGenericDevice has already
        // read the same key before this is reached.
        DeviceType deviceType = DeviceType.getEnumFromString(tmpDeviceType);

        Type type = new TypeToken<RainSensorJson>() {
        }.getType();
        RainSensorJson rainJsonBean = GSON.fromJson(rainSensor.toString(), type);

        Device device = new Device();
        device.setType(deviceType);
        deviceMapper.addPersistentDeviceData(device, rainJsonBean, roomName, roomUuid);
        deviceMapper.setDeviceStatus(device, rainJsonBean);
        device.setUuid(rainJsonBean.getUuid());
        device.setValue(rainJsonBean.getRainLevel());
        return device;
    }

    /**
     * Copies current power, yearly consumption, their format strings and a web view URL from the
     * meter bean.
     */
    private Device saveSmappeeDevice(JSONObject smappeeDevice, String roomUuid, String roomName) {
        Type tmpType = new TypeToken<SmappeeJson>() {
        }.getType();
        SmappeeJson smappeeJsonBean = GSON.fromJson(smappeeDevice.toString(), tmpType);

        Device device = new Device();
        device.setType(DeviceType.SMAPPEE_DEVICE);

        deviceMapper.addPersistentDeviceData(device, smappeeJsonBean, roomName, roomUuid);
        deviceMapper.setDeviceStatus(device, smappeeJsonBean);
        device.setUuid(smappeeJsonBean.getUuid());
        device.setCurrentPower(smappeeJsonBean.getBox_currentPower());
        device.setCurrentPowerFormat(smappeeJsonBean.getBox_currentPower_format());
        device.setAnualConsumption(smappeeJsonBean.getConsumption_currentYear());
        device.setAnualConsumptionFormat(smappeeJsonBean.getConsumption_currentYear_format());
        device.setWebViewUrl(smappeeJsonBean.getWebViewUrl());

        return device;
    }


    /**
     * Smoke detectors copy only the alarm state beyond the shared data.
     */
    private Device saveSmokeDevice(JSONObject smokeDevice, String roomUuid, String roomName) {
        Type type = new TypeToken<SmokeDetectorJson>() {
        }.getType();
        SmokeDetectorJson smokeDetectorJsonBean = GSON.fromJson(smokeDevice.toString(), type);
        Device device = new Device();
        device.setType(DeviceType.SMOKE_DETECTOR);
        deviceMapper.addPersistentDeviceData(device, smokeDetectorJsonBean, roomName, roomUuid);
        deviceMapper.setDeviceStatus(device, smokeDetectorJsonBean);
        device.setState(smokeDetectorJsonBean.isState());
        return device;
    }

    /**
     * Player devices copy playback, grouping, favourites and playlist data.
     */
    private Device saveSyladexDevice(JSONObject syladexDevice, String roomUuid, String roomName) {
        Type type = new TypeToken<SyladexJson>() {
        }.getType();
        SyladexJson syladexJsonBean = GSON.fromJson(syladexDevice.toString(), type);
        Device device = new Device();
        device.setType(DeviceType.SYLADEX_DEVICE);
        deviceMapper.addPersistentDeviceData(device, syladexJsonBean, roomName, roomUuid);
        deviceMapper.setDeviceStatus(device, syladexJsonBean);
        device.setUuid(syladexJsonBean.getUuid());
        device.setParentUuid(syladexJsonBean.getParentUuid());
        // Playing is true only for the control value "PLAY" in any letter case. A null control
        // yields false because equalsIgnoreCase(null) is false.
        device.setPlaying("PLAY".equalsIgnoreCase(syladexJsonBean.getControl()));
        device.setCurrentArtist(syladexJsonBean.getCurrentartist());
        device.setCurrentTitle(syladexJsonBean.getCurrenttitle());
        device.setFavourites(syladexJsonBean.getFavourites());
        device.setPlaylist(syladexJsonBean.getPlaylist());
        device.setCoordinator(syladexJsonBean.isCoordinator());
        device.setGroupType(syladexJsonBean.getGroupType());
        device.setFunctionalName(syladexJsonBean.getFunctionalName());
        // The volume defaults to 0 and stays 0 when the string is null or not numeric, since the
        // parse failure is swallowed.
        int volumeLevel = 0;
        try {
            volumeLevel = Integer.parseInt(syladexJsonBean.getVolume());
        } catch (NumberFormatException ex) {
            // ignore
        }
        device.setVolume(volumeLevel);
        return device;
    }

    /**
     * Keypad devices get only the type and the shared mapper data.
     */
    private Device saveTamperDevice(JSONObject keypadDevice, String roomUuid, String roomName) {
        Type type = new TypeToken<TamperKeypadDeviceJson>() {
        }.getType();
        TamperKeypadDeviceJson tamperKeypadDeviceJsonBean = GSON.fromJson(keypadDevice.toString(), type);
        Device device = new Device();
        device.setType(DeviceType.TAMPER_KEYPAD_DEVICE);
        deviceMapper.addPersistentDeviceData(device, tamperKeypadDeviceJsonBean, roomName, roomUuid);
        deviceMapper.setDeviceStatus(device, tamperKeypadDeviceJsonBean);
        return device;
    }

    /**
     * The temperature reading is stored in the generic value field, not in the temperature field
     * that thermostats use.
     */
    private Device saveTemperatureDevice(JSONObject temperatureDevice, String roomUuid, String roomName) {
        Type type = new TypeToken<TemperatureJson>() {
        }.getType();
        TemperatureJson temperatureJsonBean = GSON.fromJson(temperatureDevice.toString(), type);
        Device device = new Device();
        device.setType(DeviceType.TEMPERATURE);
        deviceMapper.addPersistentDeviceData(device, temperatureJsonBean, roomName, roomUuid);
        deviceMapper.setDeviceStatus(device, temperatureJsonBean);
        device.setUuid(temperatureJsonBean.getUuid());
        device.setValue(temperatureJsonBean.getValue());
        return device;
    }

    /**
     * Thermal control devices copy the heating mode as the saving mode, the savings result URL,
     * value and unit, and the temperature.
     */
    private Device saveThermalControlDevice(JSONObject thermalCotnrolDevice, String roomUuid, String roomName) {
        Type type = new TypeToken<ThermalControlDeviceJson>() {
        }.getType();
        ThermalControlDeviceJson tcJsonBean = GSON.fromJson(thermalCotnrolDevice.toString(), type);
        Device device = new Device();
        device.setType(DeviceType.THERMAL_CONTROL);
        deviceMapper.addPersistentDeviceData(device, tcJsonBean, roomName, roomUuid);
        deviceMapper.setDeviceStatus(device, tcJsonBean);
        device.setSavingMode(tcJsonBean.getHeatingMode());
        device.setSavingsUrl(tcJsonBean.getSavingsResultFormUrl());
        device.setHeatingCostSavings(tcJsonBean.getSavingsResultValue());
        device.setHeatingCostSavingsUnit(tcJsonBean.getSavingsResultUnit());
        device.setTemperature(tcJsonBean.getTemperature());
        return device;
    }

    /**
     * Thermostats record the local time of parsing as their timestamp, not a time taken from the
     * backend.
     */
    private Device saveThermoDevice(JSONObject thermostatDevice, String roomUuid, String roomName) {
        Type type = new TypeToken<ThermostatJson>() {
        }.getType();
        ThermostatJson thermoJsonBean = GSON.fromJson(thermostatDevice.toString(), type);
        Device device = new Device();
        device.setType(DeviceType.THERMOSTAT);
        deviceMapper.addPersistentDeviceData(device, thermoJsonBean, roomName, roomUuid);
        deviceMapper.setDeviceStatus(device, thermoJsonBean);
        device.setTemperature(thermoJsonBean.getTemperature());
        // Each call to getRoomInfo refreshes this timestamp, since every device object is built
        // anew.
        device.setTimestamp(System.currentTimeMillis());
        return device;
    }

    /**
     * Reuses BulbDeviceJson, but reads the colour temperature, its range and the brightness
     * instead of hue and saturation.
     */
    private Device saveTunableWhiteBulbDevice(JSONObject tunableWhiteBulbDevice, String roomUuid, String roomName) {
        Type type = new TypeToken<BulbDeviceJson>() {
        }.getType();
        BulbDeviceJson twbJsonBean = GSON.fromJson(tunableWhiteBulbDevice.toString(), type);
        Device device = new Device();
        device.setType(DeviceType.TUNABLE_WHITE_BULB);
        deviceMapper.addPersistentDeviceData(device, twbJsonBean, roomName, roomUuid);
        deviceMapper.setDeviceStatus(device, twbJsonBean);
        device.setColorTemperature(twbJsonBean.getColorTemperature());
        device.setColorTemperatureMax(twbJsonBean.getColorTemperatureMax());
        device.setColorTemperatureMin(twbJsonBean.getGetColorTemperatureMin());
        device.setBrightness(twbJsonBean.getBrightness());
        return device;
    }

    /**
     * Combines both bulb variants: colour temperature and its range, brightness, hue, saturation
     * and the colour mode.
     */
    private Device saveTunableWhiteBelnoVexDevice(JSONObject tunableWhiteBelnoVexDevice, String roomUuid, String roomName) {
        Type type = new TypeToken<BulbDeviceJson>() {
        }.getType();
        BulbDeviceJson tcJsonBean = GSON.fromJson(tunableWhiteBelnoVexDevice.toString(), type);
        Device device = new Device();
        device.setType(DeviceType.TUNABLE_WHITE_COLOR_BULB);
        deviceMapper.addPersistentDeviceData(device, tcJsonBean, roomName, roomUuid);
        deviceMapper.setDeviceStatus(device, tcJsonBean);
        device.setColorTemperature(tcJsonBean.getColorTemperature());
        device.setColorTemperatureMax(tcJsonBean.getColorTemperatureMax());
        device.setColorTemperatureMin(tcJsonBean.getGetColorTemperatureMin());
        device.setBrightness(tcJsonBean.getBrightness());
        device.setHue(tcJsonBean.getHue());
        device.setSaturation(tcJsonBean.getSaturation());
        device.setColorMode(tcJsonBean.getColorMode());
        return device;
    }

    /**
     * Water detectors copy the reading and its value range.
     */
    private Device saveWaterDevice(JSONObject waterDevice, String roomUuid, String roomName) {
        Type type = new TypeToken<WaterDetectorJson>() {
        }.getType();
        WaterDetectorJson waterDetectorJsonBean = GSON.fromJson(waterDevice.toString(), type);
        Device device = new Device();
        device.setType(DeviceType.WATER_DETECTOR);
        deviceMapper.addPersistentDeviceData(device, waterDetectorJsonBean, roomName, roomUuid);
        deviceMapper.setDeviceStatus(device, waterDetectorJsonBean);
        device.setValue(waterDetectorJsonBean.getValue());
        device.setValueRange(waterDetectorJsonBean.getValueRange());
        return device;
    }

    /**
     * Serves both wind and gust sensors with the DeviceType chosen by the caller. Wind level and
     * direction are copied before setDeviceStatus is applied.
     */
    private Device saveTalveRa(JSONObject talveRa, String roomUuid, String roomName, DeviceType deviceType) {
        Type type = new TypeToken<TalveRaJson>() {
        }.getType();
        TalveRaJson talveRaJsonBean = GSON.fromJson(talveRa.toString(), type);
        Device device = new Device();
        device.setType(deviceType);
        deviceMapper.addPersistentDeviceData(device, talveRaJsonBean, roomName, roomUuid);
        device.setUuid(talveRaJsonBean.getUuid());
        device.setWindLevel(talveRaJsonBean.getWindLevel());
        device.setWindDirection(talveRaJsonBean.getWindDirection());
        deviceMapper.setDeviceStatus(device, talveRaJsonBean);
        return device;
    }

    /**
     * Window contacts copy only the open state.
     */
    private Device saveWindowDevice(JSONObject windowDevice, String roomUuid, String roomName) {
        Type type = new TypeToken<WindowJson>() {
        }.getType();
        WindowJson windowJsonBean = GSON.fromJson(windowDevice.toString(), type);
        Device device = new Device();
        device.setType(DeviceType.WINDOW_CONTACT);
        deviceMapper.addPersistentDeviceData(device, windowJsonBean, roomName, roomUuid);
        deviceMapper.setDeviceStatus(device, windowJsonBean);
        device.setState(windowJsonBean.isState());
        return device;
    }

    /**
     * Builds the fallback chain used by saveGenericDevice; list position is the priority.
     */
    private List<DeviceFactory> setupFactories() {
        List<DeviceFactory> toReturn = new ArrayList<>();

        // The catch-all generic factory is added last, so the specific factories are consulted
        // first.
        toReturn.add(new SharedDeviceFactory());
        toReturn.add(new VehicleFactory());
        toReturn.add(new GardenFactory());
        toReturn.add(new ClimateControlFactory());
        toReturn.add(new LifxCleanDeviceFactory());
        toReturn.add(new GenericDeviceFactory());

        return toReturn;
    }

    /**
     * Returns the dashboard info, fetching it at most once per MIN_EXECUTION_INTERVAL_MILLIS while
     * a non-null result is cached. The cache fields are static, so all RoomClient instances share
     * it. The info sits at result.result in the reply; a missing or unparsable level yields null.
     */
    DashboardInfo getDashboardInfo()
            throws BackendException {
        // Example: fetched at t=1,000,000 ms, a call at 1,005,000 gets the cached object, and a
        // call at 1,010,000 fetches again because the comparison is strict. A null cached result
        // always forces a new fetch.
        if (oldDashboardInfo != null && System.currentTimeMillis() < (lastGetDashboardInfo + MIN_EXECUTION_INTERVAL_MILLIS)) {
            return oldDashboardInfo;
        }
        // The timestamp is stamped before the call. If makeCall throws, the time is still updated
        // but the old cache is kept, so a non-null cache is served for the next ten seconds.
        lastGetDashboardInfo = System.currentTimeMillis();

        HashMap<String, Object> map = new HashMap<>();
        map.put("command", "getDashboardInfo");
        // The same "command" map format is used here for a single call that returns a JSONObject.
        JSONObject json = makeCall(map, true);
        JSONObject jsonObject = null;
        try {
            jsonObject = json.getJSONObject("result");
        } catch (JSONException ex) {
            LOGGER.error("error while parsing result.", ex);
        }

        DashboardInfo dashboardInfo = null;
        // The outer "result" wraps another "result" object, which holds the fields of
        // ResultGetDashboardJson.
        if ((jsonObject != null) && (jsonObject.has("result")) == true) {
            try {
                // Reassigning jsonObject drops the outer wrapper; only the inner object is
                // converted to text for Gson.
                jsonObject = jsonObject.getJSONObject("result");
                String tmp = jsonObject.toString();
                ResultGetDashboardJson result = GSON.fromJson(tmp, ResultGetDashboardJson.class);
                dashboardInfo = new DashboardInfo(result);
            } catch (JSONException ex) {
                LOGGER.error("cannot dashboard info", ex);
            }
        }

        // A null result also replaces the cache, which forces a fresh fetch on the next call.
        oldDashboardInfo = dashboardInfo;
        return dashboardInfo;
    }

    /**
     * Loads the automation rules and converts each object in the "result" array into a DetailInfo.
     * The reply is not cached. Every JSON, auth, connector or gateway failure surfaces as a
     * BackendException.
     */
    List<DetailInfo> getDetailInfo()
            throws BackendException {
        JsonElement jsonElem;
        try {
            // This makeCall overload returns a Gson JsonElement, which is converted to an org.json
            // object through its text form.
            jsonElem = makeCall("listRules");
            JSONObject jsonObject = new JSONObject(jsonElem.toString());
            // A reply flagged as an error by hasError is rejected with the full reply text in the
            // message.
            if (hasError(jsonObject) == true) {
                throw new BackendException("JSON has error: " + jsonObject);
            }
            JSONArray listRulesArray = jsonObject.getJSONArray("result");
            List<DetailInfo> detailInfoList = new ArrayList<>();
            for (int i = 0; i < listRulesArray.length(); i++) {
                // Null entries are skipped. Each remaining entry is parsed by Gson from its text
                // form into a RuleJson.
                JSONObject object = (JSONObject) listRulesArray.get(i);
                if (object != null) {
                    String tmp = object.toString();
                    Type type = new TypeToken<RuleJson>() {
                    }.getType();
                    RuleJson ruleJsonBean = GSON.fromJson(tmp, type);
                    DetailInfo detailInfo = new DetailInfo(ruleJsonBean);
                    detailInfoList.add(detailInfo);
                }
            }
            return detailInfoList;
        } catch (JSONException | AuthException | ConnectorException ex) {
            throw new BackendException("cannot get detail info", ex);
        } catch (GatewayException ex2) {
            throw new BackendException(ex2);
        }
    }

    /**
     * Fetches only the time zone, sunrise and sunset, using the same nested result.result layout
     * as the dashboard call. The result is neither cached nor stored in the dashboard cache. It is
     * null when that layout is missing.
     */
    DashboardInfo getHomeboxProperties()
            throws BackendException {
        HashMap<String, Object> map = new HashMap<>();
        map.put("command", "getHomeboxProperties");

        // Unlike getDashboardInfo, this call passes false as the second makeCall argument.
        JSONObject json = makeCall(map, false);
        JSONObject jsonObject = null;
        try {
            jsonObject = json.getJSONObject("result");
        } catch (JSONException ex) {
            LOGGER.error("error while parsing result.", ex);
        }

        DashboardInfo dashboardInfo = null;
        // The nested reply has the dashboard's layout, so ResultGetDashboardJson is reused to read
        // it.
        if ((jsonObject != null) && (jsonObject.has("result")) == true) {
            try {
                jsonObject = jsonObject.getJSONObject("result");
                String tmp = jsonObject.toString();
                ResultGetDashboardJson result = GSON.fromJson(tmp, ResultGetDashboardJson.class);
                // Uses an empty DashboardInfo rather than the bean constructor, so only the three
                // copied fields are set.
                dashboardInfo = new DashboardInfo();
                dashboardInfo.setTz(result.getTz());
                dashboardInfo.setSunrise(result.getSunrise());
                dashboardInfo.setSunset(result.getSunset());
            } catch (JSONException ex) {
                LOGGER.error("cannot get homebox properties", ex);
            }
        }

        return dashboardInfo;
    }

    /**
     * Gathers all rooms, devices and notifications in two backend calls and returns them in one
     * RoomInfo. Any JSONException while reading the replies becomes a BackendException that
     * carries the rooms-and-notifications reply text.
     */
    RoomInfo getRoomInfo(String locale)
            throws BackendException {
        JSONObject roomsAndNotifications = getRoomsAndNotifications(locale);
        List<Room> rooms = new ArrayList<>();
        List<Device> devices = new ArrayList<>();
        List<Notification> notifications = new ArrayList<>();
        // Fetched as a separate call after the rooms and notifications batch. Both replies are in
        // hand before any parsing starts.
        JSONObject roomOrder = getRoomOrder();


        try {
            // Element 0 of the batch result is the listRooms reply and element 1 is the
            // listNotifications reply, matching the order set in getRoomsAndNotifications.
            JSONArray roomArray = roomsAndNotifications.getJSONArray("result");
            JSONArray deviceOrderArray = roomOrder.getJSONArray("result");

            // The first element of the order reply is passed as roomOrder. fillRoomsAndDevices
            // then looks for its own "result" key to read the uuid list.
            fillRoomsAndDevices(rooms, devices, (JSONObject) roomArray.get(0), (JSONObject) deviceOrderArray.get(0));
            // Notifications are parsed only after rooms and devices. An exception there discards
            // both lists.
            fillNotifications(notifications, (JSONObject) roomArray.get(1));
        } catch (JSONException ex) {
            // The rooms-and-notifications reply text is added to the message to help diagnose
            // malformed replies; the order reply is not included.
            throw new BackendException("JSON has error: " + roomsAndNotifications, ex);
        }

        // Devices, notifications and rooms are passed in that order to the RoomInfo constructor.
        return new RoomInfo(devices, notifications, rooms);
    }
}
