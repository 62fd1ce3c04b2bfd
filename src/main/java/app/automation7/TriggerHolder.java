package app.automation7;

import automation.rules.Operator;
import automation.rules.RuleCondition;

/**
 * Mutable pair of a rule condition and its operator; both fields stay null until set.
 */
public class TriggerHolder {

    private RuleCondition condition;

    private Operator action;

    public RuleCondition getCondition() {
        return condition;
    }

    public Operator getAction() {
        return action;
    }

    public void setCondition(RuleCondition condition) {
        this.condition = condition;
    }

    public void setAction(Operator action) {
        this.action = action;
    }
}
