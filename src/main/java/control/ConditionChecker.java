/*
 * Contract for validating an automation rule and for turning a presence state into a
 * ConditionResult.
 */
package control;

import app.automation8.AutomationRule2;
import app.presence.state.PresenceState;
import automation.AutomationValidationResult;

public interface ConditionChecker {
    AutomationValidationResult check(AutomationRule2 automationRule);
    ConditionResult parseOption(PresenceState presenceState);
}
