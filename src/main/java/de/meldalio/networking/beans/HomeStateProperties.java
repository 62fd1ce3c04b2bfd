/*
 * Holds the settings for a home state: a list of Timespan activation windows, heating mode names
 * for present and away kept as raw strings, and an activated flag. Every value is set through
 * setters.
 */
package de.meldalio.networking.beans;

import java.util.List;

public class HomeStateProperties {

    /**
     * Null until setActivationTimes is called; the list is stored and returned by reference, so
     * the caller and this object share it.
     */
    private List<Timespan> activationTimes;
    private String heatingModePresent;
    private String heatingModeAway;
    private boolean activated;

    public List<Timespan> getActivationTimes() {
        return activationTimes;
    }

    public String getHeatingModeAway() {
        return heatingModeAway;
    }

    public String getHeatingModePresent() {
        return heatingModePresent;
    }

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    public void setActivationTimes(List<Timespan> activationTimes) {
        this.activationTimes = activationTimes;
    }

    public void setHeatingModeAway(String heatingModeAway) {
        this.heatingModeAway = heatingModeAway;
    }

    public void setHeatingModePresent(String heatingModePresent) {
        this.heatingModePresent = heatingModePresent;
    }

    @Override
    public String toString() {
        // Puts the two heating mode strings in quotes but not the list or the flag.
        return "HomeStateProperties{" +
                "activationTimes=" + activationTimes +
                ", heatingModePresent='" + heatingModePresent + '\'' +
                ", heatingModeAway='" + heatingModeAway + '\'' +
                ", activated=" + activated +
                '}';
    }

}
