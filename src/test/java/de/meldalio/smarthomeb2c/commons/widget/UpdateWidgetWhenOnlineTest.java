/*
 * Checks that a widget refresh scheduled while offline waits as a single unique work, and that
 * once online it sends one update broadcast per widget provider with all of that provider's bound
 * ids. InstantWorkManager replaces WorkManager for the test. The shadow ConnectivityManager moves
 * from no network to a validated Wi-Fi one, and its registered callbacks are invoked by hand.
 * updates reads the application's sent broadcasts to see what reached each provider.
 */
package de.meldalio.smarthomeb2c.commons.widget;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.waitFor;
import static org.junit.Assert.*;

import android.appwidget.AppWidgetManager;
import android.content.*;
import android.net.*;
import androidx.work.*;
import de.meldalio.smarthomeb2c.commons.*;
import java.util.*;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.*; import org.robolectric.annotation.Config; import org.robolectric.shadows.*;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class UpdateWidgetWhenOnlineTest {

    @Test
    public void offlineTheRefreshWaitsAndOnceOnlineTheWorkerSendsEachWidgetKindItsUpdate() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Installed before any schedule call and removed in the finally block.
        InstantWorkManager.install(context);
        ConnectivityManager network = context.getSystemService(ConnectivityManager.class);
        NetworkInfo connected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(context)); // one big and two small widgets
        widgets.bindAppWidgetId(7, new ComponentName(context, BigWidget.class));
        widgets.bindAppWidgetId(8, new ComponentName(context, SmallWidget.class));
        widgets.bindAppWidgetId(9, new ComponentName(context, SmallWidget.class));
        try {
            Shadows.shadowOf(network).setActiveNetworkInfo(null); // the phone is offline
            new UpdateWidgetWhenOnline().schedule(context); // as a widget does when it finds no connection
            // The assertion below allows exactly one enqueued entry under the unique name after
            // two calls.
            new UpdateWidgetWhenOnline().schedule(context); // again: still one refresh waits
            // The unique work's name is the worker class's full name.
            List<WorkInfo> refresh = WorkManager.getInstance(context).getWorkInfosForUniqueWork(UpdateWidgetWhenOnline.class.getName()).get();
            assertEquals(1, refresh.stream().filter(work -> work.getState() == WorkInfo.State.ENQUEUED).count());
            assertTrue(updates(BigWidget.class).isEmpty() && updates(SmallWidget.class).isEmpty());

            Shadows.shadowOf(network).setActiveNetworkInfo(connected); // online again
            NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
            Shadows.shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            // The active network gets the VALIDATED capability as well as the connected
            // NetworkInfo.
            Shadows.shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), validated);
            // Iterates over a copy so callbacks that register or unregister during the calls
            // cannot disturb the loop.
            for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(Shadows.shadowOf(network).getNetworkCallbacks())) {
                callback.onAvailable(network.getActiveNetwork());
                callback.onCapabilitiesChanged(network.getActiveNetwork(), network.getNetworkCapabilities(network.getActiveNetwork()));
            }
            // Waits only for the SmallWidget broadcast; BigWidget is checked right after without
            // its own wait.
            assertTrue(waitFor(() -> !updates(SmallWidget.class).isEmpty()));
            assertEquals(List.of("[7]"), updates(BigWidget.class));
            // Both small widgets arrive in one broadcast, not one broadcast each.
            assertEquals(List.of("[8, 9]"), updates(SmallWidget.class));
        } finally { KnownUserApp.gateway.shutdown(); InstantWorkManager.remove(context); }
    }

    /** The ids of each widget update broadcast to the widget provider, as sent so far. */
    private static List<String> updates(Class<?> provider) {
        // Collects, in send order, one sorted id list per matching broadcast.
        List<String> ids = new ArrayList<>();
        for (Intent sent : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(sent.getAction()) && provider.getName().equals(sent.getComponent().getClassName())) {
                // Sorts a clone so the intent's own array stays untouched and id order does not
                // matter, e.g. {9, 8} gives "[8, 9]".
                int[] sorted = sent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS).clone(); Arrays.sort(sorted);
                ids.add(Arrays.toString(sorted));
            }
        }
        return ids;
    }
}
