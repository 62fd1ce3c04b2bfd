package filters;

import app.automation.StateFilter;
import app.automation8.AutomationRule2;
import app.automation8.AutomationRule2.RuleType;

import java.util.Objects;

/**
 * Matches an edit of an ELSE rule whose entry rule's actors changed.
 */
public class ElseActorFilter implements StateFilter {

    @Override
    public boolean matches(AutomationRule2 item, AutomationRule2 newItem) {
        return item.getKind() == RuleType.ELSE && item.getEntryRule() != null && newItem.getEntryRule() != null
                && !Objects.equals(item.getEntryRule().getActors(), newItem.getEntryRule().getActors());
    }
}
