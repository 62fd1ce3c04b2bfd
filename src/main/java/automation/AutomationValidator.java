/*
 * Checks an automation rule before it is saved and returns the first problem it finds as an
 * AutomationValidationResult. The order of checks is: name present, name length, name uniqueness,
 * then triggers, then actions, then duration and delay rules, and last the pluggable
 * ConditionChecker set. Triggers and actions are read from the rule's entry rule, and the "actors"
 * checks from its base rule. Any rule that passes every check gets AUTOMATION_OK.
 */
package automation;

import remotecontrol.settings.EndpointConfig;

import remotecontrol.settings.NamedToggle;

import app.automation8.AutomationBaseRule;
import app.automation8.AutomationEntryRule;
import app.automation8.AutomationRule2;

import app.schedule2.Schedule;

import automation.rules.DeviceItem;
import automation.rules.StateValue;

import app.heating.data.HeatingProfile2;

import app.presence.state.PresenceState;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

import app.automation.items.AutomationNameGenerator;

import control.ConditionChecker;

import java.util.List;
import java.util.Set;

public class AutomationValidator {
    private final Set<ConditionChecker> pluginValidators;
    private final AutomationNameGenerator deviceRepository;

    public AutomationValidator(AutomationNameGenerator deviceRepository, Set<ConditionChecker> pluginValidators) {
        this.deviceRepository = deviceRepository;
        this.pluginValidators = pluginValidators;
    }

    /**
     * Counts the enabled schedules
     *
     * @param schedules list of schedules
     * @return amount of schedules that are enabled
     */
    private int countEnabledActions(List<Schedule> schedules) {
        int amountEnabled = 0;

        for (Schedule schedule : schedules) {
            // Null entries are skipped rather than counted.
            if (schedule != null && schedule.isEnabled()) {
                amountEnabled++;
            }
        }

        return amountEnabled;
    }

    private boolean hasElseBranch(AutomationRule2 automationRule) {
        // Counts as having an else branch only when the base rule has a delay and the rule kind is
        // ELSE; either on its own gives false.
        return automationRule.getBaseRule().getDelay() != null && automationRule.getKind() == AutomationRule2.RuleType.ELSE;
    }

    /**
     * Checks the entry rule of the automation for a duration
     *
     * @param theRule the rule to check
     * @return true if duration is set
     */
    private boolean hasDuration(AutomationRule2 theRule) {

        AutomationEntryRule rule = theRule.getEntryRule();

        return rule.getDuration() != null;
    }

    private boolean hasNoActionsAtAll(AutomationRule2 theRule) {
        AutomationBaseRule rule = theRule.getEntryRule();

        // The entry rule has no actions only when all four parts are absent: no actors, no active
        // message, no scene flagged by getSecure, and no heating profile.
        return isActorListEmpty(rule.getActors()) && isNotActive(rule.getMessage()) && noActiveActors(rule.getScenes()) && isMissing(rule.getHeatingProfile());
    }

    private boolean isActorListEmpty(List<DeviceModel> list) {
        return list == null || list.isEmpty();
    }

    private boolean isMissing(HeatingProfile2 heatingProfile) {
        return heatingProfile == null;
    }

    private boolean isNotEnabled(StateValue stateValue) {
        return stateValue == null || !stateValue.isEnabled();
    }

    private boolean isNotActive(NamedToggle entity) {
        return entity == null || !entity.getFlag();
    }

    /**
     * Determines whether the base rule has no actors, no active message and no active scenes
     *
     * @param theRule the rule to check
     * @return true if no actions are set on the base rule
     */
    private boolean hasNoActors(AutomationRule2 theRule) {
        AutomationBaseRule rule = theRule.getBaseRule();


        // Unlike hasNoActionsAtAll, this leaves out the heating profile, so a base rule that sets
        // only a heating profile still counts as having no actors.
        return isActorListEmpty(rule.getActors()) && isNotActive(rule.getMessage()) && noActiveActors(rule.getScenes());
    }

    private boolean noActiveActors(List<EndpointConfig> list) {
        if (list != null && !list.isEmpty()) {
            for (EndpointConfig config : list) {
                // The first config whose getSecure is true ends the scan; a null or empty list
                // counts as having none.
                if (config.getSecure()) return false;
            }
        }
        return true;
    }

    private boolean hasNoTrigger(AutomationRule2 theRule) {
        AutomationEntryRule rule = theRule.getEntryRule();

        // A rule has a trigger if any one of these is present: a device trigger, an enabled home
        // state, or at least one enabled schedule.
        return isTriggerListEmpty(rule.getTriggers()) && isNotEnabled(rule.getHomeState()) && countEnabledActions(rule.getTimes()) == 0;
    }

    /**
     * Checks whether the trigger list is missing or empty
     *
     * @param entity the list to check
     * @return true if there are no triggers
     */
    private boolean isTriggerListEmpty(List<DeviceItem> entity) {
        return entity == null || entity.isEmpty();
    }

    public boolean isActorOn(EndpointConfig config, PresenceState presenceState) {
        // The address is compared to "ON" ignoring case, so "on" also matches; an active presence
        // state makes the result true whatever the address.
        return "ON".equalsIgnoreCase(config.getAddress()) || presenceState.isActive();
    }

    public AutomationValidationResult validate(AutomationRule2 rule) {
        boolean actionsMissing = hasNoActionsAtAll(rule);
        boolean triggerMissing = hasNoTrigger(rule);
        boolean actorsMissing = hasNoActors(rule);
        // All three flags are worked out before the name checks, so their getters run even when
        // the name is rejected.
        String name = rule.getDescription().trim();

        if (name.isEmpty()) {
            return AutomationValidationResult.AUTOMATION_NAME_ERROR;
        }

        // The limit is applied to the trimmed name, so " abc " counts as 3 characters.
        if (name.length() > 50) {
            return AutomationValidationResult.AUTOMATION_NAME_LENGTH_ERROR;
        }

        // The rule's own name is passed along with the description, so the uniqueness check gets
        // both values.
        if (!deviceRepository.isNameUnique(name, rule.getName())) {
            return AutomationValidationResult.AUTOMATION_NAME_UNIQUE_ERROR;
        }

        if (triggerMissing) {
            // With no trigger, an IF rule is judged by its entry-rule actions and any other kind
            // by its base-rule actors. For example, an IF rule with no trigger and no entry
            // actions gives TRIGGER_ACTORS_MISSING, while one that has entry actions gives
            // TRIGGER_MISSING.
            if (rule.getKind() == AutomationRule2.RuleType.IF) {
                if (actionsMissing) {
                    return AutomationValidationResult.AUTOMATION_TRIGGER_ACTORS_MISSING_ERROR;
                }
            } else if (actorsMissing) {
                return AutomationValidationResult.AUTOMATION_TRIGGER_ACTORS_MISSING_ERROR;
            }

            return AutomationValidationResult.AUTOMATION_TRIGGER_MISSING_ERROR;
        }

        if (actionsMissing && actorsMissing) {
            return AutomationValidationResult.AUTOMATION_ACTORS_MISSING_ERROR;
        }

        // A rule with a duration but no base-rule actors is rejected even when its entry rule has
        // actions.
        if (hasDuration(rule) && actorsMissing) {
            return AutomationValidationResult.AUTOMATION_HAS_DURATION_NO_OFF_ACTORS;
        }

        if (hasElseBranch(rule) && actorsMissing) {
            return AutomationValidationResult.AUTOMATION_HAS_DELAY_NO_OFF_ACTORS;
        }

        return validateWithPlugins(rule);
    }

    private AutomationValidationResult validateWithPlugins(AutomationRule2 rule) {
        // The first checker that does not return OK decides the result, so when several would
        // fail, the set's iteration order picks which one is reported; an empty set always gives
        // OK.
        for (ConditionChecker checker : pluginValidators) {
            AutomationValidationResult r = checker.check(rule);
            if (r != AutomationValidationResult.AUTOMATION_OK) {
                return r;
            }
        }

        return AutomationValidationResult.AUTOMATION_OK;
    }
}
