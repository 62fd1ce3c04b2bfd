/*
 * Describes one rule of an automation: a trigger expression, a condition expression, a list of
 * actions, and numeric delay, duration and last-execution values, mapped to JSON keys by Gson. The
 * expressions are typed as the base Expression and the actions as Action, so the concrete
 * subclasses they hold decide how those parts compare and print. The accessors hand out and store
 * references directly, including the actions list itself.
 */
package de.meldalio.smarthomeb2c.networking.client.beans;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AutomationRule {
    @SerializedName("triggerExpression")
    private Expression triggerExpression;
    @SerializedName("conditionExpression")
    private Expression conditionExpression;
    @SerializedName("delay")
    private Double delay;
    @SerializedName("duration")
    private Double duration;
    @SerializedName("lastExecutionTime")
    private Long lastExecutionTime;
    /**
     * Starts as an empty mutable list, so a rule built in code or parsed from JSON without an
     * actions key can be iterated without a null check; setActions replaces it with whatever it is
     * given, including null.
     */
    @SerializedName("actions")
    private List<Action> actions = new ArrayList<>();

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Returns the live list, so adding to it changes this rule and its hash code.
     */
    public List<Action> getActions() {
        return actions;
    }

    public Expression getConditionExpression() {
        return conditionExpression;
    }

    public Double getDelay() {
        return delay;
    }

    public Double getDuration() {
        return duration;
    }

    public Long getLastExecutionTime() {
        return lastExecutionTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AutomationRule automationRule = (AutomationRule) o;
        // The actions lists are compared with List.equals, so the same actions in a different
        // order make two rules unequal.
        return Objects.equals(this.triggerExpression, automationRule.triggerExpression) &&
                Objects.equals(this.conditionExpression, automationRule.conditionExpression) &&
                Objects.equals(this.actions, automationRule.actions) &&
                Objects.equals(this.delay, automationRule.delay) &&
                Objects.equals(this.duration, automationRule.duration) &&
                Objects.equals(this.lastExecutionTime, automationRule.lastExecutionTime);
    }

    public Expression getTriggerExpression() {
        return triggerExpression;
    }

    public void setActions(List<Action> actions) {
        this.actions = actions;
    }

    public void setConditionExpression(Expression conditionExpression) {
        this.conditionExpression = conditionExpression;
    }

    @Override
    public int hashCode() {
        // Covers the same six fields as equals, with the actions list hashed element by element in
        // order.
        return Objects.hash(triggerExpression, conditionExpression, actions, delay, duration, lastExecutionTime);
    }

    public void setDelay(Double delay) {
        this.delay = delay;
    }

    public void setDuration(Double duration) {
        this.duration = duration;
    }

    public void setLastExecutionTime(Long lastExecutionTime) {
        this.lastExecutionTime = lastExecutionTime;
    }

    public void setTriggerExpression(Expression triggerExpression) {
        this.triggerExpression = triggerExpression;
    }

    @Override
    public String toString() {
        // Actions print through the list's own toString, and toIndentedString then indents any
        // line breaks that the elements produce.
        return "class AutomationRule {\n" +
                "    triggerExpression: " + toIndentedString(triggerExpression) + "\n" +
                "    conditionExpression: " + toIndentedString(conditionExpression) + "\n" +
                "    actions: " + toIndentedString(actions) + "\n" +
                "    delay: " + toIndentedString(delay) + "\n" +
                "    duration: " + toIndentedString(duration) + "\n" +
                "    lastExecutionTime: " + toIndentedString(lastExecutionTime) + "\n" +
                "}";
    }
}
