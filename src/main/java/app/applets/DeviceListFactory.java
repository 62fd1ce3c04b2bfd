/*
 * Static entry point that asks a DeviceListBuilder for the provider list and rejects a null result
 * before returning it.
 */
package app.applets;

import app.dashboard.alarm.AlarmAppletFactory;
import app.dashboard2.HeatingAppletProvider;
import dashboard.inject.HouseSitterAppletFactory;
import applet.camera.CameraAppletFactory;

import dagger.internal.Preconditions;

import java.util.List;

/**
 * Injection factory that builds the applet provider list through DeviceListBuilder and passes it
 * through Preconditions.checkNotNullFromProvides.
 */
public final class DeviceListFactory {
    public static List<AppletProvider> create(DeviceListBuilder instance, AlarmAppletFactory alarm, HouseSitterAppletFactory houseSitterAppletFactory, HeatingAppletProvider heatingAppletFactory, CameraAppletFactory fallbackAppletFactory) {
        // checkNotNullFromProvides throws a NullPointerException if collect returns null and
        // otherwise returns the same list unchanged. The builder must be non-null because collect
        // is called on it directly.
        return Preconditions.checkNotNullFromProvides(instance.collect(alarm, houseSitterAppletFactory, heatingAppletFactory, fallbackAppletFactory));
    }
}
