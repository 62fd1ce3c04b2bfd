package de.meldalio.networking.factories;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.*;
import static org.junit.Assert.*;

import android.view.View;
import app.resources.R;
import de.meldalio.smarthomeb2c.commons.KnownUserApp; import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity; import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;
import org.junit.*; import org.junit.runner.RunWith;
import org.robolectric.Robolectric; import org.robolectric.annotation.Config;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class GardenBatteryLowTest {

    // One room with an irrigation valve whose battery is low (batteryLow ON, as the gateway reports it for every device)
    private static final String ROOMS = "[{\"result\": {\"r1\": {\"uuid\": \"r1\", \"name\": \"Garden\", \"devices\": {"
            + "\"v1\": {\"type\": \"irrigation\", \"uuid\": \"v1\", \"parent_uuid\": \"v1\", \"name\": \"Lawn valve\", \"status\": \"online\", "
            + "\"batteryLow\": \"ON\", \"value\": \"off\", \"valveConnected\": true}}}}}, {\"result\": []}]";

    @After public void stopGateway() throws Exception { gateway.shutdown(); answers.clear(); }

    // The low battery count, which counts the valve, tapped where it shows, opens the low battery devices, which name the valve
    @Test
    public void theLowBatteryCountTappedListsTheValve() throws Exception {
        MainMenuActivity main = dashboard();
        openClickDebouncer();
        tapWhereShown(main.findViewById(R.id.monitor_offline_devices_view));
        View list = main.getSupportFragmentManager().findFragmentByTag("tag_add_monitor_fragment").getView();
        assertTrue(texts(list), waitFor(() -> texts(list).startsWith(main.getString(R.string.low_battery_choice_title)) && texts(list).contains("Lawn valve")));
    }

    // The same valve with its error sent as an object instead of a text: the valve is still counted by its low battery and named in the list
    @Test
    public void aValveWithOneWronglyTypedFieldIsStillCountedAndListedByItsName() throws Exception {
        MainMenuActivity main = dashboard(ROOMS.replace("\"valveConnected\": true", "\"valveConnected\": true, \"error\": {\"code\": 3}"));
        openClickDebouncer();
        tapWhereShown(main.findViewById(R.id.monitor_offline_devices_view));
        View list = main.getSupportFragmentManager().findFragmentByTag("tag_add_monitor_fragment").getView();
        assertTrue(texts(list), waitFor(() -> texts(list).contains("Lawn valve")));
    }

    private static MainMenuActivity dashboard() throws Exception {
        return dashboard(ROOMS);
    }

    /** The signed-in app's main menu on its home tab, once its low battery view counts the valve of these rooms. */
    private static MainMenuActivity dashboard(String rooms) throws Exception {
        online();
        roomsFromGateway(rooms);
        Robolectric.buildActivity(StartScreenActivityRx.class).setup();
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        assertTrue("low battery count: " + texts(main.findViewById(R.id.monitor_offline_devices_view)),
                waitFor(() -> texts(main.findViewById(R.id.monitor_offline_devices_view)).equals("1|")));
        return main;
    }
}
