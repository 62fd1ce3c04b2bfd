package app.conditions;

import app.presence.state.PresenceState;

/**
 * Checks a scene before it is saved; returns {@link ConditionResult#NONE} when nothing stands
 * against saving it.
 */
public interface ConditionChecker {
    ConditionResult check(PresenceState presenceState);
}
