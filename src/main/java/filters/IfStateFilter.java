package filters;

import app.automation.StateFilter;
import app.automation8.AutomationRule2;
import app.automation8.AutomationRule2.RuleType;

/**
 * Matches an edit that turns an IF rule into an ELSE rule (the off state of an automation).
 */
public class IfStateFilter implements StateFilter {

    @Override
    public boolean matches(AutomationRule2 item, AutomationRule2 newItem) {
        return item.getKind() == RuleType.IF && newItem.getKind() == RuleType.ELSE;
    }
}
