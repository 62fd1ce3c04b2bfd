/*
 * Holds one automation: name, description, recurring flag, an IF/ELSE trigger condition, an active
 * flag, a conditions model (ActionViewModel) and an actions model (AutomationViewModel). Name and
 * recurring are fixed by the constructor; the other fields have setters. equals and hashCode both
 * cover all seven fields and delegate to the nested models' own equals and hashCode.
 */
package de.meldalio.smarthome.android.data.automations.model;

import java.util.Objects;

import automations.ActionViewModel;
import automations.AutomationViewModel;

public class AutomationModel {

    public enum TriggerCondition {
        IF,
        ELSE
    }

    private String name;
    private String description;
    private boolean recurring;
    private TriggerCondition condition;
    private boolean active;

    private ActionViewModel conditions;
    private AutomationViewModel actions;

    /**
     * Starts with condition IF, active false and a new instance of each nested model, so both
     * model getters return an object until a setter replaces it.
     */
    public AutomationModel(String name, String description, boolean recurring) {
        this.name = name;
        this.description = description;
        this.recurring = recurring;
        this.condition = TriggerCondition.IF;
        this.conditions = new ActionViewModel();
        this.actions = new AutomationViewModel();
    }

    public ActionViewModel getConditions() {
        return conditions;
    }

    public AutomationViewModel getActions() {
        return actions;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public TriggerCondition getCondition() {
        return condition;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AutomationModel)) return false;
        AutomationModel that = (AutomationModel) o;
        // Strings and nested models go through Objects.equals, so two null fields count as equal.
        // Booleans and the enum are compared directly.
        return isRecurring() == that.isRecurring() &&
            isActive() == that.isActive() &&
            Objects.equals(getName(), that.getName()) &&
            Objects.equals(getDescription(), that.getDescription()) &&
            getCondition() == that.getCondition() &&
            Objects.equals(getConditions(), that.getConditions()) &&
            Objects.equals(getActions(), that.getActions());
    }

    public boolean isActive() {
        return active;
    }

    public boolean isRecurring() {
        return recurring;
    }

    public void setConditions(ActionViewModel conditions) {
        this.conditions = conditions;
    }

    /**
     * Built from the same seven values as equals, so equal models hash alike. Most of these values
     * have setters, so a model changed while inside a hash-based collection stays under its old
     * hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getName(), getDescription(), isRecurring(), getCondition(), isActive(), getConditions(), getActions());
    }

    public void setActions(AutomationViewModel actions) {
        this.actions = actions;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCondition(TriggerCondition condition) {
        this.condition = condition;
    }
}
