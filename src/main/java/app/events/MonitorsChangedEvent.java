package app.events;

/**
 * Posted on the bus when a dashboard monitor was added, changed or removed, so that the monitor
 * list of the dashboard reloads.
 */
public class MonitorsChangedEvent {
}
