package app.applets;

import app.dashboard.alarm.AlarmAppletFactory;
import app.dashboard2.HeatingAppletProvider;
import dashboard.inject.HouseSitterAppletFactory;
import fallback.FallbackAppletFactory;

import X7.d_2;
import X7.f_2;

import java.util.List;

/**
 * Injection factory that builds the applet provider list through DeviceListBuilder and passes it
 * through f_2.e.
 */
public final class DeviceListFactory implements d_2<List<AppletProvider>> {
    public static List<AppletProvider> create(DeviceListBuilder instance, AlarmAppletFactory alarm, HouseSitterAppletFactory houseSitterAppletFactory, HeatingAppletProvider heatingAppletFactory, FallbackAppletFactory fallbackAppletFactory) {
        return f_2.e(instance.collect(alarm, houseSitterAppletFactory, heatingAppletFactory, fallbackAppletFactory));
    }
}
