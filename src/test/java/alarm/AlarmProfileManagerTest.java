/*
 * Tests that AlarmProfileManager keeps a configured or deleted flag per profile in the given
 * preferences. A second manager built on the same preferences stands in for a restart and must
 * read the flags back.
 */
package alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.preferences.SmartHomePreferencesFactory;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// The manifest's BraderoApplication is not in the build yet (build-excludes.txt): a plain Application hosts this test.
@Config(application = android.app.Application.class)
public class AlarmProfileManagerTest {

    @Test
    public void eachProfileIsMarkedConfiguredOrDeletedOnItsOwnAndOutlivesARestart() {
        PreferencesProvider preferences = SmartHomePreferencesFactory.newInstance(RuntimeEnvironment.getApplication());
        AlarmProfileManager manager = new AlarmProfileManager(preferences);
        // Runs posted main-thread work so that values posted to the LiveData are delivered before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, manager.getLoadingState().getValue());

        manager.configureProfile("AWAY");
        shadowOf(Looper.getMainLooper()).idle();
        // The first configure call ends the loading state.
        assertEquals(Boolean.FALSE, manager.getLoadingState().getValue());
        assertTrue(manager.getProfileConfiguration().isAwayConfigured());
        assertFalse(manager.isPresentConfigured());

        manager.configureProfile("PRESENT");
        // Deleting AWAY must leave PRESENT configured.
        manager.deleteProfile("AWAY");
        manager.configureProfile("VACATION");
        // Built on the same preferences, so everything this manager reports comes from what the
        // first one stored.
        AlarmProfileManager restarted = new AlarmProfileManager(preferences);
        assertFalse(restarted.isAwayConfigured());
        assertTrue(restarted.isPresentConfigured());
        assertFalse(restarted.getProfileConfiguration().isHomeConfigured());
    }
}
