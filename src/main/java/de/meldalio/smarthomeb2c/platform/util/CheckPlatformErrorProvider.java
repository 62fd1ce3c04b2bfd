/*
 * Dagger factory for CheckPlatformError: the factory itself is a lazy singleton held in a nested
 * class, while create() and get() build a new checker on every call.
 */
package de.meldalio.smarthomeb2c.platform.util;

import dagger.internal.Factory;

public final class CheckPlatformErrorProvider implements Factory<CheckPlatformError> {

    private static final class InstanceHolder {
        static final CheckPlatformErrorProvider instance = new CheckPlatformErrorProvider();
    }

    public static CheckPlatformErrorProvider getInstance() {
        return CheckPlatformErrorProvider.InstanceHolder.instance;
    }

    public static CheckPlatformError create() {
        return new CheckPlatformError();
    }

    @Override
    public CheckPlatformError get() {
        return create();
    }
}
