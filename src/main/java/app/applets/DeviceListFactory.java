package app.applets;

import app.dashboard.alarm.AlarmAppletFactory;
import app.dashboard2.HeatingAppletProvider;
import dashboard.inject.HouseSitterAppletFactory;
import fallback.FallbackAppletFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

/**
 * Injection factory that builds the applet provider list through DeviceListBuilder and passes it
 * through Preconditions.checkNotNullFromProvides.
 */
public final class DeviceListFactory implements Factory<List<AppletProvider>> {
    public static List<AppletProvider> create(DeviceListBuilder instance, AlarmAppletFactory alarm, HouseSitterAppletFactory houseSitterAppletFactory, HeatingAppletProvider heatingAppletFactory, FallbackAppletFactory fallbackAppletFactory) {
        return Preconditions.checkNotNullFromProvides(instance.collect(alarm, houseSitterAppletFactory, heatingAppletFactory, fallbackAppletFactory));
    }
}
