/*
 * Applies a switch toggle to one cached rule: it sets the rule's active flag, saves the rule
 * through the rule manager, then requests the status change asynchronously by rule id.
 */
package de.meldalio.smarthomeb2c.commons.ui.listener;

import de.meldalio.smarthome.android.data.rules.CachedRule;
import de.meldalio.smarthomeb2c.commons.business.api.RuleManager;

public class RuleSwitchListener {

    private final CachedRule rule;
    private final RuleManager businessApi;

    public RuleSwitchListener(CachedRule rule, RuleManager businessApi) {
        this.rule = rule;
        this.businessApi = businessApi;
    }

    public void onSwitchChanged(boolean isChecked) {
        rule.setActive(isChecked);
        businessApi.saveRule(rule);
        businessApi.setRuleStatusAsync(rule.getRuleId(), isChecked);
    }
}
