package timeline;

/**
 * Posted on the event bus when the user picks the streaming camera entry of a device menu.
 */
public final class ValueKey {
}
