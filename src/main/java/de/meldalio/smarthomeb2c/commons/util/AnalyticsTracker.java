package de.meldalio.smarthomeb2c.commons.util;

import de.meldalio.tracking.Tracker;

public class AnalyticsTracker {
    private final Tracker tracker;

    public AnalyticsTracker(Tracker tracker) {
        this.tracker = tracker;
    }

    /**
     * Each call sends one event on the tracker's global flow under the given name.
     */
    public void trackEvent(String eventName) {
        tracker.getGlobalFlow().startEvent(eventName).send();
    }

    /**
     * Sends the error as one event, named by the given error code (e.g. "errorcode:99022").
     */
    public void trackError(String errorName) {
        trackEvent(errorName);
    }
}
