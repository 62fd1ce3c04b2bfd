package de.meldalio.smarthomeb2c.commons.service;

import static org.junit.Assert.*;
import static de.meldalio.smarthomeb2c.commons.RemoteControlTab.*;

import android.content.Intent; import android.widget.CompoundButton;
import androidx.recyclerview.widget.RecyclerView; import androidx.viewpager.widget.ViewPager;
import app.applets.*; import app.dashboard.alarm.AlarmAppletViewModel; import app.resources.ResourceIds;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthomeb2c.alarm.AlarmTileArmingTest;
import de.meldalio.smarthomeb2c.commons.*; import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory;
import de.meldalio.smarthomeb2c.dashboard.applets.alarm.AlarmApplet;
import io.reactivex.plugins.RxJavaPlugins; import io.reactivex.schedulers.TestScheduler; import io.reactivex.subjects.BehaviorSubject;
import java.util.*; import java.util.concurrent.*; import java.util.function.BooleanSupplier;
import okhttp3.Response; import okhttp3.WebSocket; import okhttp3.WebSocketListener; import okhttp3.mockwebserver.*;
import org.junit.After; import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.Robolectric; import org.robolectric.RuntimeEnvironment; import org.robolectric.annotation.Config; import org.robolectric.shadows.ShadowLooper;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = LocalServicesApp.class)
public class GatewayEventsReachScreensTest {

    // The gateway switches a plug on: its tile on the open Devices tab shows it on, from the event alone (no JSON-RPC call).
    @Test
    public void aPlugSwitchedAtTheGatewayShowsOnOnTheDevicesTab() throws Exception {
        RemoteControlTab tab = new RemoteControlTab();
        ViewPager rooms = (ViewPager) tab.openTab(device("plug-1", "Kettle", DeviceType.PLUG, "0")).getParent();
        assertFalse(switchOf(rooms, "Kettle").isChecked());
        WebSocket events = listen();
        KnownUserApp.awaitStart(); // the app's own start, in the background, makes its last calls first
        int calls = KnownUserApp.calls.size();
        events.send("{\"topic\": \"de/meldalio/smarthome/event/property_changed\", \"properties\": {\"uuid\": \"plug-1\", \"state\": \"true\"}}");
        assertTrue(waitFor(() -> switchOf(rooms, "Kettle").isChecked())); // the pages are rebuilt: read them anew
        assertEquals(KnownUserApp.commands.toString(), calls, KnownUserApp.calls.size());
    }

    // The gateway switches a plug that is a favourite on: the dashboard's favourite shows its switch on, from the event alone.
    @Test
    public void aFavouritePlugSwitchedAtTheGatewayShowsOnOnTheDashboard() throws Exception {
        RecyclerView favourites = dashboardWithTheFavouriteKettle();
        assertFalse(favouriteSwitch(favourites).isChecked());
        WebSocket events = listen();
        KnownUserApp.awaitStart();
        events.send("{\"topic\": \"de/meldalio/smarthome/event/property_changed\", \"properties\": {\"uuid\": \"plug-1\", \"state\": \"true\"}}");
        assertTrue(KnownUserApp.texts(favourites), waitFor(() -> favouriteBoundOn(favourites)));
    }

    // The favourite plug's switch on the dashboard, tapped where it shows, switches the plug on at the gateway; once the gateway
    // reports it on, a second tap switches it off.
    @Test
    public void aFavouritePlugsSwitchTappedOnTheDashboardSwitchesItOnAndThenOffAtTheGateway() throws Exception {
        RecyclerView favourites = dashboardWithTheFavouriteKettle();
        WebSocket events = listen();
        KnownUserApp.awaitStart();
        tapOnTheRowsSwitch(favourites);
        assertTrue(KnownUserApp.pluginCommands.toString(), waitFor(() -> KnownUserApp.pluginCommands.toString().contains("{\"uids\":[\"plug-1\"],\"command\":\"turnSwitchOn\"}")));
        events.send("{\"topic\": \"de/meldalio/smarthome/event/property_changed\", \"properties\": {\"uuid\": \"plug-1\", \"state\": \"true\"}}");
        assertTrue(waitFor(() -> favouriteBoundOn(favourites))); // (the tap alone flipped the switch)
        tapOnTheRowsSwitch(favourites);
        assertTrue(KnownUserApp.pluginCommands.toString(), waitFor(() -> KnownUserApp.pluginCommands.toString().contains("{\"uids\":[\"plug-1\"],\"command\":\"turnSwitchOff\"}")));
    }

    /** Taps where the favourite's switch shows on a phone's screen, and lets the row's highlight run, after which the plug is switched. */
    private static void tapOnTheRowsSwitch(RecyclerView favourites) {
        laidOut(favourites.getRootView());
        KnownUserApp.tapWhereShown(favouriteSwitch(favourites));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    /** The signed-in app's dashboard, its favourites (the Living room's plug Kettle, off) once they show. */
    private static RecyclerView dashboardWithTheFavouriteKettle() throws Exception {
        KnownUserApp.online();
        KnownUserApp.roomsFromGateway("[{\"result\": {\"r1\": {\"uuid\": \"r1\", \"name\": \"Living\", \"devices\": {"
                + "\"plug-1\": {\"type\": \"plug\", \"uuid\": \"plug-1\", \"name\": \"Kettle\", \"status\": \"online\", \"state\": false}}}}}, {\"result\": []}]");
        KnownUserApp.answers.put("listFolders", "\"result\": {\"state\": \"ok\", \"result\": {\"folders\": [{\"id\": \"f1\", \"name\": \"Favorites\", \"orderingCriteria\": \"plug-1\"}]}}");
        Robolectric.buildActivity(de.meldalio.smarthomeb2c.startup.StartScreenActivityRx.class).setup(); // the start logs in to the gateway
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        RecyclerView favourites = main.findViewById(de.meldalio.smarthomeb2c.R.id.device_recycler);
        assertTrue(waitFor(() -> laidOut(favourites).getChildCount() == 1 && KnownUserApp.texts(favourites).contains("Kettle")));
        return favourites;
    }

    // The gateway reports a room's new temperature: the open Devices tab's title shows it beside the room's name.
    @Test
    public void aRoomTemperatureFromTheGatewayShowsInTheDevicesTabsTitle() throws Exception {
        RemoteControlTab tab = new RemoteControlTab();
        tab.openTab(device("plug-1", "Kettle", DeviceType.PLUG, "0"));
        android.widget.TextView title = tab.screens.findFragmentByTag("tag_remote_control_fragment").getView().findViewById(resources.ViewIds.title_view);
        WebSocket events = listen();
        KnownUserApp.awaitStart();
        events.send("{\"topic\": \"de/meldalio/smarthome/event/room_temperature\", \"properties\": {\"room\": \"r1\", \"temperature\": \"21.5\"}}");
        assertTrue(title.getText().toString(), waitFor(() -> "Living 21.5".equals(title.getText().toString())));
    }

    // The gateway reports that a valve would pass the number of valves open at once: the Devices tab tells so in an error dialog.
    @Test
    public void aValveAtTheConcurrentLimitShowsTheLimitOnTheDevicesTab() throws Exception {
        RemoteControlTab tab = new RemoteControlTab();
        de.meldalio.networking.beans.GardenDevice valve = new de.meldalio.networking.beans.GardenDevice(); valve.setFunctionalName("Lawn"); valve.setValveConnected(true); valve.setValue("off");
        tab.openTab(device(valve, "ir-1", "Lawn", DeviceType.GARDEN_IRRIGATION, "off"));
        WebSocket events = listen();
        KnownUserApp.awaitStart();
        events.send("{\"topic\": \"de/meldalio/smarthome/event/property_changed\", \"properties\": {\"uuid\": \"ir-1\", "
                + "\"propertyName\": \"error\", \"propertyValue\": \"CONCURRENT_LIMIT_REACHED\"}}");
        assertTrue(waitFor(() -> tab.screens.findFragmentByTag("error") != null));
        assertEquals(RuntimeEnvironment.getApplication().getString(de.meldalio.smarthomeb2c.R.string.concurrentLimitReached),
                tab.screens.findFragmentByTag("error").getArguments().getString("key_message"));
    }

    // The gateway reports its alarm system armed: the dashboard's alarm tile shows it armed.
    @Test
    public void anAlarmSystemArmedAtTheGatewayShowsArmedOnTheDashboardsAlarmTile() throws Exception {
        KnownUserApp.answers.put("getAlarmSystemProperties", AlarmTileArmingTest.alarmSystem(false));
        AlarmTileArmingTest.start(true);
        KnownUserApp.awaitStart();
        TestScheduler io = new TestScheduler(); // from here the app's reads of the alarm system, on the io pool, run only where the test runs them
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        Robolectric.buildActivity(MainMenuActivity.class).setup(); // the screens' receivers listen while it is shown
        AlarmApplet tile = AlarmTileArmingTest.tile();
        AlarmAppletViewModel state = (AlarmAppletViewModel) tile.getAppletBinding().getViewModel();
        assertNotEquals(Boolean.TRUE, state.getSelected().get());
        // the main menu, its gateway checks through, reads the (unarmed) alarm system: the reads run here until one is applied (each
        // applied read emits); a read asked for later stays unrun, so none is applied after the event or answered armed
        BehaviorSubject<?> applied = tile.getAppletBinding().timerView.alarmSystemManager.getAlarmActivated();
        assertTrue(KnownUserApp.commands.toString(), waitFor(() -> { if (applied.hasValue()) return true; io.triggerActions(); return false; }));
        KnownUserApp.answers.put("getAlarmSystemProperties", AlarmTileArmingTest.alarmSystem(true)); // armed from now on, when the app reads it again
        listen().send("{\"topic\": \"de/meldalio/smarthome/event/alarm_system_activated\", \"properties\": {}}");
        assertTrue(waitFor(() -> Boolean.TRUE.equals(state.getSelected().get())));
    }

    // The main menu open, the server refuses the app's event connection as the gateway is offline (it answers 503 Gateway Offline;
    // EventListenerManager.handleError has the box connection checked): the main menu's dialog says in words that the gateway is not reached.
    @Test
    public void aGatewayOfflineAtTheEventConnectionIsToldInTheMainMenuInWords() throws Exception {
        KnownUserApp.online();
        LocalServicesApp.events.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) { return new MockResponse().setStatus("HTTP/1.1 503 Gateway Offline"); }
        });
        try {
            Robolectric.buildActivity(MainMenuActivity.class).setup();
            Robolectric.buildService(SmarthomeJobIntentService.class).create().get().onHandleWork(new Intent().putExtra("SERVICE_INTENT_EXTRA_KEY", "start_event_listener"));
            String told = "Connection error|There is no connection to your gateway. Please check your internet connection and that your gateway is switched on.|";
            assertTrue(waitFor(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().anyMatch(d -> KnownUserApp.texts(d.getWindow().getDecorView()).contains("Connection error"))));
            android.view.View dialog = org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().map(d -> d.getWindow().getDecorView()).filter(d -> KnownUserApp.texts(d).contains(told)).findFirst()
                    .orElseThrow(() -> new AssertionError(org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().map(d -> KnownUserApp.texts(d.getWindow().getDecorView())).collect(java.util.stream.Collectors.joining(" / "))));
            for (String button : new String[] {"Try again", "Close"}) KnownUserApp.shownWithText(dialog, button);
        } finally { BraderoApplication.getInstance().setActiveDialog(null); }
    }

    // The gateway's platform changes state (a service of it restarts): the open main menu opens the platform check.
    @Test
    public void aPlatformStateChangeAtTheGatewayOpensThePlatformCheckOverTheMainMenu() throws Exception {
        KnownUserApp.online();
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        WebSocket events = listen();
        KnownUserApp.awaitStart();
        while (org.robolectric.Shadows.shadowOf(main).getNextStartedActivity() != null) { } // the main menu's own start-up requests
        events.send("{\"topic\": \"org/osgi/framework/ServiceEvent/MODIFIED\", \"properties\": {}}");
        assertTrue(waitFor(() -> org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null));
        assertEquals(de.meldalio.smarthomeb2c.platform.CheckPlatformStateActivity.class.getName(), org.robolectric.Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @After
    public void closeAll() throws Exception {
        DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.answers.clear(); RxJavaPlugins.reset();
        KnownUserApp.gateway.shutdown(); LocalServicesApp.events.shutdown(); LocalServicesApp.backend.shutdown();
    }

    /** Starts the app's event listener (as the job system would) on the local event sockets; the socket of the app's own topics. */
    public static WebSocket listen() throws InterruptedException {
        BlockingQueue<WebSocket> opened = new LinkedBlockingQueue<>();
        LocalServicesApp.events.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) {
                boolean own = request.getRequestUrl().queryParameter("topics").contains("de/meldalio/smarthome/*");
                return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                    @Override public void onOpen(WebSocket socket, Response response) { if (own) opened.add(socket); }
                });
            }
        });
        SmarthomeJobIntentService service = Robolectric.buildService(SmarthomeJobIntentService.class).create().get();
        service.onHandleWork(new Intent().putExtra("SERVICE_INTENT_EXTRA_KEY", "start_event_listener"));
        return opened.poll(10, TimeUnit.SECONDS);
    }

    /** Waits on the app's main thread, whose clock moves on: the tab gathers refreshes that follow each other into one. */
    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); }
        return condition.getAsBoolean();
    }

    /** Whether the favourite's row is bound to the plug's item in its on state (the item that the gateway's on state rebuilt,
     *  whose action switches off) and its switch shows that. */
    private static boolean favouriteBoundOn(RecyclerView favourites) {
        app.ui.binding.AbstractScheduleBinding row = (app.ui.binding.AbstractScheduleBinding) androidx.databinding.DataBindingUtil.getBinding(laidOut(favourites).getChildAt(0));
        try {
            java.lang.reflect.Field bound = app.ui.binding.AbstractScheduleBinding.class.getDeclaredField("viewModel"); bound.setAccessible(true);
            return !row.hasPendingBindings() && ((app.dashboard.ToggleItem) bound.get(row)).isChecked() && row.toggle.isChecked();
        } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
    }

    private static CompoundButton favouriteSwitch(RecyclerView favourites) {
        return ((app.ui.binding.AbstractScheduleBinding) androidx.databinding.DataBindingUtil.getBinding(favourites.getChildAt(0))).toggle;
    }

    private static CompoundButton switchOf(ViewPager rooms, String name) {
        laidOut(rooms);
        return tile((RecyclerView) laidOut(rooms.getChildAt(0)), name).findViewById(ResourceIds.card_switch_control);
    }
}
