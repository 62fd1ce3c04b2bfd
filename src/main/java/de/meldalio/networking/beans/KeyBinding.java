/*
 * Links a binding uuid to a command, a scene id and a situation id, plus an active flag. With no
 * constructor declared, it starts with nulls and false, and every value comes in through setters.
 */
package de.meldalio.networking.beans;

public class KeyBinding {

    private String uuid;
    private String command;
    private String sceneId;
    private String situationId;
    private boolean active;

    public String getCommand() {
        return command;
    }

    public String getSceneId() {
        return sceneId;
    }

    public String getSituationId() {
        return situationId;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setSituationId(String situationId) {
        this.situationId = situationId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

}
