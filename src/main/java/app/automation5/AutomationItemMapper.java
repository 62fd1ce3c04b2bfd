/*
 * Turns automation rules into Settings2 list items whose status text depends on validation.
 * toItems maps each rule through toItem. toItem copies the rule's name, description, visibility
 * and enabled flag, and gets the status text from describeStatus. A rule that validates as
 * AUTOMATION_OK gets a relative-time string built from the last execution times of its entry rule
 * and base rule. Any other result gets a localized error string read through the Context.
 */
package app.automation5;

import resources.ResourceIds;

import android.content.Context;

import automation.AutomationValidationResult;
import automation.AutomationValidator;

import app.automation.model.Settings2;

import app.automation8.AutomationBaseRule;
import app.automation8.AutomationRule2;

import de.meldalio.smarthomeb2c.commons.util.RelativeTimeFormatter;

import java.util.ArrayList;
import java.util.List;

public class AutomationItemMapper {

    private final Context context;
    private final AutomationValidator automationChecker;
    private final RelativeTimeFormatter timeRangeFormatter;

    AutomationItemMapper(Context context, AutomationValidator automationChecker, RelativeTimeFormatter formatter) {
        this.context = context;
        this.automationChecker = automationChecker;
        this.timeRangeFormatter = formatter;
    }

    private String formatTimeRange(AutomationRule2 automationRule) {
        AutomationBaseRule baseRule = automationRule.getBaseRule();
        AutomationBaseRule entryRule = automationRule.getEntryRule();
        // A missing entry or base rule passes 0L to the formatter in place of a timestamp, so
        // formatTimeRange still returns a string when either rule is null.
        long entryRuleTimestamp = entryRule != null ? entryRule.getLastExecutionTime() : 0L;
        long baseRuleTimestamp = baseRule != null ? baseRule.getLastExecutionTime() : 0L;
        return timeRangeFormatter.formatRelativeTime(entryRuleTimestamp, baseRuleTimestamp);
    }

    private String describeStatus(AutomationRule2 automationRule) {
        AutomationValidationResult checkResult = automationChecker.validate(automationRule);
        if (AutomationValidationResult.AUTOMATION_OK == checkResult) {
            return formatTimeRange(automationRule);
        }
        return errorMessage(checkResult);
    }

    private String errorMessage(AutomationValidationResult result) {
        // Only the two trigger errors have their own messages, and every other non-OK result falls
        // back to the generic automation_error text.
        switch (result) {
            case AUTOMATION_TRIGGER_MISSING_ERROR:
                return context.getString(ResourceIds.automation_trigger_missing_error);
            case AUTOMATION_TRIGGER_ACTORS_MISSING_ERROR:
                return context.getString(ResourceIds.automation_trigger_actors_missing_error);
            default:
                return context.getString(ResourceIds.automation_error);
        }
    }

    public Settings2 toItem(AutomationRule2 automation) {
        return new Settings2(
                automation.getName(),
                automation.getDescription(),
                automation.isVisible(),
                describeStatus(automation),
                automation.isEnabled()
        );
    }

    public List<Settings2> toItems(List<AutomationRule2> automations) {
        List<Settings2> result = new ArrayList<>();
        // The output keeps the input order with one item per rule, and an empty input list gives
        // an empty result.
        for (AutomationRule2 automation : automations) {
            result.add(toItem(automation));
        }
        return result;
    }
}
