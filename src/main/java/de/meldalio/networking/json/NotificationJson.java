/*
 * Holds one notification as Gson fills it from the gateway's JSON. With no @SerializedName, each
 * JSON key must equal a field name exactly. Without setters the values stay as parsed.
 */
package de.meldalio.networking.json;

/**
 * A device notification as the gateway sends it (read by Gson). allianz and falseAlarm arrive as
 * text.
 */
public class NotificationJson {

    private String id;
    /**
     * A JSON number; when the key is missing, the date stays 0.
     */
    private long date;
    private String uuid;
    private String deviceName;
    private String roomId;
    private String roomName;
    private String state;
    private String allianz;
    private String type;
    private String falseAlarm;
    private String bridgeName;
    private String bridgeUID; // the reconnect payload's key (NetworkingConstants.NOTIFICATION_OAUTH_BRIDGE_UID)

    public String getId() {
        return id;
    }

    public long getDate() {
        return date;
    }

    public String getUuid() {
        return uuid;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getState() {
        return state;
    }

    public String getAllianz() {
        return allianz;
    }

    public String getType() {
        return type;
    }

    public String getFalseAlarm() {
        return falseAlarm;
    }

    public String getBridgeName() {
        return bridgeName;
    }

    /**
     * The getter spells the id Uid, but the JSON key stays bridgeUID, the field's name.
     */
    public String getBridgeUid() {
        return bridgeUID;
    }
}
