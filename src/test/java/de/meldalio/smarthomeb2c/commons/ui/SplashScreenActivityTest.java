package de.meldalio.smarthomeb2c.commons.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(de.meldalio.smarthomeb2c.commons.KnownUserApp.StartEnds.class) // the app from the manifest, whose start ends with the test
public class SplashScreenActivityTest {

    // Robolectric has no AndroidKeyStore, so the secure storage falls back to memory and marks the key store broken.
    @Test
    public void theStartBuildsTheAppAndWithoutAWorkingKeyStoreTheSplashStopsAtItsMessage() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BraderoApplication);

        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertNull(Shadows.shadowOf(splash.get()).getNextStartedActivity());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(splash.get().isFinishing());
    }

    // A push tapped in the phone's tray while the app was closed: the phone opens the launcher with the push's data (its title and
    // message among it); the splash hands all of it on to RedirectActivity and closes.
    @Test
    public void aPushTappedInThePhonesTrayIsHandedOnToTheRedirect() {
        android.content.Intent tray = new android.content.Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class)
                .putExtra("title", "Smoke").putExtra("message", "Smoke in the hall").putExtra("eventType", "alarm_smoke");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, tray).create().get();
        android.content.Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(RedirectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Smoke in the hall", next.getStringExtra("message"));
        assertEquals("alarm_smoke", next.getStringExtra("eventType"));
        assertTrue(splash.isFinishing());
    }
}
