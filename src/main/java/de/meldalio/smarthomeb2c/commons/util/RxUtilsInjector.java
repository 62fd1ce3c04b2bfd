/*
 * Static setters that put an event bus and a platform-error checker into an existing RxUtils
 * instance by writing its fields directly.
 */
package de.meldalio.smarthomeb2c.commons.util;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.platform.util.CheckPlatformError;

public final class RxUtilsInjector {
    public static void injectBus(RxUtils instance, Bus bus) {
        instance.bus = bus;
    }

    public static void injectCheckPlatformError(RxUtils instance, CheckPlatformError checkPlatformError) {
        instance.checkPlatformError = checkPlatformError;
    }
}
