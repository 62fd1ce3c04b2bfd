/*
 * Calls PushMessageIntentService.onHandleWork directly with hand-built intents and reads what it
 * started or broadcast from the application's shadow. It covers, in one sequence, a returned
 * barcode, a web-page push tapped from the background, the same push with the app open, and a
 * silent home-state push. Each step takes the activity it expects off the shadow's queue, so the
 * following assertNull shows that step opened nothing more. Broadcasts are cleared before the
 * silent push so its count starts at zero.
 */
package de.meldalio.smarthomeb2c.commons.pushmessaging;

import static org.junit.Assert.*;

import android.appwidget.AppWidgetManager;
import android.content.Intent;

import com.google.android.gms.vision.barcode.Barcode;

import de.meldalio.smarthomeb2c.arrival.HomePresence;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.commons.widget.*;

import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class PushHandlersTest {

    // A scanned code comes back through RedirectActivity: only the main menu opens with it, no start screen over it.
    // A web page push opens an allowed page in the app's web view, any other in the browser; with the app open the screen is told.
    // A silent push sets the home state and refreshes the widgets, with nothing opened.
    @Test
    public void aBarcodeOpensTheMainMenuAWebPushItsPageAndASilentPushOnlyUpdatesTheHomeStateAndWidgets() throws Exception {
        PushMessageIntentService service = Robolectric.buildService(PushMessageIntentService.class).create().get();
        ShadowApplication app = Shadows.shadowOf(service.getApplication());
        Barcode barcode = new Barcode();
        service.onHandleWork(new Intent().putExtra("Barcode", barcode).putExtra("RedirectActivity.fromBackground", true));
        Intent started = app.getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), started.getComponent().getClassName());
        // assertSame requires the very Barcode instance put in, not an equal copy.
        assertSame(barcode, started.getParcelableExtra("Barcode"));
        assertNull(app.getNextStartedActivity());

        // This host counts as allowed and opens in the app under page_url; the next url's host
        // does not, so it goes out as ACTION_VIEW with the url as data.
        service.onHandleWork(new Intent().putExtra("url", "https://app.homeapp.example/offer").putExtra("RedirectActivity.fromBackground", true));
        assertEquals("https://app.homeapp.example/offer", app.getNextStartedActivity().getStringExtra("page_url"));
        service.onHandleWork(new Intent().putExtra("url", "https://elsewhere.example/").putExtra("RedirectActivity.fromBackground", true));
        started = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://elsewhere.example/", started.getDataString());
        // Without the fromBackground flag the push counts as arriving with the app open: its
        // message is broadcast and no activity is started.
        service.onHandleWork(new Intent().putExtra("url", "https://app.homeapp.example/offer").putExtra("message", "New offer"));
        assertEquals("New offer", app.getBroadcastIntents().get(app.getBroadcastIntents().size() - 1).getStringExtra("message"));
        assertNull(app.getNextStartedActivity());

        app.clearBroadcastIntents();
        service.onHandleWork(new Intent().putExtra("eventType", "silent_notification").putExtra("cause", "home_state_changed").putExtra("homeState", "AWAY"));
        assertTrue(((HomePresence) KnownUserApp.provided("homePresenceProvider")).isAway());
        List<Intent> sent = app.getBroadcastIntents();
        assertEquals(2, sent.size());
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, sent.get(0).getAction());
        // Both widget classes get one update each in either order, hence the comparison as sets.
        assertEquals(Set.of(SmallWidget.class.getName(), BigWidget.class.getName()),
                Set.of(sent.get(0).getComponent().getClassName(), sent.get(1).getComponent().getClassName()));
        assertNull(app.getNextStartedActivity());
    }
}
