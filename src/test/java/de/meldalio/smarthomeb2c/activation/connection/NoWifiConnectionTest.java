package de.meldalio.smarthomeb2c.activation.connection;

import static org.junit.Assert.*;

import android.view.View;

import de.meldalio.smarthomeb2c.activation.GatewayActivationActivity;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The gateway set-up started without a connection: the no-Wi-Fi screen. */
@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class NoWifiConnectionTest {

    // The phone is offline: the set-up opens on the no-Wi-Fi screen, whose texts stand above its Retry button.
    @Test
    public void withoutAConnectionTheSetUpShowsTheNoWifiTextsAboveRetry() throws Exception {
        try {
            GatewayActivationActivity activity = Robolectric.buildActivity(GatewayActivationActivity.class).setup().get();
            ShadowLooper.idleMainLooper();
            View screen = activity.getSupportFragmentManager().findFragmentByTag(NoWifiConnectionFragment.TAG).getView();
            assertTrue("Retry lies over the screen's texts", KnownUserApp.below(KnownUserApp.shownWithText(screen, "No Wi-Fi connection"), KnownUserApp.shownWithText(screen, "Retry")));
        } finally { KnownUserApp.gateway.shutdown(); }
    }
}
