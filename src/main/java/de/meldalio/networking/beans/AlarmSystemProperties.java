/*
 * Carries the alarm system's overall settings and status: activation flags, home state and state
 * strings, push flags for alarm and warning, a volume and a list of AlarmProfile entries. Every
 * field is read and written through plain accessors with no checks.
 */
package de.meldalio.networking.beans;

import java.util.List;

public class AlarmSystemProperties {
    /**
     * The Boolean fields are null until set, so unboxing an unset one into a boolean throws
     * NullPointerException.
     */
    private Boolean activated;
    private Boolean active;
    private String homeState;
    /**
     * setProfiles keeps the caller's list object, so changes made to it later are seen through
     * getProfiles.
     */
    private List<AlarmProfile> profiles;
    private Boolean pushForAlarm;
    private Boolean pushForWarning;
    private String state;
    /**
     * Primitive int that reads 0 until set; no range is enforced, so any int is accepted.
     */
    private int volume;
    private Boolean waitingForAlarm;

    public Boolean getActivated() {
        return activated;
    }

    public Boolean getActive() {
        return active;
    }

    public String getHomeState() {
        return homeState;
    }

    public List<AlarmProfile> getProfiles() {
        return profiles;
    }

    public Boolean getPushForAlarm() {
        return pushForAlarm;
    }

    public Boolean getPushForWarning() {
        return pushForWarning;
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

    public void setActivated(Boolean activated) {
        this.activated = activated;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setHomeState(String homeState) {
        this.homeState = homeState;
    }

    public void setProfiles(List<AlarmProfile> profiles) {
        this.profiles = profiles;
    }

    public void setPushForAlarm(Boolean pushForAlarm) {
        this.pushForAlarm = pushForAlarm;
    }

    public void setPushForWarning(Boolean pushForWarning) {
        this.pushForWarning = pushForWarning;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setWaitingForAlarm(Boolean waitingForAlarm) {
        this.waitingForAlarm = waitingForAlarm;
    }
}
