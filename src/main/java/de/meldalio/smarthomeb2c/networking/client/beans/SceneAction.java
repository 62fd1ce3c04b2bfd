/*
 * Adds to the base action a scene id and one of two trigger constants, TRIGGERON or TRIGGEROFF,
 * under the JSON keys sceneId and action.
 */
package de.meldalio.smarthomeb2c.networking.client.beans;

import com.google.gson.annotations.SerializedName;

/**
 * Action that triggers a scene on or off.
 */
public class SceneAction extends Action {

    public enum ActionEnum {
        TRIGGERON("TRIGGERON"),
        TRIGGEROFF("TRIGGEROFF");

        private final String value;

        ActionEnum(String value) {
            this.value = value;
        }

        /**
         * Exact, case-sensitive match on the wire text; unknown text or null throws
         * IllegalArgumentException.
         */
        public static ActionEnum fromValue(String value) {
            for (ActionEnum b : ActionEnum.values()) {
                if (b.value.equals(value)) {
                    return b;
                }
            }
            throw new IllegalArgumentException("Unexpected value '" + value + "'");
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    @SerializedName("sceneId")
    private String sceneId;
    /**
     * Gson uses the constant names here, which match the wire text, so fromValue and Gson accept
     * the same strings.
     */
    @SerializedName("action")
    private ActionEnum action;

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public ActionEnum getAction() {
        return action;
    }

    public void setAction(ActionEnum action) {
        this.action = action;
    }
}
