package de.meldalio.smarthomeb2c.dashboard;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.*;
import static org.junit.Assert.*;

import android.view.View; import android.view.ViewGroup; import androidx.appcompat.widget.Toolbar; import androidx.databinding.DataBindingUtil; import androidx.recyclerview.widget.RecyclerView;
import app.resources.R; import app.ui.binding.CardItemBindingBase;
import de.meldalio.smarthomeb2c.commons.KnownUserApp; import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity; import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;
import java.util.*; import org.junit.*; import org.junit.runner.RunWith;
import org.robolectric.Robolectric; import org.robolectric.annotation.Config; import org.robolectric.shadows.ShadowLooper;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class OfflineBlindGroupNamesTest {

    // One room with a two-part blind actuator, offline
    private static final String ROOMS = "[{\"result\": {\"r1\": {\"uuid\": \"r1\", \"name\": \"Living\", \"devices\": {"
            + "\"b1\": {\"type\": \"blind\", \"uuid\": \"b1\", \"parent_uuid\": \"b1\", \"setupConfigUid\": \"zwave:b1\", \"name\": \"Left blind\", \"status\": \"offline\", \"level\": 0},"
            + "\"b2\": {\"type\": \"blind\", \"uuid\": \"b2\", \"parent_uuid\": \"b1\", \"name\": \"Right blind\", \"status\": \"offline\", \"level\": 0}}}}}, {\"result\": []}]";

    @After public void stopGateway() throws Exception { // the device management page leaves the shared dialog container as it found it
        de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear();
    }

    // The offline devices list shows a two-part actuator as one group whose cards name each of its blinds
    @Test
    public void theOfflineListsGroupCardsNameEachBlind() throws Exception {
        MainMenuActivity main = OfflineDevicesExclusionTest.openOfflineList(ROOMS, "1|");
        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag("tag_problematic_devices_fragment").getView().findViewById(R.id.recyclerSectionList);
        assertTrue(waitFor(() -> list.getChildCount() == 2)); // the room and the actuator's group
        ViewGroup cards = list.getChildAt(1).findViewById(R.id.details_layout);
        Set<String> names = new HashSet<>();
        for (int i = 0; i < cards.getChildCount(); i++) names.add(((CardItemBindingBase) DataBindingUtil.getBinding(cards.getChildAt(i))).titleView.getText().toString());
        assertEquals(Set.of("Left blind", "Right blind"), names);
    }

    // The offline actuator's icon on its group card, confirmed, opens the actuator's page of the device management (to remove it)
    @Test
    public void theOfflineGroupsIconConfirmedOpensItsDeviceManagementPage() throws Exception {
        MainMenuActivity main = OfflineDevicesExclusionTest.openOfflineList(ROOMS, "1|");
        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag("tag_problematic_devices_fragment").getView().findViewById(R.id.recyclerSectionList);
        assertTrue(waitFor(() -> list.getChildCount() == 2));
        tapWhereShown(list.getChildAt(1).findViewById(R.id.status_image));
        assertTrue(DashboardScreensTest.confirmedManagementPage(main).endsWith("/manage/device/zwave%3Ab1"));
    }

    // On the offline actuator's group card, a tap where the right blind's picture of its move shows (open, from level 0) sends that
    // blind to level 100
    @Test
    public void aBlindsMovePictureTappedWhereItShowsOnTheGroupCardMovesThatBlind() throws Exception {
        MainMenuActivity main = OfflineDevicesExclusionTest.openOfflineList(ROOMS, "1|");
        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag("tag_problematic_devices_fragment").getView().findViewById(R.id.recyclerSectionList);
        assertTrue(waitFor(() -> list.getChildCount() == 2));
        ViewGroup cards = list.getChildAt(1).findViewById(R.id.details_layout);
        CardItemBindingBase right = null;
        for (int i = 0; i < cards.getChildCount(); i++) {
            CardItemBindingBase card = DataBindingUtil.getBinding(cards.getChildAt(i));
            if (card.titleView.getText().toString().equals("Right blind")) right = card;
        }
        KnownUserApp.openClickDebouncer();
        tapOnPhone(right.iconView); // the picture of the right blind's move
        assertTrue("a tap on the blind's move picture sends no level: " + commands, waitFor(() -> new ArrayList<>(pluginCommands).stream().anyMatch(c ->
                c.get("command").getAsString().equals("setBlindsLevel") && c.toString().contains("\"b2\"") && c.get("level").getAsInt() == 100)));
    }
}
