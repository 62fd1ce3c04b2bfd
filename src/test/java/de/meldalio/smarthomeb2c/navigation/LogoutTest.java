/*
 * Follows a logout across four screens: main menu, splash, start screen and credentials screen.
 * Robolectric only records the intents an activity starts, so each next screen is built by hand
 * from the intent its predecessor recorded. The test checks that the session ends in the main menu
 * itself, that the start sends "logout" to the gateway, and that the stored app id is gone.
 */
package de.meldalio.smarthomeb2c.navigation;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.waitFor;
import static org.junit.Assert.*;

import android.content.Intent;
import app.resources.ResourceIds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import de.meldalio.smarthomeb2c.R;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.UserLoggedIn;
import de.meldalio.smarthomeb2c.commons.authentication.CredentialsScreenActivity;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.commons.ui.SplashScreenActivity;
import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class LogoutTest {

    // More -> Logout in the signed-in app's main menu: the session ends, the splash starts the start screen for a logout, which
    // signs out at the gateway, forgets the user's gateway and asks for the credentials again.
    @Test
    public void moreLogoutEndsTheSessionAndTheStartAsksForTheCredentialsAgain() throws Exception {
        KnownUserApp.online();
        KnownUserApp.openClickDebouncer();
        // Taken once before the try, so the same provider is read after the main menu's logout and
        // again after the start.
        PreferencesProvider preferences = BraderoApplication.getInstance().getAppComponent().getPreferencesProvider();
        try {
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            ((BottomNavigationView) main.findViewById(ResourceIds.bottom_navigation)).setSelectedItemId(ResourceIds.nav_more);
            // Idling lets the More tab's fragment be added before it is looked up by its tag.
            ShadowLooper.idleMainLooper();
            KnownUserApp.pressShown(main.getSupportFragmentManager().findFragmentByTag("tag_more_screens_fragment").getView(), main.getString(R.string.logout));
            // getNextStartedActivity removes the recorded intent it returns, so this is the first
            // screen started after the press.
            Intent splash = Shadows.shadowOf(main).getNextStartedActivity();
            assertEquals(SplashScreenActivity.class.getName(), splash.getComponent().getClassName());
            // Both are checked before the splash runs, so the session must already end in the main
            // menu.
            assertTrue(main.isFinishing() && !new UserLoggedIn(preferences).isLoggedIn());

            // The splash is built from the exact intent the main menu sent, so it sees whatever
            // that intent carries.
            Intent startIntent = Shadows.shadowOf(Robolectric.buildActivity(SplashScreenActivity.class, splash).setup().get()).getNextStartedActivity();
            assertEquals(StartScreenActivityRx.class.getName(), startIntent.getComponent().getClassName());
            StartScreenActivityRx start = Robolectric.buildActivity(StartScreenActivityRx.class, startIntent).setup().get();
            // Each poll removes one recorded intent, so screens started earlier are skipped until
            // the credentials screen turns up. Intents without a component are skipped by the null
            // check.
            assertTrue(waitFor(() -> { // the started screens the app has recorded, up to the credentials screen
                Intent next = Shadows.shadowOf(start).getNextStartedActivity();
                return next != null && next.getComponent() != null && CredentialsScreenActivity.class.getName().equals(next.getComponent().getClassName());
            }));
            assertTrue(KnownUserApp.commands.toString(), KnownUserApp.commands.contains("logout"));
            // A null app id means the user's gateway has been forgotten.
            assertNull(preferences.getAppId());
        } finally {
            KnownUserApp.gateway.shutdown();
        }
    }
}
