package de.meldalio.smarthomeb2c.commons.ui;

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
}
