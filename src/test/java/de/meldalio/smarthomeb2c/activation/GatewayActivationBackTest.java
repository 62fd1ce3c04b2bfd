package de.meldalio.smarthomeb2c.activation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import de.meldalio.smarthomeb2c.commons.KnownUserApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The back key on the activation's last screens: the screen decides how the activation ends. */
@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class GatewayActivationBackTest {

    @Test
    public void backOnTheSuccessScreenEndsTheActivationWith2105() throws Exception {
        try {
            ActivityController<GatewayActivationActivity> controller = Robolectric.buildActivity(GatewayActivationActivity.class).setup();
            GatewayActivationActivity activity = controller.get();
            shadowOf(Looper.getMainLooper()).idle();
            activity.navigator.showGatewayActivationSuccess(activity.getSupportFragmentManager()); // as the registration screen opens it
            shadowOf(Looper.getMainLooper()).idle();

            activity.onBackPressed();
            assertTrue(activity.isFinishing());
            assertEquals(2105, shadowOf(activity).getResultCode()); // the start screen then goes on to the main screen
        } finally { KnownUserApp.gateway.shutdown(); }
    }
}
