/*
 * Returns a new PlatformProgress, at zero in the initial state, per call.
 */
package de.meldalio.smarthomeb2c.platform;

import dagger.internal.Factory;

public final class PlatformProgressProvider {

    public static PlatformProgress create() {
        return new PlatformProgress();
    }
}
