/*
 * Manages heating profiles, their weekly triggers and room master temperature sensors through
 * backend commands. Single changes go through makeCall. getHeatingModes, getHeatingTriggers and
 * getRoomMasterTemperatureSensor batch their requests with makeCalls and match the i-th entry of
 * the reply's result array to the i-th request, so replies must come back in request order.
 * handleTriggerResponse flattens trigger maps into one HeatingTrigger per weekday, time and uid,
 * and roundTemperature rounds numeric temperatures up to half steps. Parse errors become
 * BackendException.
 */
package de.meldalio.networking;

import de.meldalio.networking.beans.HeatingProfile;
import de.meldalio.networking.beans.HeatingTrigger;
import de.meldalio.networking.exceptions.BackendException;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HeatingClient extends BaseClient {

    HeatingClient(final MobileClient theClient) {
        super(theClient);
    }

    private List<HeatingTrigger> handleTriggerResponse(final JSONObject theResponse, final String theProfileId)
            throws BackendException {
        // An error reply stops here, so its keys are never read as weekdays.
        if (hasError(theResponse)) {
            throw new BackendException(theResponse.toString());
        }

        List<HeatingTrigger> triggers = new ArrayList<>();

        // The reply nests weekday, then time, then uid, and each leaf becomes one trigger. For
        // example, {MONDAY:{"06:00":{uid1:"20.3"}}} gives the single trigger (profile, MONDAY,
        // 06:00, uid1, 20.5).
        Iterator<String> weekDayIterator = theResponse.keys();

        // Iterate weekdays
        while (weekDayIterator.hasNext()) {
            String weekDay = weekDayIterator.next();
            JSONObject weekday = theResponse.getJSONObject(weekDay);

            Iterator<String> timeIterator = weekday.keys();

            // Iterate times of each weekday
            while (timeIterator.hasNext()) {
                String time = timeIterator.next();
                JSONObject timeObj = weekday.getJSONObject(time);

                Iterator<String> devicesIterator = timeObj.keys();

                // Iterate uids of each time
                while (devicesIterator.hasNext()) {
                    String uid = devicesIterator.next();

                    String temperature = timeObj.getString(uid);
                    // Leaf values go through roundTemperature, so a string that is neither a mode
                    // keyword nor a number throws NumberFormatException, which is not caught here.
                    temperature = roundTemperature(temperature);

                    triggers.add(
                            new HeatingTrigger(theProfileId, weekDay, time, uid, temperature));
                }
            }
        }

        return triggers;
    }

    private String roundTemperature(String temperature) {
        // The four mode keywords pass through unchanged; anything else must parse as a float.
        if (temperature.equals("ON") || temperature.equals("OFF") ||
                temperature.equals("ECO") || temperature.equals("COMFORT")) {
            return temperature;
        }

        // Round every temperature to the closest half value step upwards, e.g.
        //   1.3 -> 1.5
        //   2.0 -> 2.0
        //   7.83 -> 8.0
        // etc.
        float halfValue = (float) Math.ceil(Float.parseFloat(temperature) * 2) / 2;

        // Locale.US forces a dot as the decimal separator, and #0.0 always prints one decimal, so
        // 8 prints as 8.0. Because the value is already a multiple of 0.5, HALF_EVEN has nothing
        // to round. Rounding up means toward positive infinity, so -1.3 gives -1.0.
        DecimalFormat df = new DecimalFormat("#0.0", new DecimalFormatSymbols(Locale.US));
        df.setRoundingMode(RoundingMode.HALF_EVEN);

        return df.format(halfValue);
    }

    void changeProfileName(final String theProfileId, final String theProfileName) throws BackendException {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("command", "changeNameOfHeatingMode");
        // Profiles are addressed by their profile id under the heatingMode key, as in the other
        // profile commands.
        parameters.put("heatingMode", theProfileId);
        parameters.put("heatingModeName", theProfileName);
        makeCall(parameters, false);
    }

    void deleteHeatingProfile(final String theProfileId) throws BackendException {

        Map<String, Object> parameters = new HashMap<>();
        parameters.put("command", "deleteHeatingMode");
        parameters.put("heatingMode", theProfileId);
        makeCall(parameters, false);
    }

    /**
     * @return the heating modes, with the currently active one marked as active
     */
    List<HeatingProfile> getHeatingModes() throws BackendException {
        // Two commands go in one batch: index 0 asks for the active mode and index 1 for the list
        // of modes.
        List<Map<String, Object>> requestList = new ArrayList<>();
        Map<String, Object> requestPropertyMap = new HashMap<>();
        Map<String, Object> requestHeatingModesMap = new HashMap<>();

        requestPropertyMap.put("command", "getHeatingMode");
        requestHeatingModesMap.put("command", "getHeatingModes");

        requestList.add(requestPropertyMap);
        requestList.add(requestHeatingModesMap);

        // i starts as the index of the first reply entry and is reused as the loop counter below.
        int i = 0;

        JSONObject json = makeCalls(requestList, false);
        String activeProfileId = null;

        List<HeatingProfile> heatingModeList = new ArrayList<>();
        try {
            if (json.has("result")) {
                JSONArray jsonArray = json.getJSONArray("result");
                // A result array of any length other than two returns an empty list without an
                // error.
                if (jsonArray != null && jsonArray.length() == 2) {
                    // Property result
                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                    if (jsonObj.has("result")) {
                        JSONObject resObj = jsonObj.getJSONObject("result");
                        if (resObj.has("heatingMode")) {
                            activeProfileId = resObj.getString("heatingMode");
                        }
                    }

                    // Heating mode list result
                    jsonObj = jsonArray.getJSONObject(1);
                    // Unlike the first entry, a missing result here throws JSONException, which is
                    // wrapped below.
                    JSONObject resObj = jsonObj.getJSONObject("result");
                    if (resObj.has("heatingModes")) {
                        JSONArray heatingModeListJsonArray = resObj.getJSONArray("heatingModes");
                        if (heatingModeListJsonArray != null) {
                            for (i = 0; i < heatingModeListJsonArray.length(); i++) {
                                HeatingProfile item = new HeatingProfile();
                                JSONObject heatingModeObject = heatingModeListJsonArray.getJSONObject(i);
                                if (heatingModeObject.has("key")) {
                                    item.setProfileId(heatingModeObject.getString("key"));
                                    // Only the profile whose key equals the active id is marked.
                                    // If none matches, or the first reply had no heatingMode, no
                                    // profile is active.
                                    if (activeProfileId != null && activeProfileId.equals(item.getProfileId())) {
                                        item.setActive(true);
                                    }
                                }
                                if (heatingModeObject.has("name")) {
                                    item.setName(heatingModeObject.getString("name"));
                                }

                                // An absent lastExecutionTime leaves the bean's own default in
                                // place.
                                if (heatingModeObject.has("lastExecutionTime")) {
                                    item.setLastExecutionTime(heatingModeObject.getLong("lastExecutionTime"));
                                }

                                heatingModeList.add(item);
                            }
                        }
                    }
                }
            }

            return heatingModeList;
        } catch (JSONException e) {
            throw new BackendException("Could not parse JSON while getting heating modes", e);
        }
    }

    /**
     * Get the triggers for the specified heating modes.
     */
    List<HeatingTrigger> getHeatingTriggers(final List<HeatingProfile> theModes) throws BackendException {

        List<Map<String, Object>> requestList = new ArrayList<>();
        // One getHeatingTriggers request is built per mode, in theModes order, so reply index i
        // belongs to theModes.get(i).
        for (HeatingProfile mode : theModes) {
            Map<String, Object> requestHeatingTriggers = new HashMap<>();
            requestHeatingTriggers.put("command", "getHeatingTriggers");
            requestHeatingTriggers.put("heatingMode", mode.getProfileId());

            requestList.add(requestHeatingTriggers);
        }

        // An empty mode list sends nothing and returns an immutable empty list.
        if (!requestList.isEmpty()) {
            JSONObject json = makeCalls(requestList, false);
            List<HeatingTrigger> heatingTriggers = new ArrayList<>();

            try {
                if (json.has("result")) {
                    JSONArray jsonArray = json.getJSONArray("result");

                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            if (jsonObject.has("result")) {

                                // Only handle results that are trigger maps
                                if (jsonObject.get("result") instanceof JSONObject) {
                                    heatingTriggers.addAll(
                                            handleTriggerResponse(
                                                    jsonObject.getJSONObject("result"),
                                                    theModes.get(i).getProfileId()));
                                }
                            }
                        }
                    }
                }

                return heatingTriggers;
            } catch (JSONException e) {
                throw new BackendException("Could not parse JSON while getting heating triggers", e);
            }
        } else {
            return Collections.emptyList();
        }
    }

    Map<String, String> getRoomMasterTemperatureSensor(final List<String> theRooms) throws BackendException {

        List<Map<String, Object>> requestList = new ArrayList<>();
        // One request per room, in list order, so reply index i is paired with theRooms.get(i)
        // below.
        for (String room : theRooms) {
            Map<String, Object> request = new HashMap<>();
            request.put("command", "getRoomMasterTemperatureSensor");
            request.put("room", room);

            requestList.add(request);
        }

        if (!requestList.isEmpty()) {
            JSONObject json = makeCalls(requestList, false);
            Map<String, String> roomTempSensors = new HashMap<>();

            try {
                if (json.has("result")) {
                    JSONArray jsonArray = json.getJSONArray("result");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);

                        if (obj.has("result")) {
                            obj = obj.getJSONObject("result");

                            // A room whose result lacks a string uid is still recorded, with null.
                            // A room whose entry has no result at all is left out of the map.
                            if (obj.has("uid") && obj.get("uid") instanceof String) {
                                roomTempSensors.put(theRooms.get(i), (String) obj.get("uid"));
                            } else {
                                roomTempSensors.put(theRooms.get(i), null);
                            }
                        }
                    }
                }

                return roomTempSensors;
            } catch (JSONException e) {
                throw new BackendException("Could not parse JSON while getting room temp", e);
            }
        } else {
            // With no rooms, no request is sent and an immutable empty map is returned.
            return Collections.emptyMap();
        }


    }

    void removeRoomMasterTemperatureSensor(final String theRoom) throws BackendException {

        Map<String, Object> parameters = new HashMap<>();
        parameters.put("command", "removeRoomMasterTemperatureSensor");
        parameters.put("room", theRoom);
        makeCall(parameters, false);
    }

    void setHeatingMode(final String theId) throws BackendException {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("command", "setHeatingMode");
        // The id goes under heatingMode, the same key getHeatingModes reads the active profile id
        // from.
        parameters.put("heatingMode", theId);
        makeCall(parameters, false);
    }

    void setRoomMasterTemperatureSensor(final String theRoom, final String theUid) throws BackendException {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("command", "setRoomMasterTemperatureSensor");
        parameters.put("room", theRoom);
        parameters.put("uid", theUid);
        makeCall(parameters, false);
    }

    void setThermalMode(final String theMode, final List<String> theUidList) throws BackendException {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("command", "setThermalMode");
        parameters.put("thermalMode", theMode);
        // The uid list is sent as given under uids.
        parameters.put("uids", theUidList);

        makeCall(parameters, false);
    }

    /**
     * @param theHeatingName     name of the profile
     * @param theHeatingTriggers the trigger values for different devices
     * @return the ID of the successfully created profile
     */
    String submitCreatedProfile(final String theHeatingName, final Map<String, Object> theHeatingTriggers)
            throws BackendException {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("command", "createNewHeatingMode");
        parameters.put("heatingModeName", theHeatingName);
        parameters.put("heatingTriggers", theHeatingTriggers);

        JSONObject json = makeCall(parameters, false);

        try {
            if (json.has("result")) {
                JSONObject resObj = json.getJSONObject("result");
                if (resObj.has("result")) {
                    JSONObject obj = resObj.getJSONObject("result");
                    if (obj.has("key")) {
                        return obj.getString("key");
                    }
                }
            }
            // A reply without result.result.key yields an empty string, not null.
            return "";
        } catch (JSONException e) {
            throw new BackendException("Could not parse JSON while creating profile", e);
        }
    }

    void submitTriggers(final String theHeatingMode, final Map<String, Object> theHeatingTriggers)
            throws BackendException {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("command", "setHeatingTriggers");
        parameters.put("heatingMode", theHeatingMode);
        // Sends the trigger map for an existing mode. Unlike submitCreatedProfile, this method
        // does not read the reply.
        parameters.put("heatingTriggers", theHeatingTriggers);

        makeCall(parameters, false);
    }

}
