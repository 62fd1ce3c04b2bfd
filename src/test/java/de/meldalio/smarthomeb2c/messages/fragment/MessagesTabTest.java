package de.meldalio.smarthomeb2c.messages.fragment;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.waitFor;
import static org.junit.Assert.*;

import android.app.AlertDialog; import android.net.*; import android.widget.ListView; import androidx.fragment.app.*;
import app.resources.ResourceIds; import com.google.android.material.bottomnavigation.BottomNavigationView;
import de.meldalio.smarthomeb2c.commons.KnownUserApp; import de.meldalio.smarthomeb2c.commons.LocalServicesApp; import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.commons.service.GatewayEventsReachScreensTest;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory; import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;
import java.util.function.BooleanSupplier; import model.MessageItem; import okhttp3.mockwebserver.*;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.*; import org.robolectric.annotation.Config; import org.robolectric.shadows.*;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class MessagesTabTest {

    // The gateway's rooms and notifications come in one batch; its one message: the alarm system was switched off
    private static final String ROOMS = "[{\"result\": {\"r1\": {\"uuid\": \"r1\", \"name\": \"Living\", \"devices\": {}}}}, {\"result\": [{\"type\": \"alarm_system_deactivated\", \"id\": \"17\", \"date\": 1000}]}]";

    // The Messages tab lists the gateway's message; a tap opens its details and marks it read, and deleting it there removes it at the gateway.
    @Test
    public void theMessagesTabListsTheGatewaysMessageOpensItReadAndDeletesItAtTheGateway() throws Exception {
        KnownUserApp.online();
        KnownUserApp.roomsFromGateway(ROOMS);
        try {
            Robolectric.buildActivity(StartScreenActivityRx.class).setup(); // the start logs in to the gateway
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            FragmentManager screens = main.getSupportFragmentManager();
            BottomNavigationView tabs = main.findViewById(ResourceIds.bottom_navigation);
            assertTrue(waitFor(() -> tabs.getBadge(ResourceIds.nav_messages) != null && tabs.getBadge(ResourceIds.nav_messages).getNumber() == 1)); // one unread came in
            tabs.setSelectedItemId(ResourceIds.nav_messages);
            ShadowLooper.idleMainLooper();
            ListView list = listShown(main).findViewById(ResourceIds.list);
            assertEquals(1, list.getAdapter().getCount());
            assertFalse(((MessageItem) list.getAdapter().getItem(0)).isRead());

            list.performItemClick(null, 0, 0); ShadowLooper.idleMainLooper();
            MessageDetailsPagerFragment details = (MessageDetailsPagerFragment) screens.getFragments().stream()
                    .filter(f -> f instanceof MessageDetailsPagerFragment).findFirst().orElse(null);
            assertTrue(details != null && details.getView().isShown());
            assertTrue(((MessageItem) list.getAdapter().getItem(0)).isRead());
            assertNull(tabs.getBadge(ResourceIds.nav_messages)); // none unread

            details.toolbar.getMenu().performIdentifierAction(ResourceIds.action_delete, 0); ShadowLooper.idleMainLooper();
            ((AlertDialog) ((DialogFragment) screens.findFragmentByTag("generic2")).getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // "delete"
            assertTrue(waitFor(() -> list.getAdapter().getCount() == 0 && !details.isAdded())); // the emptied details close
            assertTrue(new java.util.ArrayList<>(KnownUserApp.calls).stream().anyMatch(c -> c.get("method").getAsString().equals("SMHM/removeNotification") && c.get("params").toString().equals("[17]")));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            KnownUserApp.answers.clear(); KnownUserApp.gateway.shutdown();
        }
    }

    // The gateway's messages, newest first: the alarm system was switched off, an insurer's notice (the tab has no row for it),
    // the alarm system waits for an alarm
    private static final String THREE = "[{\"result\": {\"r1\": {\"uuid\": \"r1\", \"name\": \"Living\", \"devices\": {}}}}, {\"result\": ["
            + "{\"type\": \"alarm_system_deactivated\", \"id\": \"17\", \"date\": 3000},"
            + "{\"type\": \"allianz_information\", \"id\": \"18\", \"date\": 2000, \"title\": \"Insurer\", \"description\": \"News\"},"
            + "{\"type\": \"alarm_system_waiting_for_alarm\", \"id\": \"19\", \"date\": 1000}]}]";

    // Tapping the second row opens that message (the waiting alarm system) and marks it read, not the unlisted notice before it.
    @Test
    public void aTappedRowOpensItsOwnMessageWhenAnUnlistedNoticeComesBeforeIt() throws Exception {
        KnownUserApp.online();
        KnownUserApp.roomsFromGateway(THREE);
        try {
            MainMenuActivity main = messagesTab();
            ListView list = listShown(main).findViewById(ResourceIds.list);
            assertEquals(2, list.getAdapter().getCount());

            list.performItemClick(null, 1, 1); ShadowLooper.idleMainLooper();
            assertEquals("19", ((MessageItem) list.getAdapter().getItem(1)).getMessageId());
            assertTrue(((MessageItem) list.getAdapter().getItem(1)).isRead());
            MessageDetailsPagerFragment details = (MessageDetailsPagerFragment) main.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof MessageDetailsPagerFragment).findFirst().get();
            androidx.viewpager.widget.ViewPager pager = details.getView().findViewById(ResourceIds.pager);
            android.view.View page = (android.view.View) pager.getAdapter().instantiateItem(new android.widget.FrameLayout(main), pager.getCurrentItem());
            assertTrue(KnownUserApp.texts(page).contains(main.getString(app.resources.StringIds.alarm_system_waiting_title))); // the page shown
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            KnownUserApp.answers.clear(); KnownUserApp.gateway.shutdown();
        }
    }

    // On a tablet the message opens in the pane beside the list.
    @Test
    @Config(qualifiers = "sw600dp")
    public void aTappedRowOpensItsOwnMessageOnATablet() throws Exception {
        aTappedRowOpensItsOwnMessageWhenAnUnlistedNoticeComesBeforeIt();
    }

    // The first row opened and its page swiped on to the next, the insurer's notice (allianz_information, which has no message
    // builder): its page offers none of the other messages' buttons (it showed Show updates, Reconnect, Open link and a blank one
    // that deactivates the alarm); Open PIN stays, as MessageDetailsView leaves it for a type it does not bind as the layout sets it.
    @Test
    public void theInsurersNoticeSwipedToOffersNoneOfTheOtherMessagesButtons() throws Exception {
        KnownUserApp.online();
        KnownUserApp.roomsFromGateway(THREE);
        try {
            MainMenuActivity main = messagesTab();
            androidx.viewpager.widget.ViewPager pager = firstMessage(main).findViewById(ResourceIds.pager);
            pager.setCurrentItem(1); ShadowLooper.idleMainLooper(); // the next page, as a swipe turns it
            android.view.View page = (android.view.View) pager.getAdapter().instantiateItem(new android.widget.FrameLayout(main), pager.getCurrentItem());
            assertEquals("the insurer's notice offers other messages' buttons", "[Open PIN|]", buttons(page));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            KnownUserApp.answers.clear(); KnownUserApp.gateway.shutdown();
        }
    }

    // On a tablet the page in the pane beside the list (message_details_tablet).
    @Test
    @Config(qualifiers = "sw600dp")
    public void theInsurersNoticeSwipedToOnATabletOffersNoneOfTheOtherMessagesButtons() throws Exception {
        theInsurersNoticeSwipedToOffersNoneOfTheOtherMessagesButtons();
    }

    /** The shown views of this page that take a tap (buttons), each by its texts in brackets. */
    private static String buttons(android.view.View v) {
        if (v.getVisibility() != android.view.View.VISIBLE) return "";
        if (v.isClickable()) return "[" + KnownUserApp.texts(v) + "]";
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(buttons(((android.view.ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    // The gateway's carbon monoxide alarm in its own room (SYSTEM): the Messages tab's row tells the room in words (the bare
    // name text of the message's format was shown instead, then the room as 'System name').
    @Test
    public void aCarbonMonoxideMessageNamesItsRoomInTheList() throws Exception {
        KnownUserApp.online();
        KnownUserApp.roomsFromGateway("[{\"result\": {\"r1\": {\"uuid\": \"r1\", \"name\": \"Kitchen\", \"devices\": {}}}}, {\"result\": [{\"type\": "
                + "\"alarm_cosensor\", \"id\": \"19\", \"date\": 1000, \"roomName\": \"SYSTEM\"}]}]");
        try {
            MainMenuActivity main = messagesTab();
            ListView list = listShown(main).findViewById(ResourceIds.list);
            list.measure(0, 0); list.layout(0, 0, 500, 1000);
            assertTrue(KnownUserApp.texts(list), KnownUserApp.texts(list).contains("Carbon monoxide in System|"));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            KnownUserApp.answers.clear(); KnownUserApp.gateway.shutdown();
        }
    }

    // The gateway's message that the Living room's Terrace door is still open: its row names the door and the room in words (it
    // showed its resource names split into words: Window still open title: Terrace door).
    @Test
    public void aWindowStillOpenMessagesRowNamesTheWindowAndItsRoom() throws Exception {
        KnownUserApp.online();
        KnownUserApp.roomsFromGateway(ONE_ROOM + "{\"type\": \"alarm_window_still_open\", \"id\": \"28\", \"date\": 1000, \"deviceName\": \"Terrace door\", \"roomName\": \"Living\"}]}]");
        try {
            MainMenuActivity main = messagesTab();
            ListView list = listShown(main).findViewById(ResourceIds.list);
            list.measure(0, 0); list.layout(0, 0, 500, 1000);
            assertTrue(KnownUserApp.texts(list), KnownUserApp.texts(list).contains("Terrace door still open|Terrace door in Living is still open|"));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            KnownUserApp.answers.clear(); KnownUserApp.gateway.shutdown();
        }
    }

    // While the Messages tab is open, the gateway announces a new message (the alarm system waits for an alarm): the list
    // shows it above the one it held (it stayed as it was, though the tab's badge counted the new one).
    @Test
    @Config(application = LocalServicesApp.class)
    public void aMessageTheGatewayAnnouncesWhileTheTabIsOpenIsListed() throws Exception {
        KnownUserApp.online();
        KnownUserApp.roomsFromGateway(ROOMS);
        KnownUserApp.answers.put("listNotifications", "\"result\": {\"state\": \"ok\", \"result\": [{\"type\": \"alarm_system_waiting_for_alarm\", \"id\": \"19\", \"date\": 2000}]}");
        try {
            MainMenuActivity main = messagesTab();
            ListView list = listShown(main).findViewById(ResourceIds.list);
            assertEquals(1, list.getAdapter().getCount());
            okhttp3.WebSocket events = GatewayEventsReachScreensTest.listen();
            KnownUserApp.awaitStart();
            events.send("{\"topic\": \"de/meldalio/smarthome/event/notification/added\", \"properties\": {}}");
            assertTrue(waitFor(() -> list.getAdapter().getCount() == 2));
            assertEquals("19", ((MessageItem) list.getAdapter().getItem(0)).getMessageId());
        } finally {
            KnownUserApp.answers.clear(); KnownUserApp.gateway.shutdown(); LocalServicesApp.events.shutdown(); LocalServicesApp.backend.shutdown();
        }
    }

    // While the Messages tab is open, the gateway reports one of its messages deleted (on another phone): the list drops it.
    @Test
    @Config(application = LocalServicesApp.class)
    public void aMessageTheGatewayDeletesWhileTheTabIsOpenLeavesTheList() throws Exception {
        KnownUserApp.online();
        KnownUserApp.roomsFromGateway(THREE);
        try {
            MainMenuActivity main = messagesTab();
            ListView list = listShown(main).findViewById(ResourceIds.list);
            assertEquals(2, list.getAdapter().getCount());
            okhttp3.WebSocket events = GatewayEventsReachScreensTest.listen();
            KnownUserApp.awaitStart();
            events.send("{\"topic\": \"de/meldalio/smarthome/event/notification/deleted\", \"properties\": {\"UID\": \"17\"}}");
            assertTrue(waitFor(() -> list.getAdapter().getCount() == 1));
            assertEquals("19", ((MessageItem) list.getAdapter().getItem(0)).getMessageId());
        } finally {
            KnownUserApp.answers.clear(); KnownUserApp.gateway.shutdown(); LocalServicesApp.events.shutdown(); LocalServicesApp.backend.shutdown();
        }
    }

    // A message's page: its menu's Delete all messages, confirmed with Delete, removes all messages at the gateway; once the gateway
    // reports them deleted, the page closes and the list is empty.
    @Test
    @Config(application = LocalServicesApp.class)
    public void deleteAllMessagesFromAMessagesPageClosesItOnceTheGatewayReportsThemDeleted() throws Exception {
        KnownUserApp.online();
        KnownUserApp.roomsFromGateway(ROOMS);
        try {
            MainMenuActivity main = messagesTab();
            ListView list = listShown(main).findViewById(ResourceIds.list);
            okhttp3.WebSocket events = GatewayEventsReachScreensTest.listen();
            KnownUserApp.awaitStart();
            firstMessage(main);
            MessageDetailsPagerFragment details = (MessageDetailsPagerFragment) main.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof MessageDetailsPagerFragment).findFirst().get();
            details.toolbar.getMenu().performIdentifierAction(ResourceIds.action_delete_all, 0); ShadowLooper.idleMainLooper();
            KnownUserApp.pressShown(((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("generic2")).getDialog().getWindow().getDecorView(), "Delete");
            assertTrue(KnownUserApp.commands.toString(), waitFor(() -> KnownUserApp.commands.contains("removeAllNotifications")));
            events.send("{\"topic\": \"de/meldalio/smarthome/event/notifications/deleted\", \"properties\": {}}");
            assertTrue(waitFor(() -> list.getAdapter().getCount() == 0 && !details.isAdded()));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            KnownUserApp.answers.clear(); KnownUserApp.gateway.shutdown(); LocalServicesApp.events.shutdown(); LocalServicesApp.backend.shutdown();
        }
    }

    // The gateway's message that a firmware update is ready: opened from the Messages tab, its button that shows Show updates opens
    // the device management's update page.
    @Test
    public void anUpdateMessageOpensTheUpdatesFromItsButton() throws Exception {
        KnownUserApp.online();
        KnownUserApp.roomsFromGateway(ONE_ROOM + "{\"type\": \"push_update_text\", \"id\": \"24\", \"date\": 1000}]}]");
        try {
            MainMenuActivity main = messagesTab();
            KnownUserApp.pressShown(firstMessage(main), "Show updates");
            assertTrue(shown(main.getSupportFragmentManager(), "tag_config_client_fragment").getArguments().getBoolean("argument_firmware_update_key"));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            KnownUserApp.answers.clear(); KnownUserApp.gateway.shutdown();
        }
    }

    // The gateway's message about the key app's PIN: opened from the Messages tab, its button that shows Open PIN opens the PIN editor.
    @Test
    public void aPinMessageOpensThePinEditorFromItsButton() throws Exception {
        KnownUserApp.online();
        KnownUserApp.roomsFromGateway(ONE_ROOM + "{\"type\": \"key_app_push_pin_text\", \"id\": \"25\", \"date\": 1000}]}]");
        try {
            MainMenuActivity main = messagesTab();
            KnownUserApp.pressShown(firstMessage(main), "Open PIN");
            assertNotNull(shown(main.getSupportFragmentManager(), "edit_pin_fragment"));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            KnownUserApp.answers.clear(); KnownUserApp.gateway.shutdown();
        }
    }

    // A weather warning with a link: opened from the Messages tab, its button that shows Open link asks first and, confirmed, opens
    // the link in the phone's browser.
    @Test
    public void aWeatherWarningsLinkOpensInTheBrowserOnceConfirmed() throws Exception {
        KnownUserApp.online();
        KnownUserApp.roomsFromGateway(ONE_ROOM + "{\"type\": \"weather_warning_with_link\", \"id\": \"26\", \"date\": 1000, \"link\": \"https://weather.example/w26\"}]}]");
        try {
            MainMenuActivity main = messagesTab();
            android.content.ComponentName browser = new android.content.ComponentName("com.browser", "com.browser.Main");
            android.content.IntentFilter links = new android.content.IntentFilter(android.content.Intent.ACTION_VIEW); links.addDataScheme("https");
            Shadows.shadowOf(main.getPackageManager()).addActivityIfNotPresent(browser);
            Shadows.shadowOf(main.getPackageManager()).addIntentFilterForActivity(browser, links);
            KnownUserApp.pressShown(firstMessage(main), "Open link");
            DialogFragment ask = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("generic2");
            KnownUserApp.pressShown(ask.getDialog().getWindow().getDecorView(), "Open");
            assertEquals("https://weather.example/w26", String.valueOf(Shadows.shadowOf(main).getNextStartedActivity().getData()));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            KnownUserApp.answers.clear(); KnownUserApp.gateway.shutdown();
        }
    }

    // A burglar alarm through the Living room's door, while the alarm sounds: opened from the Messages tab, its button that shows
    // Deactivate alarm stops the alarm at the gateway.
    @Test
    public void aBurglarAlarmsMessageStopsTheAlarmFromItsButton() throws Exception {
        KnownUserApp.online();
        KnownUserApp.dashboardFromGateway(null);
        KnownUserApp.answers.computeIfPresent("getDashboardInfo", (k, v) -> v.replace("\"alarmActive\": false", "\"alarmActive\": true"));
        KnownUserApp.roomsFromGateway(ONE_ROOM + "{\"type\": \"alarm_burglar\", \"reason\": \"window\", \"id\": \"27\", \"date\": 1000, \"uid\": \"d1\", "
                + "\"deviceType\": \"WINDOW\", \"deviceName\": \"Door\", \"roomId\": \"r1\", \"roomName\": \"Living\"}]}]");
        try {
            MainMenuActivity main = messagesTab();
            KnownUserApp.pressShown(firstMessage(main), "Deactivate alarm");
            assertTrue(KnownUserApp.commands.toString(), waitFor(() -> KnownUserApp.commands.contains("deactivateAlarm")));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            KnownUserApp.answers.clear(); KnownUserApp.gateway.shutdown();
        }
    }

    // A message opened from the Messages tab: its page's toolbar shows its back button, and a tap on it closes the page, back to
    // the list.
    @Test
    public void aMessagesPageBackButtonClosesItBackToTheList() throws Exception {
        KnownUserApp.online();
        KnownUserApp.roomsFromGateway(ROOMS);
        try {
            MainMenuActivity main = messagesTab();
            KnownUserApp.tapBackButton(firstMessage(main).findViewById(ResourceIds.toolbar), "the message's page shows no back button");
            assertTrue(waitFor(() -> main.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof MessageDetailsPagerFragment)));
            assertTrue(listShown(main).isShown());
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            KnownUserApp.answers.clear(); KnownUserApp.gateway.shutdown();
        }
    }

    // The list's menu entry Delete all messages, confirmed with Delete, removes all messages at the gateway and empties the list.
    @Test
    public void deleteAllMessagesConfirmedRemovesThemAtTheGatewayAndEmptiesTheList() throws Exception {
        KnownUserApp.online();
        KnownUserApp.roomsFromGateway(THREE);
        try {
            MainMenuActivity main = messagesTab();
            android.view.View tab = listShown(main);
            ListView list = tab.findViewById(ResourceIds.list);
            assertEquals(2, list.getAdapter().getCount());
            ((androidx.appcompat.widget.Toolbar) tab.findViewById(ResourceIds.footerSection)).getMenu().performIdentifierAction(ResourceIds.action_delete_all, 0);
            ShadowLooper.idleMainLooper();
            KnownUserApp.pressShown(((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("generic_dialog_0")).getDialog().getWindow().getDecorView(), "Delete");
            assertTrue(KnownUserApp.commands.toString(), waitFor(() -> KnownUserApp.commands.contains("removeAllNotifications") && list.getAdapter().getCount() == 0));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            KnownUserApp.answers.clear(); KnownUserApp.gateway.shutdown();
        }
    }

    // The message 17 read before: the list's menu entry Delete read messages, confirmed with Delete, removes it (and only it) at
    // the gateway and from the list.
    @Test
    public void deleteReadMessagesConfirmedRemovesTheReadOneAtTheGatewayAndFromTheList() throws Exception {
        KnownUserApp.online();
        KnownUserApp.roomsFromGateway(THREE);
        ((de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider) KnownUserApp.provided("preferencesProviderProvider"))
                .putStringSet("pref_read_messages_set", java.util.Collections.singleton("17"));
        try {
            MainMenuActivity main = messagesTab();
            android.view.View tab = listShown(main);
            ListView list = tab.findViewById(ResourceIds.list);
            ((androidx.appcompat.widget.Toolbar) tab.findViewById(ResourceIds.footerSection)).getMenu().performIdentifierAction(ResourceIds.action_delete_read, 0);
            ShadowLooper.idleMainLooper();
            KnownUserApp.pressShown(((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("generic_dialog_1")).getDialog().getWindow().getDecorView(), "Delete");
            assertTrue(KnownUserApp.pluginCommands.toString(), waitFor(() -> list.getAdapter().getCount() == 1));
            assertEquals("19", ((MessageItem) list.getAdapter().getItem(0)).getMessageId());
            assertTrue(KnownUserApp.pluginCommands.toString(), KnownUserApp.pluginCommands.stream().anyMatch(c -> c.get("command").getAsString().equals("removeNotifications")
                    && c.get("ids").toString().equals("[\"17\"]")));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            KnownUserApp.answers.clear(); KnownUserApp.gateway.shutdown();
        }
    }

    // The list's menu entry Mark all as read marks every listed message read, and the Messages tab counts none unread.
    @Test
    public void markAllAsReadMarksEveryMessageRead() throws Exception {
        KnownUserApp.online();
        KnownUserApp.roomsFromGateway(THREE);
        try {
            MainMenuActivity main = messagesTab();
            android.view.View tab = listShown(main);
            ListView list = tab.findViewById(ResourceIds.list);
            android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) tab.findViewById(ResourceIds.footerSection)).getMenu();
            ((androidx.appcompat.view.menu.MenuBuilder) menu).performItemAction(menu.getItem(2), 0);
            ShadowLooper.idleMainLooper();
            assertTrue(((MessageItem) list.getAdapter().getItem(0)).isRead() && ((MessageItem) list.getAdapter().getItem(1)).isRead());
            BottomNavigationView tabs = main.findViewById(ResourceIds.bottom_navigation);
            assertTrue(waitFor(() -> tabs.getBadge(ResourceIds.nav_messages) == null || !tabs.getBadge(ResourceIds.nav_messages).isVisible()));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            KnownUserApp.answers.clear(); KnownUserApp.gateway.shutdown();
        }
    }

    // An opened (so read) message's page menu entry Mark as unread marks it unread again: its row reads unread and the Messages tab
    // counts it again.
    @Test
    public void markAsUnreadOnAMessagesPageMarksItUnreadAgain() throws Exception {
        KnownUserApp.online();
        KnownUserApp.roomsFromGateway(ROOMS);
        try {
            MainMenuActivity main = messagesTab();
            ListView list = listShown(main).findViewById(ResourceIds.list);
            firstMessage(main);
            assertTrue(((MessageItem) list.getAdapter().getItem(0)).isRead());
            ((MessageDetailsPagerFragment) main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MessageDetailsPagerFragment).findFirst().get())
                    .toolbar.getMenu().performIdentifierAction(ResourceIds.action_mark_unread, 0);
            ShadowLooper.idleMainLooper();
            assertFalse(((MessageItem) list.getAdapter().getItem(0)).isRead());
            BottomNavigationView tabs = main.findViewById(ResourceIds.bottom_navigation);
            assertTrue(waitFor(() -> tabs.getBadge(ResourceIds.nav_messages) != null && tabs.getBadge(ResourceIds.nav_messages).isVisible()
                    && tabs.getBadge(ResourceIds.nav_messages).getNumber() == 1));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            KnownUserApp.answers.clear(); KnownUserApp.gateway.shutdown();
        }
    }

    /** The gateway's room Living, and the start of its list of messages. */
    private static final String ONE_ROOM = "[{\"result\": {\"r1\": {\"uuid\": \"r1\", \"name\": \"Living\", \"devices\": {}}}}, {\"result\": [";

    /** The details of the list's first message, opened by a tap on its row (after AppScreenNavigator's 200 ms double-tap guard). */
    private static android.view.View firstMessage(MainMenuActivity main) throws InterruptedException {
        ListView list = listShown(main).findViewById(ResourceIds.list);
        list.performItemClick(null, 0, 0); ShadowLooper.idleMainLooper();
        Thread.sleep(250);
        return main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MessageDetailsPagerFragment).findFirst().get().getView();
    }

    // A weather warning pushed to the open app shows its notice; its button that shows Show messages opens the Messages tab's list.
    @Test
    public void aWeatherWarningPushedToTheOpenAppOpensTheMessagesFromItsNotice() throws Exception {
        KnownUserApp.online();
        KnownUserApp.roomsFromGateway(ROOMS);
        try {
            MainMenuActivity main = pushedToTheOpenApp("weather_warning", "21", "Storm");
            KnownUserApp.pressShown(shown(main.getSupportFragmentManager(), "Notification").getView(), "Show messages");
            assertTrue(main.getSupportFragmentManager().findFragmentByTag("tag_message_list_fragment") instanceof MessagesFragment);
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            KnownUserApp.answers.clear(); KnownUserApp.gateway.shutdown();
        }
    }

    // A water sensor gone dry, pushed to the open app, shows its notice; its confirm button, pressed by its text, closes the notice.
    @Test
    public void aDryWaterSensorsNoticePushedToTheOpenAppIsConfirmedFromItsConfirmButton() throws Exception {
        KnownUserApp.online();
        KnownUserApp.roomsFromGateway(ROOMS);
        try {
            MainMenuActivity main = pushedToTheOpenApp("alarm_water_dry", "23", "Cellar sensor dry");
            android.view.View notice = shown(main.getSupportFragmentManager(), "Notification").getView();
            KnownUserApp.pressShown(notice, "OK");
            assertNull(shown(main.getSupportFragmentManager(), "Notification"));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            KnownUserApp.answers.clear(); KnownUserApp.gateway.shutdown();
        }
    }

    // An alarm zone warning pushed to the open app shows the alarm dialog; its button that shows Show messages opens the Messages tab's list.
    @Test
    public void anAlarmZoneWarningPushedToTheOpenAppOpensTheMessagesFromItsDialog() throws Exception {
        KnownUserApp.online();
        KnownUserApp.roomsFromGateway(ROOMS);
        try {
            MainMenuActivity main = pushedToTheOpenApp("warning_alarm_zone", "22", "Window open in the zone");
            KnownUserApp.pressShown(shown(main.getSupportFragmentManager(), "tag_notifications_modal_dialog").getView(), "Show messages");
            assertTrue(main.getSupportFragmentManager().findFragmentByTag("tag_message_list_fragment") instanceof MessagesFragment);
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            KnownUserApp.answers.clear(); KnownUserApp.gateway.shutdown();
        }
    }

    /** The app started, and a push of this event handed to it while open (the broadcast a push makes with the app in front). */
    private static MainMenuActivity pushedToTheOpenApp(String eventType, String eventId, String message) throws Exception {
        MainMenuActivity main = started();
        main.sendBroadcast(new android.content.Intent("de.meldalio.smarthomeb2c.DISPLAY_MESSAGE").setPackage(main.getPackageName())
                .putExtra("eventType", eventType).putExtra("eventId", eventId).putExtra("message", message));
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** The fragment under this tag, in the screens or in a screen's own (the app's dialog container). */
    private static Fragment shown(FragmentManager screens, String tag) {
        Fragment found = screens.findFragmentByTag(tag);
        for (Fragment f : screens.getFragments()) if (found == null) found = shown(f.getChildFragmentManager(), tag);
        return found;
    }

    /** The Messages tab's list screen (its list, its footer's menu). */
    private static android.view.View listShown(MainMenuActivity main) { return main.getSupportFragmentManager().findFragmentByTag("tag_message_list_fragment").getView(); }

    /** The app started and its Messages tab opened once a message came in. */
    private static MainMenuActivity messagesTab() throws Exception {
        MainMenuActivity main = started();
        BottomNavigationView tabs = main.findViewById(ResourceIds.bottom_navigation);
        tabs.setSelectedItemId(ResourceIds.nav_messages);
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** The app started, with the main menu open once the start's first message came in (its rooms and messages are through). */
    private static MainMenuActivity started() throws Exception {
        Robolectric.buildActivity(StartScreenActivityRx.class).setup();
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        BottomNavigationView tabs = main.findViewById(ResourceIds.bottom_navigation);
        assertTrue(waitFor(() -> tabs.getBadge(ResourceIds.nav_messages) != null));
        return main;
    }
}
