/*
 * Describes what a key triggers: an action, a command or scene, the button it belongs to, a
 * trigger type, an optional home state, and a trigger order number. Three constructors fill it to
 * different degrees: no fields, only the button id, or every field. String fields left out stay
 * null, and triggerOrder stays 0.
 */
package de.meldalio.networking.beans;

public class KeyAssignedAction {

    private String action;
    private String command;
    private String sceneId;
    private String triggerType;
    private String buttonId;
    private String homeState;
    /**
     * An int that reads 0 when never set, so an unset order looks the same as an explicit 0.
     */
    private int triggerOrder;

    public KeyAssignedAction() {
    }

    public String getAction() {
        return action;
    }

    public String getButtonId() {
        return buttonId;
    }

    public String getCommand() {
        return command;
    }

    public String getHomeState() {
        return homeState;
    }

    public String getSceneId() {
        return sceneId;
    }

    public int getTriggerOrder() {
        return triggerOrder;
    }

    public String getTriggerType() {
        return triggerType;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setButtonId(String buttonId) {
        this.buttonId = buttonId;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setHomeState(String homeState) {
        this.homeState = homeState;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setTriggerOrder(int triggerOrder) {
        this.triggerOrder = triggerOrder;
    }

    public void setTriggerType(String triggerType) {
        this.triggerType = triggerType;
    }


    @Override
    public String toString() {
        // Lists the trigger type first, then action, command, scene and button.
        return "KeyAssignedAction{" +
                "triggerType='" + triggerType + '\'' +
                "action='" + action + '\'' +
                ", command='" + command + '\'' +
                ", sceneId='" + sceneId + '\'' +
                ", buttonId='" + buttonId + '\'' +
                '}';
    }

    /**
     * Sets only the button id; the caller fills the rest through setters.
     */
    public KeyAssignedAction(String buttonId) {
        this.buttonId = buttonId;
    }

    /**
     * Parameters come in the order action, command, sceneId, buttonId, homeState, triggerType,
     * triggerOrder, which differs from the field order. Six of them are Strings, so swapped
     * arguments still compile.
     */
    public KeyAssignedAction(String action, String command, String sceneId, String buttonId, String homeState,
                             String triggerType, int triggerOrder) {

        this.action = action;
        this.command = command;
        this.sceneId = sceneId;
        this.buttonId = buttonId;
        this.homeState = homeState;
        this.triggerType = triggerType;
        this.triggerOrder = triggerOrder;

    }
}
