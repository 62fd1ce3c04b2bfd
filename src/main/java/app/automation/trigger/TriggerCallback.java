/*
 * Callback that receives the AutomationBaseRule of a trigger the user selected.
 */
package app.automation.trigger;

import app.automation8.AutomationBaseRule;

public interface TriggerCallback {
    void onTriggerSelected(AutomationBaseRule trigger);
}
