package inbox;

/**
 * Posted on the bus when a message is marked read or unread, so that the main screen updates its
 * unread-messages badge.
 */
public class MessageReadEvent {
}
