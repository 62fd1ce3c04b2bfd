/*
 * Starts the gateway with one room whose two offline motion entries share the parent m1, and opens
 * the offline devices list through OfflineDevicesExclusionTest.openOfflineList. From there the
 * test goes through the list's settings to the excluded devices screen, then to its selection
 * screen, and checks that both screens carry the Excluded devices title. The selection list is
 * then laid out at phone size so that its rows can be read: a header row with the room's name, and
 * one row for the detector with its parts placed under the name.
 */
package de.meldalio.smarthomeb2c.dashboard;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.*;
import static de.meldalio.smarthomeb2c.dashboard.OfflineDevicesExclusionTest.find;
import static org.junit.Assert.*;

import android.view.View; import androidx.appcompat.widget.Toolbar; import androidx.fragment.app.*; import androidx.recyclerview.widget.RecyclerView;
import app.resources.R;
import de.meldalio.smarthomeb2c.commons.KnownUserApp; import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity; import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;
import de.meldalio.smarthomeb2c.dashboard.offlinedevices.*;
import org.junit.*; import org.junit.runner.RunWith;
import org.robolectric.Robolectric; import org.robolectric.annotation.Config; import org.robolectric.shadows.ShadowLooper;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class ExcludedDevicesChoiceNamesTest {

    // One room: an offline two-part detector in the hall
    private static final String ROOMS = "[{\"result\": {\"r1\": {\"uuid\": \"r1\", \"name\": \"Living\", \"devices\": {"
            + "\"m1\": {\"type\": \"motion\", \"uuid\": \"m1\", \"parent_uuid\": \"m1\", \"name\": \"Hall\", \"status\": \"offline\"},"
            + "\"m2\": {\"type\": \"motion\", \"uuid\": \"m2\", \"parent_uuid\": \"m1\", \"name\": \"Hall\", \"status\": \"offline\"}}}}}, {\"result\": []}]";

    /**
     * answers is shared static state, so clearing it keeps this test's canned replies out of the
     * next test.
     */
    @After public void stopGateway() throws Exception { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }

    // Offline devices > settings (titled Excluded devices) > select: the choice, titled so too, heads the room's devices with the room's name and names the two-part detector, its parts under its name
    @Test
    public void theExcludedDevicesChoiceNamesTheRoomAndTheTwoPartDevice() throws Exception {
        // The two entries m1 and m2 share one parent, so the offline count shows 1 rather than 2.
        FragmentManager screens = OfflineDevicesExclusionTest.openOfflineList(ROOMS, "1|").getSupportFragmentManager(); // one offline device
        screens.findFragmentByTag("tag_problematic_devices_fragment").getView().findViewById(R.id.settings).performClick();
        // Runs the posted fragment transaction, so that find can locate the excluded devices
        // screen.
        ShadowLooper.idleMainLooper();
        assertTrue(texts(find(screens, ExcludedDevicesFragment.class).getView()).contains("Excluded devices|")); // its title
        find(screens, ExcludedDevicesFragment.class).getView().findViewById(R.id.menuSelectDevices).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(texts(find(screens, ExcludedDevicesSelectionFragment.class).getView()).contains("Excluded devices|"));
        RecyclerView choice = find(screens, ExcludedDevicesSelectionFragment.class).getView().findViewById(R.id.deviceList);
        // The list fills asynchronously. Two rows, not three, show that m1 and m2 are merged into
        // a single detector row under the header.
        assertTrue(waitFor(() -> choice.getAdapter().getItemCount() == 2)); // the room's header and the detector
        // A RecyclerView creates no child views before a layout pass, so getChildAt would return
        // null without this measure and layout at 1080 by 1920.
        choice.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        choice.layout(0, 0, 1080, 1920); // the list lays out its rows
        assertEquals("Living|", texts(choice.getChildAt(0)));
        assertTrue(texts(choice.getChildAt(1)), texts(choice.getChildAt(1)).startsWith("Hall|"));
        // The first child of the row's action container must sit below the shown Hall text rather
        // than over it.
        assertTrue("the parts cover the detector's name", below(shownWithText(choice.getChildAt(1), "Hall"), ((android.view.ViewGroup) choice.getChildAt(1).findViewById(R.id.action_container)).getChildAt(0)));
    }
}
