/*
 * Wraps the alarm-system backend commands. Each method builds an argument map whose command key
 * names the operation and passes it to makeCall, or passes a list of such maps to makeCalls for
 * batches. The method then ignores the reply, checks it with isCommandFailed, or unwraps a doubly
 * nested result object into a bean. The getters parse with org.json, and getAlarmSystemProperties
 * also maps the profile list through Gson. JSON failures in the getters come back as
 * BackendException. The class keeps no mutable fields of its own.
 */
package de.meldalio.networking;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.meldalio.networking.beans.AlarmProfile;
import de.meldalio.networking.beans.AlarmSystemProperties;
import de.meldalio.networking.beans.AlarmWizard;
import de.meldalio.networking.beans.ErgoProperties;
import de.meldalio.networking.beans.PinProperties;
import de.meldalio.networking.exceptions.BackendException;
import de.meldalio.networking.json.AlarmProfileJson;
import de.meldalio.networking.json.AlarmSysPropertiesJson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class responsible for handling all the Alarm System Client
 * API methods
 */
class AlarmSystemClient extends BaseClient{

    /**
     * Key under which each request map names the backend operation.
     */
    private static final String COMMAND = "command";
    private static final String PROFILE = "profile";

    /**
     * STATE, RESULT and PROPERTY_ALARM_STATE are response field names; VALID_PHONE_NR is the text
     * that validatePhoneNumber looks for inside a reply message.
     */
    private static final String STATE = "state";
    private static final String PROPERTY_ALARM_STATE = "activated";
    private static final String RESULT = "result";
    private static final String VALID_PHONE_NR = "Valid phone number";

    /**
     * Serves as the request key when numbers are sent and as the response key that getPhoneNumbers
     * reads back.
     */
    private static final String PHONE_NUMBER_LIST = "phoneNumberList";

    /**
     * Flag names read from the properties result; ROOM_ID is the request key for the room
     * commands.
     */
    private static final String WAITING_FOR_ALARM = "waitingForAlarm";
    private static final String PUSH_ALARM = "pushForAlarm";
    private static final String PUSH_WARNING = "pushForWarning";
    private static final String ROOM_ID = "roomId";

    private static final Logger LOGGER = LoggerFactory.getLogger(AlarmSystemClient.class);

    AlarmSystemClient(MobileClient mobileClient) {
        super(mobileClient);
    }

    /**
     * Returns false both when the key is absent and when its value cannot be read as a boolean, so
     * callers cannot tell a missing flag from an explicit false.
     */
    private boolean getAlarmBooleanProperty(JSONObject jsonObject, String key) {
        try {
            if (jsonObject.has(key)) {
                return jsonObject.getBoolean(key);
            }
            return false;
        } catch (JSONException e) {
            LOGGER.debug("error while getting boolean. returning default", e);
            return false;
        }
    }

    /**
     * Treats a reply as successful only when result.state equals the exact, case-sensitive string
     * ok; a missing result, a missing state or a parse error all count as failure. Example:
     * result.state ok gives false, and result.state OK gives true.
     */
    private boolean isCommandFailed(JSONObject jsonObject) {
        try {
            if (!jsonObject.has(RESULT)) {
                return true;
            }
            jsonObject = jsonObject.getJSONObject(RESULT);
            if (!jsonObject.has(STATE)) {
                return true;
            }
            String result = jsonObject.getString(STATE);
            return !"ok".equals(result);
        } catch (JSONException e) {
            LOGGER.debug("command not successful", e);
            return true;
        }
    }

    /**
     * Sends the command without looking at the reply, so only exceptions thrown by makeCall reach
     * the caller; activateErgo and activatePin also check the result state.
     */
    void activateAlarmSystem() throws BackendException {
        HashMap<String, Object> arguments = new HashMap<>();
        arguments.put(COMMAND, "activateAlarmSystem");
        makeCall(arguments, false);
    }

    void activateErgo() throws BackendException {
        HashMap<String, Object> arguments = new HashMap<>();
        arguments.put(COMMAND, "activateErgo");
        JSONObject jsonObject = makeCall(arguments, false);
        // A reply without an ok state becomes a BackendException, so a normal return means the
        // backend confirmed the command.
        if(isCommandFailed(jsonObject)) {
            throw new BackendException("Error: Ergo was not activated!");
        }
    }

    void activatePin() throws BackendException {
        HashMap<String, Object> arguments = new HashMap<>();
        arguments.put(COMMAND, "activateLockModePin");
        JSONObject jsonObject = makeCall(arguments, false);
        if(isCommandFailed(jsonObject)) {
            throw new BackendException("Error: The PIN was not activated!");
        }
    }

    /**
     * Builds one request per room, all alarm rooms before all warning rooms, each carrying the
     * same profile, and sends them together in a single makeCalls batch.
     */
    void addRoomsToCorrespondingZones(List<String> alarmRoomUuids, List<String> warningRoomUuids, String profile) throws BackendException {
        List<Map<String, Object>> requests = new ArrayList<>();
        for (String uuid : alarmRoomUuids) {
            Map<String, Object> arguments = new HashMap<>();
            arguments.put(COMMAND, "addRoomToAlarmArea");
            arguments.put(ROOM_ID, uuid);
            arguments.put(PROFILE, profile);
            requests.add(arguments);
        }
        for (String uuid : warningRoomUuids) {
            Map<String, Object> arguments = new HashMap<>();
            arguments.put(COMMAND, "addRoomToWarningArea");
            arguments.put(ROOM_ID, uuid);
            arguments.put(PROFILE, profile);
            requests.add(arguments);
        }

        // When both lists are empty, no call is made at all.
        if(!requests.isEmpty()) {
            makeCalls(requests, false);
        }
    }

    /**
     * Like activateAlarmSystem, this method and the two deactivate calls below it ignore the
     * content of the reply.
     */
    void cancelErgoNotification() throws BackendException {
        HashMap<String, Object> arguments = new HashMap<>();
        arguments.put(COMMAND, "cancelErgoNotification");
        makeCall(arguments, false);
    }

    void deactivateAlarm() throws BackendException {
        HashMap<String, Object> arguments = new HashMap<>();
        arguments.put(COMMAND, "deactivateAlarm");
        makeCall(arguments, false);
    }

    void deactivateAlarmSystem() throws BackendException {
        HashMap<String, Object> arguments = new HashMap<>();
        arguments.put(COMMAND, "deactivateAlarmSystem");
        makeCall(arguments, false);
    }

    void deactivateErgo() throws BackendException {
        HashMap<String, Object> arguments = new HashMap<>();
        arguments.put(COMMAND, "deactivateErgo");
        JSONObject jsonObject = makeCall(arguments, false);
        if(isCommandFailed(jsonObject)) {
            throw new BackendException("Error: Ergo was not deactivated!");
        }
    }

    /**
     * As with the other PIN and Ergo toggles, a reply without an ok result.state raises
     * BackendException.
     */
    void deactivatePin() throws BackendException {
        HashMap<String, Object> arguments = new HashMap<>();
        arguments.put(COMMAND, "deactivateLockModePin");
        JSONObject jsonObject = makeCall(arguments, false);
        if(isCommandFailed(jsonObject)) {
            throw new BackendException("Error: The PIN was not deactivated!");
        }
    }

    /**
     * Gets the properties for all the profiles of the alarm system
     * Prepares the params for the method call
     */
    AlarmSystemProperties getAlarmSystemProperties() throws BackendException {
        HashMap<String, Object> arguments = new HashMap<>();
        arguments.put(COMMAND, "getAlarmSystemProperties");

        JSONObject jsonObject = makeCall(arguments, false);

        AlarmSystemProperties alarmSystemProperties = new AlarmSystemProperties();

        try {
            // Expects the reply to have the shape result.result; getJSONObject throws when a level
            // is missing, and the catch below turns that into a BackendException.
            JSONObject jsonObjectResult = jsonObject.getJSONObject(RESULT);
            if (jsonObjectResult != null) {
                jsonObjectResult = jsonObjectResult.getJSONObject(RESULT);
                if (jsonObjectResult != null) {
                    // Gson receives the inner object as a string, and only the profiles are taken
                    // from that mapping; the flags below are read from the same JSON object with
                    // org.json.
                    Type type = new TypeToken<AlarmSysPropertiesJson>(){}.getType();
                    AlarmSysPropertiesJson map = new Gson().fromJson(jsonObjectResult.toString(), type);

                    List<AlarmProfile> alarmProfileList = new ArrayList<>();
                    // Each profile bean is built from its JSON counterpart, in the order the
                    // backend lists them.
                    for (AlarmProfileJson alarmProfileJson : map.getProfiles()) {
                        alarmProfileList.add(new AlarmProfile(alarmProfileJson));
                    }

                    boolean activated;
                    try {
                        // A missing or non-boolean activated value is logged and treated as false,
                        // which then triggers the string fallback below.
                        activated = jsonObjectResult.getBoolean(PROPERTY_ALARM_STATE);
                    } catch (JSONException e) {
                        LOGGER.debug("boolean alarm state could not be parsed", e);
                        activated = false;
                    }

                    // if the boolean state is false or missing, fall back to the string state property
                    if(!activated) {
                        try {
                            String state = jsonObjectResult.getString(STATE);
                            // Any state other than exactly OFF counts as active: state ARMED gives
                            // true and OFF gives false. If state is also missing, activated stays
                            // false.
                            activated = !("OFF".equals(state));
                        } catch (JSONException e) {
                            LOGGER.debug("string alarm state could not be parsed", e);
                        }
                    }

                    // These three flags default to false when absent or unreadable, rather than
                    // failing the whole parse.
                    final boolean waitingForAlarm = getAlarmBooleanProperty(jsonObjectResult, WAITING_FOR_ALARM);
                    final boolean pushForAlarm = getAlarmBooleanProperty(jsonObjectResult, PUSH_ALARM);
                    final boolean pushForWarning = getAlarmBooleanProperty(jsonObjectResult, PUSH_WARNING);

                    alarmSystemProperties.setWaitingForAlarm(waitingForAlarm);
                    alarmSystemProperties.setActivated(activated);
                    alarmSystemProperties.setProfiles(alarmProfileList);
                    alarmSystemProperties.setPushForAlarm(pushForAlarm);
                    alarmSystemProperties.setPushForWarning(pushForWarning);
                }
            }
        }
        catch (JSONException e) {
            // A JSONException anywhere in the block aborts the method, so no partly filled
            // properties object is returned in that case.
            LOGGER.error("alarm properties could not be parsed", e);
            throw new BackendException("cannot get alarm system properties", e);
        }
        return alarmSystemProperties;
    }

    /**
     * Returns the ergo properties (id and active state)
     */
    ErgoProperties getErgoProperties() throws BackendException {
        HashMap<String, Object> arguments = new HashMap<>();
        arguments.put(COMMAND, "getErgoProperties");
        JSONObject jsonObject = makeCall(arguments, false);

        ErgoProperties ergoProperties = new ErgoProperties();
        try {
            // Missing result levels are not an error here, and an empty ErgoProperties is
            // returned. Once the inner result exists, however, both ergoId and active must be
            // present or a BackendException follows.
            if(jsonObject.has(RESULT)) {
                jsonObject = jsonObject.getJSONObject(RESULT);
                if (jsonObject.has(RESULT)) {
                    jsonObject = jsonObject.getJSONObject(RESULT);
                    ergoProperties.setErgoId(jsonObject.getString("ergoId"));
                    ergoProperties.setActive(jsonObject.getBoolean("active"));
                }
            }
        }
        catch(JSONException e) {
            LOGGER.error("Could not parse ergo JSON", e);
            throw new BackendException("Error while parsing ergo JSON", e);
        }
        return ergoProperties;
    }

    /**
     * Returns a list of all the stored phone numbers of the Alarm System
     * Prepares the params for the method call
     */
    List<String> getPhoneNumbers() throws BackendException {
        HashMap<String, Object> arguments = new HashMap<>();
        arguments.put(COMMAND, "getPhoneNumbers");

        JSONObject jsonObject = makeCall(arguments, false);

        List<String> phoneNumbers = new ArrayList<>();

        try {
            // Unlike the other getters, the outer result is read without a has check, so a reply
            // that lacks it throws and ends as a BackendException. A missing inner result or a
            // missing phoneNumberList yields an empty list.
            jsonObject = jsonObject.getJSONObject(RESULT);
            if (jsonObject.has(RESULT)) {
                jsonObject = jsonObject.getJSONObject(RESULT);
                if (jsonObject.has(PHONE_NUMBER_LIST)) {
                    JSONArray jsonArray = jsonObject.getJSONArray(PHONE_NUMBER_LIST);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        phoneNumbers.add(jsonArray.getString(i));
                    }
                }
            }
        }
        catch(JSONException e) {
            LOGGER.error("Could not parse JSON", e);
            throw new BackendException("Could not parse phone numbers JSON", e);
        }

        return phoneNumbers;
    }

    /**
     * Returns the pin properties of the user
     */
    PinProperties getPinProperties() throws BackendException {
        HashMap<String, Object> arguments = new HashMap<>();
        arguments.put(COMMAND, "getLockModePinProperties");

        JSONObject jsonObject = makeCall(arguments, false);

        PinProperties pinProperties = new PinProperties();
        try {
            // Uses the same nested layout as getErgoProperties: an absent result returns default
            // PinProperties, while an inner result that is present must carry both isPinSet and
            // active.
            if (jsonObject.has(RESULT)) {
                jsonObject = jsonObject.getJSONObject(RESULT);
                if (jsonObject.has(RESULT)) {
                    jsonObject = jsonObject.getJSONObject(RESULT);
                    pinProperties.setPinSet(jsonObject.getBoolean("isPinSet"));
                    pinProperties.setActive(jsonObject.getBoolean("active"));
                }
            }
        }
        catch(JSONException e) {
            // Rethrown without logging, unlike the other getters.
            throw new BackendException("Could not parse JSON", e);
        }
        return pinProperties;
    }

    /**
     * Assigns the selected devices to a certain profile
     * Prepares the params for the method call
     *
     * @param devices List of devices that should be assigned to a profile
     */
    void setFenreVex(Set<String> devices, String profile) throws BackendException {
        // The device set goes into the map as a Set and is encoded by makeCall; the reply is not
        // checked.
        HashMap<String, Object> arguments = new HashMap<>();
        arguments.put(COMMAND, "assignDevicesToProfile");
        arguments.put(PROFILE, profile);

        arguments.put("devices", devices);

        makeCall(arguments, false);
    }

    /**
     * Updates a property of the current alarm system
     * Prepares the params for the method call
     *
     * @param key name of the alarm property to be set
     * @param value value to set
     * @param profileUuid either the uuid of a profile or null for the set of all profiles
     */
    void setAlarmProperty(String key, Object value, String profileUuid) throws BackendException {
        // The caller's key and value are added after the command, so one call changes one
        // property.
        HashMap<String, Object> arguments = new HashMap<>();
        arguments.put(COMMAND, "setAlarmSystemProperties");
        arguments.put(key, value);

        if(profileUuid != null) {
            arguments.put("profile", profileUuid);
        }

        makeCall(arguments, false);
    }

    /**
     * Updates the properties of a certain profile
     * Prepares the params for the method call
     *
     * @param alarmWizard field containing all the necessary configuration properties
     */
    void setAlarmWizard(AlarmWizard alarmWizard) throws BackendException {
        // Builds one batch in a fixed order: the profile's property settings, then its device
        // assignment, then one addRoomToWarningArea request per warning room. The whole batch goes
        // out through a single makeCalls.
        List<Map<String, Object>> requests = new ArrayList<>();
        Map<String, Object> arguments ;

        arguments = new HashMap<>();
        arguments.put(COMMAND, "setAlarmSystemProperties");
        arguments.put("profile", alarmWizard.getProfileName());
        arguments.put("acousticDevicesForAlarm", alarmWizard.isAlarmSiren());
        arguments.put("soundDevicesForAlarm", alarmWizard.isAlarmSound());
        arguments.put("cameraDevicesForAlarm", alarmWizard.isAlarmCamera());
        arguments.put("lightDevicesForAlarm", alarmWizard.isAlarmLights());
        arguments.put("cameraDevicesForWarning", alarmWizard.isWarningCamera());
        arguments.put("soundDevicesForWarning", alarmWizard.isWarningSound());
        arguments.put("lightDevicesForWarning", alarmWizard.isWarningLights());
        arguments.put("armedOffsetSeconds", alarmWizard.getActivationDelay());
        arguments.put("alarmOffsetSeconds", alarmWizard.getAnnounciatorsDelay());
        arguments.put("tamper", alarmWizard.isTamperDetection());
        requests.add(arguments);

        // A fresh map is made each time the variable is reused, so requests already in the list
        // are not changed.
        arguments = new HashMap<>();
        arguments.put(COMMAND, "assignDevicesToProfile");
        arguments.put(PROFILE, alarmWizard.getProfileName());
        arguments.put("devices", alarmWizard.getSelectedDeviceUuids());
        requests.add(arguments);

        // Rooms that are not flagged as warning produce no request, and unlike
        // addRoomsToCorrespondingZones no alarm-area requests are sent here.
        for (AlarmWizard.Room room : alarmWizard.getRooms()) {
            if (room.isWarning()) {
                arguments = new HashMap<>();
                arguments.put(COMMAND, "addRoomToWarningArea");
                arguments.put(PROFILE, alarmWizard.getProfileName());
                arguments.put(ROOM_ID, room.getUuid());
                requests.add(arguments);
            }
        }

        makeCalls(requests, false);
    }

    /**
     * Assigns the selected annunciator devices to a certain profile
     *
     * @param devices List of devices that should be assigned to a profile
     */
    void setPrinoTiaAnnunciators(Set<String> devices, String profile) throws BackendException {
        // Has the same shape as setFenreVex but sends the assignAnnunciatorsToProfile command.
        HashMap<String, Object> arguments = new HashMap<>();
        arguments.put(COMMAND, "assignAnnunciatorsToProfile");
        arguments.put(PROFILE, profile);

        arguments.put("devices", devices);

        makeCall(arguments, false);
    }

    /**
     * Sets the phoneNumbers for the Alarm System
     * Prepares the params for the method call
     *
     * @param phoneNumbers List of phone numbers to be stored in the Alarm System
     */
    void storePhoneNumbers(String[] phoneNumbers) throws BackendException {
        // The array is stored in the map as given; the reply is not checked, so only makeCall
        // errors surface.
        HashMap<String, Object> arguments = new HashMap<>();
        arguments.put(COMMAND, "storePhoneNumbers");
        arguments.put(PHONE_NUMBER_LIST, phoneNumbers);
        makeCall(arguments, false);
    }

    /**
     * Sends the pin to be stored to the backend.
     * Throws if the backend does not confirm the command
     *
     * @param pin The pin to be stored
     * @param iv  The initialization vector sent along with the pin
     */
    void storePin(String pin, String iv) throws BackendException {
        HashMap<String, Object> arguments = new HashMap<>();
        arguments.put(COMMAND, "setLockModePin");
        arguments.put("iv", iv);
        arguments.put("pin", pin);
        JSONObject jsonObject = makeCall(arguments, false);
        if(isCommandFailed(jsonObject)) {
            throw new BackendException("Error: The PIN was not stored!");
        }
    }

    boolean validatePhoneNumber(String phoneNumber, String countryPrefix) throws BackendException {
        HashMap<String, Object> arguments = new HashMap<>();
        arguments.put(COMMAND, "validatePhoneNumbers");

        // Sends only the bare number in a one-element array; the country prefix is used only to
        // find the matching entry in the reply.
        Object[] phoneNumbers = new Object[1];
        phoneNumbers[0] = phoneNumber;
        arguments.put(PHONE_NUMBER_LIST, phoneNumbers);

        JSONObject jsonObject = makeCall(arguments, false);
        try {
            if (jsonObject.has(RESULT)) {
                jsonObject = jsonObject.getJSONObject(RESULT);
                if (jsonObject.has(RESULT)) {
                    jsonObject = jsonObject.getJSONObject(RESULT);
                    // The reply is keyed by prefix and number joined as strings: prefix +49 and
                    // number 1701234 are looked up under +491701234.
                    if (jsonObject.has(countryPrefix + phoneNumber)) {
                        jsonObject = jsonObject.getJSONObject(countryPrefix + phoneNumber);
                        if (jsonObject.has("message")) {
                            String message = jsonObject.getString("message");
                            // A message counts as valid when it contains the Valid phone number
                            // text anywhere; any other message throws instead of returning false.
                            if (message == null || !message.contains(VALID_PHONE_NR)) {
                                throw new BackendException("Phone number is not valid!");
                            }
                            return true;
                        } else if (jsonObject.has("success")) {
                            if (jsonObject.getBoolean("success")) {
                                throw new BackendException("Error number validation gateway");
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            throw new BackendException("Could not parse JSON", e);
        }
        // Reached when a result level or the number's entry is missing, or when the entry has no
        // message and either no success flag or a false one.
        return false;
    }
}
