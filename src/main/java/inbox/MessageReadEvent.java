package inbox;

/**
 * Posted on the event bus when a message was marked read or unread, so screens that show the
 * unread count (the main menu's badge) refresh it.
 */
public class MessageReadEvent {
}
