/*
 * Static setters for the activity's two package-private fields, the monitor and the progress
 * tracker, which onCreate passes into the view model factory.
 */
package de.meldalio.smarthomeb2c.platform;

import dagger.MembersInjector;

import app.networking.di.ApplicationStateMonitor;

public final class CheckPlatformStateMembersInjector {

    public static void injectPlatformClient(CheckPlatformStateActivity instance, ApplicationStateMonitor platformClient) {
        instance.platformClient = platformClient;
    }

    public static void injectProgressTracker(CheckPlatformStateActivity instance, PlatformProgress progressTracker) {
        instance.progressTracker = progressTracker;
    }
}
