/*
 * Static helpers that each write one dependency into a field of an EditAppletsFragment;
 * injectPreferences stores the AppletRepository in appletsMapper. Each call only assigns, with no
 * null check, so the calls can run in any order.
 */
package app.dashboard.applet;

import dagger.MembersInjector;

import app.applets.AppletRepository;

import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.dashboard.DashboardTracker;
import de.meldalio.smarthomeb2c.dashboard.applets.EditAppletsFragment;

public final class EditAppletsFragmentMembersInjector {
    public static void injectPreferences(EditAppletsFragment instance, AppletRepository preferences) {
        instance.appletsMapper = preferences;
    }

    public static void injectDashboardTracker(EditAppletsFragment instance, DashboardTracker dashboardTracker) {
        instance.dashboardTracker = dashboardTracker;
    }

    public static void injectUtils(EditAppletsFragment instance, Utils utils) {
        instance.utils = utils;
    }
}
