package de.meldalio.networking.beans;

/**
 * A heating mode as the gateway lists it: its key, name, whether it is the active mode and when it
 * last ran.
 */
public class HeatingProfile {

    private String profileId;
    private String name;
    private boolean active;
    private long lastExecutionTime;

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public long getLastExecutionTime() {
        return lastExecutionTime;
    }

    public void setLastExecutionTime(long lastExecutionTime) {
        this.lastExecutionTime = lastExecutionTime;
    }
}
