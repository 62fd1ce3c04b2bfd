package de.meldalio.networking.json;

/**
 * One action of a scheduled situation (read by Gson): the device uid, the action type and its
 * value, all as received.
 */
public class SituationActionsJson {

    private String uid;
    private String type;
    private String value;

    public String getUid() {
        return uid;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
