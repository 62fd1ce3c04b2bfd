/*
 * Checks that the assigner draws a cohort once, stores it under analytics.cohort, and answers
 * isInCohort by comparing that stored number with the requested percentage.
 */
package de.meldalio.smarthomeb2c.commons.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
public class AnalyticsCohortAssignerTest {

    @Test
    public void aUserDrawsOneLastingCohortThatDecidesTheSampledShare() {
        PreferencesProvider preferences = SmartHomePreferencesFactory.newInstance(RuntimeEnvironment.getApplication());
        AnalyticsCohortAssigner assigner = new AnalyticsCohortAssigner(preferences);
        assertTrue(assigner.isInCohort(100.0));
        int cohort = preferences.getInt("analytics.cohort", -1);
        // Reading with -1 as fallback would fail this range check if no cohort had been stored.
        assertTrue(cohort >= 0 && cohort <= 999);
        assertFalse(assigner.isInCohort(0.0));
        // A second call does not redraw: the stored value stays the same.
        assertEquals(cohort, preferences.getInt("analytics.cohort", -1));

        // Overwriting the stored cohort steers the answer: 125 counts as inside a 20 % share and
        // outside a 10 % share.
        preferences.putInt("analytics.cohort", 125);
        assertTrue(assigner.isInCohort(20.0));
        assertFalse(assigner.isInCohort(10.0));
    }
}
