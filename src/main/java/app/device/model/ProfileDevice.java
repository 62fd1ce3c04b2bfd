/*
 * Device variant describing a profile with a name, an owner, a creation time held as a long, and a
 * list of tags.
 */
package app.device.model;

import java.util.List;

public class ProfileDevice extends SmartDevice {

    private String profileName;
    private long createdAt;
    private List<String> tags;
    private String profileOwner;

    public String getProfileName() {
        return profileName;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    /**
     * Returns the list held by the field, so changes made through it change this device's tags; it
     * is null until setTags is called.
     */
    public List<String> getTags() {
        return tags;
    }

    public String getProfileOwner() {
        return profileOwner;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Keeps the given list reference itself; no copy is made here.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setProfileOwner(String profileOwner) {
        this.profileOwner = profileOwner;
    }
}
