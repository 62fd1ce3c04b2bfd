package de.meldalio.smarthomeb2c.commons.pushmessaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

@RunWith(de.meldalio.smarthomeb2c.commons.KnownUserApp.StartEnds.class) // the app from the manifest, whose start ends with the test
public class DeepLinkRouterTest {

    // A tapped link reaches the push service as RedirectActivity forwards it: the link as data, the push extras, from the background.
    @Test
    public void anExitLinkStartsTheGatewayActivationALoginLinkTheSignInWithTheAddressAndAnyOtherLinkIsLeftToTheNotification() {
        PushMessageIntentService service = Robolectric.buildService(PushMessageIntentService.class).create().get();
        ShadowApplication app = Shadows.shadowOf(service.getApplication());

        service.onHandleWork(tapped("https://smarthome.example/exit?eup=eup-7&activation_code=A1B2"));
        Intent started = app.getNextStartedActivity();
        assertEquals(StartScreenActivityRx.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("extra_start_gateway_activation", false));
        assertEquals("eup-7", started.getStringExtra("external_user_profile_id"));
        assertEquals("A1B2", started.getStringExtra("activation_code"));
        assertFalse(started.hasExtra("notification"));

        service.onHandleWork(tapped("https://smarthome.example/exit?action=login&email=user%40example.org"));
        started = app.getNextStartedActivity();
        assertEquals(StartScreenActivityRx.class.getName(), started.getComponent().getClassName());
        assertEquals("user@example.org", started.getStringExtra("username_extra"));
        assertFalse(started.hasExtra("extra_start_gateway_activation") || started.hasExtra("notification"));

        // neither an exit link with another action nor another path with an eup is a deep link: the push opens as a notification
        for (String other : new String[]{"https://smarthome.example/exit?action=logout", "https://smarthome.example/activate?eup=eup-7"}) {
            service.onHandleWork(tapped(other));
            started = app.getNextStartedActivity();
            assertTrue(other, started.getBooleanExtra("notification", false));
            assertFalse(other, started.hasExtra("extra_start_gateway_activation") || started.hasExtra("username_extra"));
        }
    }

    private static Intent tapped(String link) {
        return new Intent().setData(Uri.parse(link)).putExtra("title", "t").putExtra("RedirectActivity.fromBackground", true);
    }
}
