/*
 * Gson bean for alarm system properties: activation flags, state strings, volume and the list of
 * AlarmProfileJson profiles, each read under its field name.
 */
package de.meldalio.networking.json;

import java.util.List;

public class AlarmSysPropertiesJson {

    private Boolean activated;
    private Boolean active;
    private String  state;
    private String  homeState;
    private Boolean pushForAlarm;
    /**
     * Primitive, so a missing volume key reads as 0; the Boolean fields instead stay null.
     */
    private int     volume;
    private Boolean waitingForAlarm;
    private List<AlarmProfileJson> profiles;

    public AlarmSysPropertiesJson() {
        /* Empty constructor to support GSON deserialization */
    }

    /* Accessors */

    public Boolean getActivated() {
        return activated;
    }

    public Boolean getActive() {
        return active;
    }

    public String getHomeState() {
        return homeState;
    }

    public List<AlarmProfileJson> getProfiles() {
        return profiles;
    }

    public Boolean getPushForAlarm() {
        return pushForAlarm;
    }

    public String getState() {
        return state;
    }

    public int getVolume() {
        return volume;
    }

    public Boolean getWaitingForAlarm() {
        return waitingForAlarm;
    }
}
