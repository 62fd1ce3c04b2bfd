/*
 * Checks when the login migration dialog is due. A feature flag carries a date string, the
 * preferences remember the date the dialog was last shown for, and the federation cache says
 * whether the account is already federated. Every checker in the test shares the same preferences
 * and cache fields. That way markDialogShown and setAccountFederated on one checker carry over to
 * the checkers built after it.
 */
package app.migration2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.preferences.SmartHomePreferencesFactory;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo.CustomerFederationCache;
import de.meldalio.smarthomeb2c.commons.featureflags.registry.InMemoryFeatureFlags;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// The manifest's BraderoApplication is not in the build yet (build-excludes.txt): a plain Application hosts this test.
@Config(application = android.app.Application.class)
public class MigrationPromptCheckerTest {

    /**
     * Created once per test instance and shared by each checker from checkerWithFlagDate, which is
     * what lets the shown mark persist across checkers.
     */
    private final PreferencesProvider preferences = SmartHomePreferencesFactory.newInstance(RuntimeEnvironment.getApplication());
    private final CustomerFederationCache federation = new CustomerFederationCache();

    private MigrationPromptChecker checkerWithFlagDate(String date) {
        InMemoryFeatureFlags flags = new InMemoryFeatureFlags();
        flags.put("Migration.TLogin.dialog.lastShown.date", date);
        return new MigrationPromptChecker(flags, preferences, federation);
    }

    @Test
    public void theLoginMigrationPromptShowsOncePerFlagDateAndOnlyToAccountsNotYetFederated() {
        MigrationPromptChecker first = checkerWithFlagDate("05.03.2024");
        // Until setAccountFederated has been called the cache holds no answer, and the dialog
        // stays hidden.
        assertFalse(first.shouldShowDialog());
        federation.setAccountFederated(false);
        assertTrue(first.shouldShowDialog());
        first.markDialogShown();

        assertFalse(checkerWithFlagDate("05.03.2024").shouldShowDialog());
        // A new flag date shows the dialog again despite the earlier mark, because the mark is
        // kept per date.
        assertTrue(checkerWithFlagDate("06.03.2024").shouldShowDialog());
        federation.setAccountFederated(true);
        assertFalse(checkerWithFlagDate("06.03.2024").shouldShowDialog());
        assertFalse(checkerWithFlagDate("2024-03-06").shouldShowDialog());
    }
}
