package de.meldalio.smarthomeb2c.housesitter.fragment;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.waitFor;
import static org.junit.Assert.*;

import app.views.ControlView;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;
import java.lang.reflect.Proxy;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import residents.HouseSitterContract;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class HouseSitterFragmentTest {

    // After the start screen's gateway login: the presenter and HouseSitterManager that the app's graph injects into HouseSitterFragment
    // (whose layout, fragment_situation_virtual_resident.xml, the build lacks, so the screen itself cannot open).
    @Test
    public void theSwitchTurnsTheGatewaysHouseSitterOnAndOffOnceTheGatewayNamedItsDevices() throws Exception {
        KnownUserApp.online(); // the phone is online
        KnownUserApp.answers.put("getVRProperties", "\"result\": {\"state\": \"ok\", \"result\": {\"active\": false, "
                + "\"lightIds\": [\"lamp-1\"], \"shutterIds\": [], \"playerIds\": [], \"plugIds\": []}}");
        List<String> shown = Collections.synchronizedList(new ArrayList<>());
        try {
            Robolectric.buildActivity(StartScreenActivityRx.class).setup(); // the start logs in to the gateway
            assertTrue(waitFor(() -> KnownUserApp.commands.contains("login")));
            HouseSitterFragment screen = new HouseSitterFragment();
            BraderoApplication.getInstance().androidInjector().inject(screen); // as its onCreate does
            HouseSitterContract presenter = screen.presenter;
            presenter.bindView(view = (ControlView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{ControlView.class}, (p, m, a) -> {
                shown.add(m.getName() + (a == null ? "" : Arrays.toString(a)));
                if (m.getName().equals("showEmptyState")) presenter.initialize(); // as the screen does
                return null;
            }));
            presenter.onMenuClicked(); // onViewCreated
            assertTrue(shown.contains("showPowered[false]")); // nothing to switch before the gateway names the devices
            presenter.register(); // onStart
            assertTrue(shown.toString(), waitFor(() -> shown.contains("showPowered[true]")));
            assertEquals(Set.of("lamp-1"), screen.dataSource.getSelectedIds());
            presenter.setActive(true);
            assertTrue(KnownUserApp.commands.toString(), waitFor(() -> KnownUserApp.commands.contains("activateVirtualResident")));
            presenter.setActive(false);
            assertTrue(KnownUserApp.commands.toString(), waitFor(() -> KnownUserApp.commands.contains("deactivateVirtualResident")));
            assertFalse(screen.dataSource.isActive());
        } finally {
            KnownUserApp.answers.remove("getVRProperties");
            KnownUserApp.gateway.shutdown();
        }
    }

    private ControlView view; // held here: the presenter holds its view weakly, and a collected view goes quiet
}
