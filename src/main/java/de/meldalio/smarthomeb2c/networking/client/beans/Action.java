/*
 * Carries the action kind as a string that Gson serializes under actionType, defaulting to the
 * runtime class's simple name, so a subclass instance names itself without any setup.
 */
package de.meldalio.smarthomeb2c.networking.client.beans;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Base of all automation actions; actionType names the concrete kind in JSON.
 */
public class Action {

    /**
     * For a HeatingAction this starts as "HeatingAction"; a value set later replaces it.
     */
    @SerializedName("actionType")
    protected String actionType = this.getClass().getSimpleName();

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires identical classes, and only actionType is compared, so fields of subclasses
        // that do not override equals play no part.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return Objects.equals(this.actionType, ((Action) o).actionType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(actionType);
    }

    @Override
    public String toString() {
        return "class Action {\n    actionType: " + actionType + "\n}";
    }
}
