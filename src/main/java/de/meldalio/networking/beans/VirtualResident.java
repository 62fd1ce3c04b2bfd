/*
 * Holds a virtual resident setup: configured and state values as strings, the ids of lights,
 * players, plugs and shutters as arrays, and the scheduled actions that belong to it. Getters
 * return and setters store the very same array and list references, so changes a caller makes
 * afterwards show through this object. Nothing is validated or copied, and every field stays null
 * until its setter runs.
 */
package de.meldalio.networking.beans;

import java.util.List;

public class VirtualResident {
    /**
     * configured and state are kept as free strings; no allowed values are checked here.
     */
    private String                    configured;

    /**
     * Each id array may be null rather than empty, so callers should check before iterating.
     */
    private String[]                  lightIds;

    private String[]                  playerIds;

    private String[]                  plugIds;

    private List<ScheduledAction> scheduledActions;

    private String[]                  shutterIds;

    private String                    state;

    public String getConfigured() {
        return configured;
    }

    public String[] getLightIds() {
        return lightIds;
    }

    public String[] getPlayerIds() {
        return playerIds;
    }

    public String[] getPlugIds() {
        return plugIds;
    }

    public List<ScheduledAction> getScheduledActions() {
        return scheduledActions;
    }

    public String[] getShutterIds() {
        return shutterIds;
    }

    public String getState() {
        return state;
    }

    public void setConfigured(final String configured) {
        this.configured = configured;
    }

    public void setLightIds(final String[] lightIds) {
        this.lightIds = lightIds;
    }

    public void setPlayerIds(final String[] playerIds) {
        this.playerIds = playerIds;
    }

    public void setPlugIds(final String[] plugIds) {
        this.plugIds = plugIds;
    }

    public void setScheduledActions(final List<ScheduledAction> scheduledActions) {
        this.scheduledActions = scheduledActions;
    }

    public void setShutterIds(final String[] shutterIds) {
        this.shutterIds = shutterIds;
    }

    public void setState(final String state) {
        this.state = state;
    }
}
