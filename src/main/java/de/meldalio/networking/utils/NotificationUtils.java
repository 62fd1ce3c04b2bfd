/*
 * Turns incoming JSON messages into Notification beans, one static factory per kind of message.
 * The factories differ in which keys they require: plain getString and getLong calls throw
 * JSONException when a key is missing, while the has-checks and getJsonString leave a field unset
 * or null. saveErgoContractNotification builds on saveDefaultNotification, and
 * saveDeviceNotification maps the whole message through Gson into NotificationJson instead of
 * reading keys one by one.
 */
package de.meldalio.networking.utils;

import com.google.gson.Gson;

import de.meldalio.networking.beans.Notification;
import de.meldalio.networking.json.NotificationJson;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationUtils {
    private static final String DATE = "date";
    private static final String DELAY = "delay";
    private static final String DESCRIPTION = "description";
    private static final String DEVICE_NAME = "deviceName";
    private static final String DEVICE_TYPE = "deviceType";
    private static final String ID = "id";
    private static final String LINK = "link";
    private static final String REASON = "reason";
    private static final String ROOM_ID = "roomId";
    private static final String ROOM_NAME = "roomName";
    private static final String TEXT = "text";
    private static final String TITLE = "title";
    private static final String TYPE = "type";

    /**
     * Reads an optional key: returns null when the key is absent, where getString alone would
     * throw.
     */
    private static String getJsonString(JSONObject jSONObject, String str) throws JSONException {
        if (jSONObject.has(str)) {
            return jSONObject.getString(str);
        }
        return null;
    }

    /**
     * Only the exact, case-sensitive string "alarm_active" matches; calling equals on the literal
     * makes a null argument give false rather than throw.
     */
    public static boolean isIgnoredMessageType(String str) {
        return "alarm_active".equals(str);
    }

    /**
     * id, type, uid, deviceType and date are required here; deviceName, roomName, roomId and
     * reason may be missing and are then stored as null. The device id comes from "uid", whereas
     * saveTestAlarmNotification reads "uuid".
     */
    public static Notification saveAlarmSystemNotification(JSONObject jSONObject) throws JSONException {
        Notification notification = new Notification();
        notification.setMessageId(jSONObject.getString("id"));
        notification.setType(jSONObject.getString("type"));
        notification.setDeviceId(jSONObject.getString("uid"));
        notification.setDeviceType(jSONObject.getString("deviceType"));
        notification.setDate(jSONObject.getLong("date"));
        notification.setDeviceName(getJsonString(jSONObject, "deviceName"));
        notification.setRoomName(getJsonString(jSONObject, "roomName"));
        notification.setRoomId(getJsonString(jSONObject, "roomId"));
        notification.setReason(getJsonString(jSONObject, "reason"));
        return notification;
    }

    /**
     * Besides id, date and type, this requires "title" and "description"; the description fills
     * only the short description.
     */
    public static Notification saveAllianzNotification(JSONObject jSONObject) throws JSONException {
        Notification notification = new Notification();
        String string = jSONObject.getString("id");
        notification.setDate(jSONObject.getLong("date"));
        notification.setType(jSONObject.getString("type"));
        notification.setRead(false);
        notification.setMessageId(string);
        notification.setTitle(jSONObject.getString("title"));
        notification.setShortDescription(jSONObject.getString(DESCRIPTION));
        return notification;
    }

    /**
     * The smallest form: only date, type and id, all required, with read set to false.
     */
    public static Notification saveDefaultNotification(JSONObject jSONObject) throws JSONException {
        Notification notification = new Notification();
        notification.setDate(jSONObject.getLong("date"));
        notification.setType(jSONObject.getString("type"));
        notification.setRead(false);
        notification.setMessageId(jSONObject.getString("id"));
        return notification;
    }

    public static Notification saveDeviceNotification(JSONObject jSONObject) {
        Notification notification = new Notification();
        // Gson maps the JSON onto NotificationJson field by field, so unknown keys are ignored and
        // absent ones stay at their defaults instead of throwing.
        NotificationJson notificationJson = new Gson().fromJson(jSONObject.toString(), NotificationJson.class);
        notification.setDate(notificationJson.getDate());
        notification.setDeviceId(notificationJson.getUuid());
        notification.setDeviceName(notificationJson.getDeviceName());
        notification.setRoomId(notificationJson.getRoomId());
        notification.setRoomName(notificationJson.getRoomName());
        notification.setState(notificationJson.getState());
        // Boolean.parseBoolean gives true only for "true" in any letter case; null or any other
        // text gives false. The false-alarm flag below works the same way.
        notification.setAllianz(Boolean.parseBoolean(notificationJson.getAllianz()));
        notification.setType(notificationJson.getType());
        notification.setMessageId(notificationJson.getId());
        notification.setFalseAlarm(Boolean.parseBoolean(notificationJson.getFalseAlarm()));
        notification.setBridgeName(notificationJson.getBridgeName());
        notification.setBridgeUid(notificationJson.getBridgeUid());
        return notification;
    }

    public static Notification saveErgoContractNotification(JSONObject jSONObject) {
        Notification saveDefaultNotification = saveDefaultNotification(jSONObject);
        // expirationDate is required and becomes the message extra on top of the default fields.
        saveDefaultNotification.setMessageExtra(jSONObject.getString("expirationDate"));
        return saveDefaultNotification;
    }

    public static Notification saveSmsNotification(JSONObject jSONObject) throws JSONException {
        Notification notification = new Notification();
        notification.setMessageId(jSONObject.getString("id"));
        notification.setType(jSONObject.getString("type"));
        // The date is the local time of parsing, not a value from the message, so parsing the same
        // message twice gives two different dates.
        notification.setDate(System.currentTimeMillis());
        // phoneNumber is optional; without it the message extra stays unset.
        if (jSONObject.has("phoneNumber")) {
            notification.setMessageExtra(jSONObject.getString("phoneNumber"));
        }
        return notification;
    }

    public static Notification saveTestAlarmNotification(JSONObject jSONObject) throws JSONException {
        Notification notification = new Notification();
        notification.setMessageId(jSONObject.getString("id"));
        notification.setType(jSONObject.getString("type"));
        notification.setDeviceId(jSONObject.getString("uuid"));
        notification.setDeviceType(jSONObject.getString("deviceType"));
        notification.setDate(jSONObject.getLong("date"));
        // Unlike saveAlarmSystemNotification, roomName and deviceName are required here, and a
        // missing one throws JSONException.
        notification.setRoomName(jSONObject.getString("roomName"));
        notification.setDeviceName(jSONObject.getString("deviceName"));
        return notification;
    }

    public static Notification saveWeatherNotification(JSONObject jSONObject) throws JSONException {
        Notification notification = new Notification();
        String string = jSONObject.getString("id");
        notification.setDate(jSONObject.getLong("date"));
        notification.setType(jSONObject.getString("type"));
        notification.setRead(false);
        notification.setMessageId(string);
        // Title and both descriptions come from the nested "state" object, which must exist and
        // hold shortText, longText and title.
        JSONObject jSONObject2 = jSONObject.getJSONObject("state");
        notification.setShortDescription(jSONObject2.getString("shortText"));
        notification.setLongDescription(jSONObject2.getString("longText"));
        notification.setTitle(jSONObject2.getString("title"));
        return notification;
    }

    public static Notification saveWeatherNotificationWithLink(JSONObject jSONObject) throws JSONException {
        Notification notification = new Notification();
        String string = jSONObject.getString("id");
        notification.setDate(jSONObject.getLong("date"));
        notification.setType(jSONObject.getString("type"));
        notification.setRead(false);
        notification.setMessageId(string);
        if (jSONObject.has(TITLE)) {
            notification.setTitle(jSONObject.getString(TITLE));
        }
        // The same "text" value fills both the long and the short description; title and text are
        // optional, but "link" below is required and becomes the message extra.
        if (jSONObject.has(TEXT)) {
            notification.setLongDescription(jSONObject.getString(TEXT));
            notification.setShortDescription(jSONObject.getString(TEXT));
        }
        notification.setMessageExtra(jSONObject.getString("link"));
        return notification;
    }
}
