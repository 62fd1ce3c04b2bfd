package de.meldalio.smarthomeb2c.dashboard;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.texts;
import static de.meldalio.smarthomeb2c.commons.KnownUserApp.waitFor;
import static org.junit.Assert.*;

import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.alarm.header.*; import app.resources.R;
import de.meldalio.smarthomeb2c.commons.KnownUserApp; import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity; import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;
import de.meldalio.smarthomeb2c.dashboard.monitoring.devicestates.*;
import java.util.concurrent.TimeUnit;
import org.junit.*; import org.junit.runner.RunWith;
import org.robolectric.*; import org.robolectric.annotation.Config; import org.robolectric.shadows.ShadowLooper;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class MonitorConfigTest {

    // One room with an open and a closed window contact
    private static final String ROOMS = "[{\"result\": {\"r1\": {\"uuid\": \"r1\", \"name\": \"Living\", \"devices\": {"
            + "\"w1\": {\"type\": \"window\", \"uuid\": \"w1\", \"name\": \"Terrace\", \"status\": \"online\", \"state\": true},"
            + "\"w2\": {\"type\": \"window\", \"uuid\": \"w2\", \"name\": \"Kitchen\", \"status\": \"online\", \"state\": false}}}}}, {\"result\": []}]";

    @After public void stopGateway() throws Exception { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }

    // The window monitor's details > edit: leaving out the closed window makes the monitor watch the open one alone, now and later
    @Test
    public void aWindowLeftOutOfTheMonitorNoLongerCounts() throws Exception {
        KnownUserApp.online();
        KnownUserApp.roomsFromGateway(ROOMS);
        Robolectric.buildActivity(StartScreenActivityRx.class).setup();
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        String both = main.getString(R.string.WINDOW_CONTACT_STATUS, 1, 2), terraceAlone = main.getString(R.string.WINDOW_CONTACT_STATUS, 1, 1);
        RecyclerView monitors = main.findViewById(R.id.monitor_side_list);
        assertTrue(waitFor(() -> texts(monitors).contains(both)));
        for (int i = 0; i < monitors.getChildCount(); i++) if (texts(monitors.getChildAt(i)).contains(both)) monitors.getChildAt(i).performClick();
        assertTrue(waitFor(() -> find(main, DeviceMonitorDetailsFragment.class) != null && texts(find(main, DeviceMonitorDetailsFragment.class).getView()).contains("Kitchen")));
        find(main, DeviceMonitorDetailsFragment.class).getView().findViewById(R.id.subtitle_text).performClick(); // edit
        assertTrue(waitFor(() -> find(main, DevicesMonitorConfigFragment.class) != null && texts(find(main, DevicesMonitorConfigFragment.class).getView()).contains("Kitchen")));
        View config = find(main, DevicesMonitorConfigFragment.class).getView();
        BaseDeviceAdapter devices = (BaseDeviceAdapter) ((RecyclerView) config.findViewById(R.id.deviceList)).getAdapter();
        devices.getItems().stream().filter(i -> i instanceof DeviceViewModel && ((DeviceViewModel) i).getDevice().getUuid().equals("w2"))
                .forEach(i -> devices.handleClick((DeviceViewModel) i)); // leave out the kitchen window
        config.findViewById(R.id.header).findViewById(R.id.subtitle_text).performClick(); // save
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the editor closes after its keyboard is hidden
        assertNull(texts(config), find(main, DevicesMonitorConfigFragment.class));
        assertTrue(waitFor(() -> texts(monitors).contains(terraceAlone)));
        RecyclerView later = Robolectric.buildActivity(MainMenuActivity.class).setup().get().findViewById(R.id.monitor_side_list);
        assertTrue(waitFor(() -> texts(later).contains(terraceAlone)));
    }

    private static Fragment find(MainMenuActivity main, Class<?> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        return null;
    }
}
