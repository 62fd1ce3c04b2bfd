/*
 * Checks the validator's rules in the order it applies them. The rules are a set, trimmed name, a
 * name of at most fifty characters that is unique among other rules, an enabled trigger, and an
 * action. The validator is built from its generated factories over a registry that holds one rule,
 * "Morning". The later steps change one rule in place, so each assertion depends on the state the
 * one before it left behind.
 */
package automation;

import static automation.AutomationValidationResult.*;
import static org.junit.Assert.assertEquals;

import app.automation.items.ContextBoundFactory;
import app.automation8.AutomationRule2;
import app.automations.AutomationRegistry;
import app.schedule2.Schedule;
import dagger.internal.SetFactory;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import remotecontrol.settings.NamedToggle;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AutomationValidatorTest {

    @Test
    public void namesMustBeSetShortAndUniqueAndARuleNeedsAnEnabledTriggerAndAnAction() {
        AutomationRegistry registry = new AutomationRegistry();
        AutomationRule2 morning = new AutomationRule2("r1", "Morning", true);
        registry.add(morning);
        // wired as DaggerAppComponent wires it: name generator over the automation registry, no plug-in checkers
        AutomationValidator validator = AutomationValidatorFactory.create(
                ContextBoundFactory.create(() -> registry, RuntimeEnvironment::getApplication), SetFactory.empty()).get();

        // The padded name still clashes with the registered "Morning", so names are compared after
        // trimming.
        assertEquals(AUTOMATION_NAME_UNIQUE_ERROR, validator.validate(new AutomationRule2("r2", " Morning ", true)));
        // The rule checked here is the registered rule itself, id r1, so the same name does not
        // count as a clash; it fails only because it has neither a trigger nor an action.
        assertEquals(AUTOMATION_TRIGGER_ACTORS_MISSING_ERROR, validator.validate(morning)); // its own name is no clash
        // A name of spaces only counts as unset.
        assertEquals(AUTOMATION_NAME_ERROR, validator.validate(new AutomationRule2("r2", "   ", true)));
        // These rules have no trigger either, yet the name errors come back, so name checks run
        // before the trigger and action checks.
        assertEquals(AUTOMATION_NAME_LENGTH_ERROR, validator.validate(new AutomationRule2("r2", "x".repeat(51), true)));

        // Fifty characters is still allowed, so the limit is inclusive at 50.
        AutomationRule2 evening = new AutomationRule2("r2", "x".repeat(50), true);
        NamedToggle notify = new NamedToggle();
        notify.setFlag(true);
        evening.getEntryRule().setMessage(notify);
        Schedule at7 = new Schedule("t1", "7:00", null, null, new ArrayList<>());
        evening.getEntryRule().addTime(at7);
        // The message counts as the action, but the new time is not enabled yet, so only the
        // trigger is reported missing.
        assertEquals(AUTOMATION_TRIGGER_MISSING_ERROR, validator.validate(evening)); // a disabled time triggers nothing
        at7.setEnabled(true);
        assertEquals(AUTOMATION_OK, validator.validate(evening));

        notify.setFlag(false); // a switched-off message is no action
        // With a valid trigger and no action left, the error is for actions alone, not the
        // combined error seen above.
        assertEquals(AUTOMATION_ACTORS_MISSING_ERROR, validator.validate(evening));
    }
}
