/*
 * Translates device actions into backend commands. Each method fills a parameter map with a
 * "command" name and its arguments and sends it through the inherited makeCall, with false as the
 * second argument in every call. The setters ignore the reply, so a failure reaches the caller
 * only as a BackendException from makeCall. The three readers (sensors, bulb properties and player
 * properties) unwrap the reply from a nested result.result object. Bulb parsing goes through
 * saveHueDeviceProperties, which maps the per-uid JSON with Gson into a BulbDeviceJson and copies
 * hue, saturation and brightness into a Device.
 */
package de.meldalio.networking;

import com.google.gson.Gson;

import de.meldalio.networking.beans.Device;
import de.meldalio.networking.beans.PlayerProperties;
import de.meldalio.networking.beans.RoomOrder;
import de.meldalio.networking.exceptions.BackendException;
import de.meldalio.networking.json.BulbDeviceJson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DeviceClient extends BaseClient {

    /**
     * Sent by setSyladexGroup together with the group uid and the player id array.
     */
    private static final String CREATE_SYLADEX_PLAYER_GROUP = "createPlayerGroup";
    /**
     * getHeatingSensors and setHeatingSensors use this pair of commands, so the set they read and
     * write is the one the backend keeps under these command names.
     */
    private static final String GET_VENTILATION_SENSORS = "getVentilationSensors";
    private static final String SET_VENTILATION_SENSORS = "setVentilationSensors";

    DeviceClient(final MobileClient theClient) {
        super(theClient);
    }

    /**
     * Reads the properties of a HUE light out of the JSON response manually
     * and returns them in a default device object.
     *
     * @return saved device
     */
    private Device saveHueDeviceProperties(final String theUid, final JSONObject theJsonResponse)
            throws JSONException {

        // Returned even when a level of the nesting or the uid key is missing, so callers get a
        // Device with its properties unset rather than null.
        Device device = new Device();
        if (theJsonResponse.has("result")) {
            JSONObject result = theJsonResponse.getJSONObject("result");
            if (result.has("result")) {
                JSONObject response = result.getJSONObject("result");

                if (response.has(theUid)) {
                    // The per-uid object is turned back into a string and parsed by Gson, so
                    // fields in it that BulbDeviceJson does not declare are dropped.
                    BulbDeviceJson jsonPojo = new Gson().fromJson(response.getJSONObject(theUid).toString(),
                            BulbDeviceJson.class);

                    device.setHue(jsonPojo.getHue());
                    device.setSaturation(jsonPojo.getSaturation());
                    device.setBrightness(jsonPojo.getBrightness());
                }
            }
        }
        return device;
    }

    Set<String> getHeatingSensors() throws BackendException {

        Set<String> sensors = new HashSet<>();

        Map<String, Object> parameters = new HashMap<>();
        parameters.put("command", GET_VENTILATION_SENSORS);

        // The reply is expected as {result:{result:{devices:[...]}}}. A missing level makes
        // org.json's getJSONObject throw JSONException, which this method does not catch and which
        // passes unchecked to the caller.
        JSONObject json = makeCall(parameters, false).getJSONObject("result");

        if (json != null) {
            JSONObject result = json.getJSONObject("result");

            if (result != null) {
                JSONArray devices = result.getJSONArray("devices");
                for (int i = 0; i < devices.length(); i++) {
                    // Each array entry is cast to String, so a non-string entry ends in
                    // ClassCastException. The HashSet collapses duplicate uids into one.
                    sensors.add((String) devices.get(i));
                }
            }
        }

        return sensors;

    }

    Device getHueDeviceProperties(final String theUid) throws BackendException {
        Map<String, Object> parameters = new HashMap<>();
        // The single uid is wrapped in a one-element array because the request carries uids as a
        // list.
        parameters.put("uids", new Object[]{theUid});
        parameters.put("command", "getBulbProperties");

        JSONObject json = makeCall(parameters, false);

        try {
            return saveHueDeviceProperties(theUid, json);
        } catch (JSONException e) {
            // The whole reply goes into the message, so the unparsable JSON can be seen where the
            // exception is handled.
            throw new BackendException("JSON has error: " + json, e);
        }
    }


    List<PlayerProperties> getPlayerProperties(final String[] theUids) throws BackendException {
        List<PlayerProperties> properties = new ArrayList<>();

        JSONObject json;
        try {
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("command", "getPlayerProperties");
            // The caller's array is sent as given and is walked again below to read the reply.
            parameters.put("uids", theUids);

            json = makeCall(parameters, false).getJSONObject("result");
            if (json != null) {

                JSONObject result = json.getJSONObject("result");
                if (result != null) {
                    // The loop walks the requested uids, not the reply's keys. The list therefore
                    // follows theUids order, skips uids without an entry, and holds a uid twice if
                    // it was requested twice.
                    for (String uid : theUids) {
                        if (result.has(uid)) {
                            JSONObject jsonDevice = result.getJSONObject(uid);
                            if (jsonDevice != null) {
                                PlayerProperties properties1 = new PlayerProperties();
                                if (jsonDevice.has("currentartwork")) {
                                    properties1.setCurrentArtwork(jsonDevice.getString("currentartwork"));
                                }

                                // optString falls back to an empty string when a key is missing,
                                // so a missing artist, title or station id becomes "" rather than
                                // null.
                                String currentArtist = jsonDevice.optString("currentartist");
                                String currentTitle = jsonDevice.optString("currenttitle");
                                String tunedInStationId = jsonDevice.optString("tuneinstationid");
                                // The literal text NULL from the backend is mapped to a real null;
                                // an absent key still leaves the empty string.
                                if ("NULL".equals(tunedInStationId)) {
                                    tunedInStationId = null;
                                }
                                properties1.setCurrentArtist(currentArtist);
                                properties1.setCurrentTitle(currentTitle);
                                properties1.setTuneInStationId(tunedInStationId);
                                // The requested uid is stored on the bean, not any id taken from
                                // the payload.
                                properties1.setUuid(uid);

                                properties.add(properties1);
                            }
                        }
                    }
                }
            }

            return properties;
        } catch (JSONException e) {
            throw new BackendException(e.getMessage(), e);
        }
    }


    void setDimmerCommand(final String theUid, final int theValue) throws BackendException {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("uids", new Object[]{theUid});
        // The level is sent as a number with no range check, so theValue reaches the backend
        // unchanged.
        parameters.put("level", theValue);
        parameters.put("command", "setSwitchLevel");


        makeCall(parameters, false);
    }

    /**
     * Sets the ventilation sensors list.
     *
     * @param sensorList sensor list
     */
    void setHeatingSensors(final String[] sensorList) throws BackendException {
        Map<String, Object> parameters = new HashMap<>();
        // The whole sensor array goes out in one call under devices, and the reply is not read.
        parameters.put("devices", sensorList);
        parameters.put("command", SET_VENTILATION_SENSORS);

        makeCall(parameters, false);
    }

    void setHomeState(final String theHomeState) throws BackendException {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("command", "setHomeState");
        parameters.put("homeState", theHomeState);

        makeCall(parameters, false);
    }

    void setHueCommand(final String theUid, final String theHue, final String theSaturation,
                       final String brightness, final boolean theUseDeviceValue) throws BackendException {

        Map<String, Object> parameters = new HashMap<>();

        // Two request shapes are possible. setDeviceValue packs the three values into one
        // comma-separated value (hue "120", saturation "80" and brightness "50" give "120,80,50"),
        // while setBulbValue sends them as separate fields for a uid list.
        if (theUseDeviceValue) {
            parameters.put("command", "setDeviceValue");
            parameters.put("uid", theUid);
            parameters.put("value", String.format("%s,%s,%s", theHue, theSaturation, brightness));
        } else {
            parameters.put("uids", new Object[]{theUid});
            parameters.put("command", "setBulbValue");
            parameters.put("hue", theHue);
            parameters.put("saturation", theSaturation);
            parameters.put("brightness", brightness);
        }

        makeCall(parameters, false);
    }


    void setJunkersHotWaterState(final String theUid, final int theState) throws BackendException {
        Map<String, Object> parameters = new HashMap<>();

        parameters.put("command", "setDeviceValue");
        // Only 1 means ON; every other int, including 0 and 2, sends OFF.
        parameters.put("value", theState == 1 ? "ON" : "OFF");
        parameters.put("uid", theUid);

        makeCall(parameters, false);
    }

    void setLightOnOffCommand(final String theUid, final boolean theValue) throws BackendException {

        Map<String, Object> parameters = new HashMap<>();
        parameters.put("uid", theUid);
        // The boolean is sent as the text ON or OFF through the same setDeviceValue command that
        // the hot-water and tunable-white setters use.
        parameters.put("value", theValue ? "ON" : "OFF");
        parameters.put("command", "setDeviceValue");

        makeCall(parameters, false);
    }


    void setPlugState(final String theUid, final int theState) throws BackendException {
        Map<String, Object> parameters = new HashMap<>();

        // Only 1 switches on; any other state switches off. The command name itself carries the
        // state, so no value field is sent.
        parameters.put("command", theState == 1 ? "turnSwitchOn" : "turnSwitchOff");
        parameters.put("uids", new String[]{theUid});

        makeCall(parameters, false);
    }

    void setRoomOrder(RoomOrder order) throws BackendException {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("room", order.getRoomId());
        // The whole RoomOrder is serialized by Gson into a JSON string and placed in one
        // parameter, next to its room id as a separate field.
        parameters.put("deviceOrderForRoom", new Gson().toJson(order));
        parameters.put("command", "setDeviceOrderForRoom");

        makeCall(parameters, false);
    }


    void setShutterCommand(final String theUid, final int theShutterLevel) throws BackendException {
        Map<String, Object> parameters = new HashMap<>();
        // The shutter level passes through unchecked, like the dimmer level.
        parameters.put("level", theShutterLevel);
        parameters.put("uids", new Object[]{theUid});
        parameters.put("command", "setBlindsLevel");


        makeCall(parameters, false);
    }


    void setSyladexControlPlayer(final String theUid, final String theActionId) throws BackendException {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("command", "controlPlayer");
        parameters.put("uids", new Object[]{theUid});
        // theActionId is passed through as the control value without checking it against any list.
        parameters.put("control", theActionId);

        makeCall(parameters, false);
    }

    void setSyladexGroup(final String theUuid, final String[] thePlayerIds) throws BackendException {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("command", CREATE_SYLADEX_PLAYER_GROUP);
        parameters.put("uid", theUuid);
        // The player id array is sent as given under playerIds, with theUuid under uid.
        parameters.put("playerIds", thePlayerIds);

        makeCall(parameters, false);
    }

    void setSyladexPlaylist(final String theUid, final String theActionId, final String thePlaylistId)
            throws BackendException {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("command", "controlPlayer");
        parameters.put("uids", new Object[]{theUid});
        parameters.put("control", theActionId);
        // The key for the id depends on the action: SELECT_FAVOURITE sends it as favourite, and
        // every other action sends it as playlist.
        parameters.put("SELECT_FAVOURITE".equals(theActionId) ? "favourite" : "playlist", thePlaylistId);

        makeCall(parameters, false);
    }

    void setSyladexVolume(final String theUid, final String theVolume) throws BackendException {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("command", "setVolume");
        parameters.put("uids", new Object[]{theUid});
        // The volume is a string and is sent without a range check.
        parameters.put("volume", theVolume);

        makeCall(parameters, false);
    }


    void setTunableWhiteValuesCommand(final String theUid, final String theColorTemp,
                                      final String theBrightness) throws BackendException {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("uid", theUid);
        parameters.put("command", "setDeviceValue");
        // Colour temperature and brightness join into one value, so "2700" and "80" give
        // "2700,80". A null argument becomes the text null through string concatenation.
        parameters.put("value", theColorTemp + "," + theBrightness);

        makeCall(parameters, false);
    }

}
