/*
 * Collects four applet providers into one new list in a fixed order: alarm, house sitter, heating,
 * then the camera factory that is passed in as the fallback.
 */
package app.applets;

import app.dashboard.alarm.AlarmAppletFactory;
import app.dashboard2.HeatingAppletProvider;
import dashboard.inject.HouseSitterAppletFactory;
import applet.camera.CameraAppletFactory;

import java.util.ArrayList;
import java.util.List;

public class DeviceListBuilder {

    /**
     * Callers see the providers in insertion order, so the fallback factory always comes last.
     * ArrayList accepts nulls, so a null argument becomes a null entry.
     */
    List<AppletProvider> collect(AlarmAppletFactory alarm, HouseSitterAppletFactory houseSitterAppletFactory, HeatingAppletProvider heatingAppletFactory, CameraAppletFactory fallbackAppletFactory) {
        final List<AppletProvider> allProviders = new ArrayList<>();
        allProviders.add(alarm);
        allProviders.add(houseSitterAppletFactory);
        allProviders.add(heatingAppletFactory);
        allProviders.add(fallbackAppletFactory);

        return allProviders;
    }
}
