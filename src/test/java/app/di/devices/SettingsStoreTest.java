/*
 * Checks that dashboard monitors saved through one store come back sorted by their index when read
 * by a second store over the same preferences. It also checks that the saved list belongs to the
 * gateway id set in the preferences, and that the store follows a gateway id changed after it was
 * built.
 */
package app.di.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.preferences.SmartHomePreferencesFactory;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.dashboard.monitoring.MonitorObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// The manifest's BraderoApplication is not in the build yet (build-excludes.txt): a plain Application hosts this test (Android's org.json).
@Config(application = android.app.Application.class)
public class SettingsStoreTest {

    /**
     * The monitors differ only in the id-derived fields and the index, and the lists are compared
     * with assertEquals, so the result rests on MonitorObject's own equality.
     */
    private static MonitorObject monitor(String id, int index) {
        return new MonitorObject("temperature", "Temp " + id, "ic", "on", id, List.of("d" + id), false, index);
    }

    @Test
    public void dashboardMonitorsAreKeptPerGatewayAndComeBackInTheirOrder() {
        PreferencesProvider preferences = SmartHomePreferencesFactory.newInstance(RuntimeEnvironment.getApplication());
        SettingsStore store = new SettingsStore(preferences);
        preferences.setGatewayId("gw-1");
        // The monitors are saved out of order (index 2 before 1), and the reload from a fresh
        // store expects index order: a, then b.
        store.saveMonitors(List.of(monitor("b", 2), monitor("a", 1)));
        assertEquals(List.of(monitor("a", 1), monitor("b", 2)), new SettingsStore(preferences).loadMonitors());

        preferences.setGatewayId("gw-2");
        // Nothing was saved under gw-2, so its list is empty. Switching back to gw-1 finds both
        // monitors, which shows the first save was kept apart from the other gateway.
        assertTrue(store.loadMonitors().isEmpty());
        preferences.setGatewayId("gw-1");
        assertEquals(2, store.loadMonitors().size());
    }
}
