/*
 * Immutable pair of an enabled flag and a priority, where the one-argument constructor fills in -1
 * as the priority.
 */
package control;

public class ConditionResult {
    private final boolean enabled;
    private final int priority;
    public int getPriority() {
        return this.priority;
    }
    /**
     * Shared enabled result whose priority is -1, built through the one-argument constructor.
     */
    public static final ConditionResult DEFAULT = new ConditionResult(true);
    public ConditionResult(boolean enabled) {
        this(enabled, -1);
    }
    public ConditionResult(boolean enabled, int priority) {
        this.enabled = enabled;
        this.priority = priority;
    }
}
