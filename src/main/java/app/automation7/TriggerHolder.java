/*
 * Mutable holder pairing an AutomationRule2 condition with an Operator action; both stay null
 * until their setters are called.
 */
package app.automation7;

import automation.rules.Operator;
import automation.rules.AutomationRule2;

public class TriggerHolder {

    private AutomationRule2 condition;

    private Operator action;

    public AutomationRule2 getCondition() {
        return condition;
    }

    public Operator getAction() {
        return action;
    }

    public void setCondition(AutomationRule2 condition) {
        this.condition = condition;
    }

    public void setAction(Operator action) {
        this.action = action;
    }
}
