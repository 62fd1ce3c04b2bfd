package ui.conversation;

/**
 * Performs no operations.
 */
public final class NoOps {
    /**
     * Intentionally empty; calling it has no side effects.
     */
    public static void doNothing() {
    }
}
