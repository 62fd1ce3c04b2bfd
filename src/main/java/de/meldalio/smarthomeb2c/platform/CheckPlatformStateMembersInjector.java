package de.meldalio.smarthomeb2c.platform;

import dagger.MembersInjector;

import gateway.PlatformClient;

public final class CheckPlatformStateMembersInjector {

    public static void injectPlatformClient(CheckPlatformStateActivity instance, PlatformClient platformClient) {
        // Package visible field set directly by the injector.
        instance.platformClient = platformClient;
    }

    public static void injectProgressTracker(CheckPlatformStateActivity instance, PlatformProgress progressTracker) {
        instance.progressTracker = progressTracker;
    }
}
