/*
 * Runs the key store check once and turns any exception it throws into a single healthcheck.failed
 * event instead of propagating it.
 */
package app.healthcheck;

import app.analytics.EventTracker;

public class HealthCheckRunner {
    private final EventTracker reporter;
    private final KeyStoreChecker checker;

    public HealthCheckRunner(EventTracker reporter, KeyStoreChecker checker) {
        this.reporter = reporter;
        this.checker = checker;
    }

    public void run() {
        try {
            checker.check();
        } catch (Exception e) {
            reporter.track("healthcheck.failed");
        }
    }
}
