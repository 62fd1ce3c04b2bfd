package de.meldalio.smarthomeb2c.activation.gateway.activate.error;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import de.meldalio.smarthomeb2c.activation.GatewayActivationActivity;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The error screen that the activation shows when the gateway's activation fails. */
@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class GatewayActivationErrorTest {

    @Test
    public void theInvalidCodeErrorsCloseEndsTheActivationWith411() throws Exception {
        try {
            GatewayActivationActivity activity = Robolectric.buildActivity(GatewayActivationActivity.class).setup().get();
            activity.navigator.showActivationErrorInvalidCode(activity.getSupportFragmentManager()); // as the activation screen opens it for a refused code
            shadowOf(Looper.getMainLooper()).idle();

            KnownUserApp.tapOnPhone(KnownUserApp.shownWithText(activity.getSupportFragmentManager().findFragmentByTag(GatewayActivationErrorInvalidCodeFragment.TAG).requireView(), "Close"));
            assertTrue(activity.isFinishing());
            assertEquals(411, shadowOf(activity).getResultCode()); // the start screen then logs out
        } finally { KnownUserApp.gateway.shutdown(); }
    }
}
