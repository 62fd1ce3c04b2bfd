package de.meldalio.networking.beans;

/**
 * One action of a scheduled situation: the device uid, the action type and its value.
 */
public class SituationAction {

    private String uid;
    private String type;
    private String value;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
