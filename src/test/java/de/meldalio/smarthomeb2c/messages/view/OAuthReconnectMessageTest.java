/*
 * Drives the signed-in app from the start screen to the messages tab, opens the first message's
 * details and presses its "Reconnect" button. It then searches the whole fragment tree for the
 * ManageDevicesFragment this opens and checks that its device id argument equals the bridgeUID
 * carried by ROOMS. The gateway's answer is registered before any activity is built, and the
 * finally block dismisses the dialog container, clears all registered answers and shuts the
 * gateway down, so later tests start clean. The private find method does the tree search.
 */
package de.meldalio.smarthomeb2c.messages.view;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.waitFor;
import static org.junit.Assert.*;

import android.widget.ListView; import androidx.fragment.app.*;
import app.resources.ResourceIds; import com.google.android.material.bottomnavigation.BottomNavigationView;
import de.meldalio.smarthomeb2c.commons.KnownUserApp; import de.meldalio.smarthomeb2c.commons.fragment.ManageDevicesFragment;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity; import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory;
import de.meldalio.smarthomeb2c.messages.fragment.MessageDetailsPagerFragment; import de.meldalio.smarthomeb2c.messages.fragment.MessagesFragment;
import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.Robolectric; import org.robolectric.annotation.Config; import org.robolectric.shadows.ShadowLooper;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class OAuthReconnectMessageTest {

    // The gateway's one message: the Hue bridge (bridgeUID, as the reconnect payload names it) has to be signed in again
    private static final String ROOMS = "[{\"result\": {\"r1\": {\"uuid\": \"r1\", \"name\": \"Living\", \"devices\": {}}}}, {\"result\": [{\"type\": \"oauth_reconnect\", "
            + "\"id\": \"18\", \"date\": 1000, \"bridgeUID\": \"hue:bridge:7\", \"bridgeName\": \"Hue\"}]}]";

    // The reconnect message's button opens the device management page of the bridge the message names
    @Test
    public void theReconnectButtonOfTheMessageOpensTheBridgesDevicePage() throws Exception {
        KnownUserApp.online();
        // The answer holds two results, one room and one oauth_reconnect message; that message's
        // bridgeUID is the value asserted at the end.
        KnownUserApp.roomsFromGateway(ROOMS);
        try {
            Robolectric.buildActivity(StartScreenActivityRx.class).setup();
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            FragmentManager screens = main.getSupportFragmentManager();
            BottomNavigationView tabs = main.findViewById(ResourceIds.bottom_navigation);
            // A badge on the messages tab is the sign the test waits for before switching tabs.
            assertTrue(waitFor(() -> tabs.getBadge(ResourceIds.nav_messages) != null));
            tabs.setSelectedItemId(ResourceIds.nav_messages);
            // Idling runs the pending fragment transaction, so the list fragment exists before it
            // is looked up by its tag.
            ShadowLooper.idleMainLooper();
            ListView list = ((MessagesFragment) screens.findFragmentByTag("tag_message_list_fragment")).getView().findViewById(ResourceIds.list);
            // Position 0 is the only message, the reconnect one; idling again lets the details
            // pager be added.
            list.performItemClick(null, 0, 0); ShadowLooper.idleMainLooper();
            // Only the top-level fragments are searched; if no pager is found, the null fails the
            // test at the next press.
            MessageDetailsPagerFragment details = (MessageDetailsPagerFragment) screens.getFragments().stream()
                    .filter(f -> f instanceof MessageDetailsPagerFragment).findFirst().orElse(null);

            KnownUserApp.pressShown(details.getView(), "Reconnect");
            ManageDevicesFragment page = find(screens);
            assertNotNull(page);
            // The page must be opened for the very bridge the message names, not just any device
            // page.
            assertEquals("hue:bridge:7", page.getArguments().getString("argument_device_id_key"));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            KnownUserApp.answers.clear(); KnownUserApp.gateway.shutdown();
        }
    }

    /**
     * Depth-first search for the first ManageDevicesFragment, returning null if there is none. It
     * descends into a fragment's child manager only when that fragment is added, because
     * getChildFragmentManager throws an IllegalStateException on a fragment that is not attached.
     */
    private static ManageDevicesFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof ManageDevicesFragment) return (ManageDevicesFragment) f;
            ManageDevicesFragment inner = f.isAdded() ? find(f.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }
}
