/*
 * Pairs an announciator type with an enabled flag. Equality and hash use only the type, so two
 * settings for the same type compare equal whatever their flag, and a set holds at most one
 * setting per type.
 */
package app.home.model;

import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;

public class AnnounciatorSetting {

    private AlarmSystemManager.AnnounciatorType announciatorType;
    private boolean enabled;

    public AnnounciatorSetting(AlarmSystemManager.AnnounciatorType type, boolean enabled) {
        this.announciatorType = type;
        this.enabled = enabled;
    }

    public AlarmSystemManager.AnnounciatorType getAnnounciatorType() {
        return announciatorType;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enable) {
        this.enabled = enable;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AnnounciatorSetting that = (AnnounciatorSetting) o;
        // The enabled flag is ignored here, so a copy toggled through setEnabled still equals the
        // original.
        return announciatorType == that.announciatorType;
    }

    @Override
    public int hashCode() {
        // A null type hashes to 0, matching equals, where two null types are equal by ==.
        return announciatorType != null ? announciatorType.hashCode() : 0;
    }
}
