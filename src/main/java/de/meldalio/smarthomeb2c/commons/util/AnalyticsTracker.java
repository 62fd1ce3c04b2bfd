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
        tracker.getGlobalFlow().withName(eventName).track();
    }
}
