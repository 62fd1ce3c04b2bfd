package de.meldalio.smarthomeb2c.startup;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import app.startscreen.StartScreenView;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import java.lang.reflect.Proxy;
import java.util.*;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.platform.CheckPlatformStateActivity;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class PlatformCheckTest {

    @Test
    public void aGatewayLoginRefusedWhileThePluginStartsOpensThePlatformCheckWhichFinishesOkOnlyOnceThePluginIsInitialized() throws Exception {
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance(); // the phone is online
        Shadows.shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Shadows.shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), online);
        KnownUserApp.answers.put("login", "\"error\": {\"code\": -32005, \"message\": \"plugin starting\"}");
        KnownUserApp.answers.put("PS/getPlatformState", "\"result\": 100");
        KnownUserApp.answers.put("SMHM/getState", "\"result\": \"STARTING\"");
        try {
            StartScreenActivityRx start = Robolectric.buildActivity(StartScreenActivityRx.class).get();
            BraderoApplication.getInstance().getAppComponent().injectStartScreenActivityRx(start); // as its onCreate does
            List<String> shown = Collections.synchronizedList(new ArrayList<>());
            start.presenter.bindView((StartScreenView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{StartScreenView.class},
                    (p, m, a) -> { shown.add(m.getName()); return null; }));
            start.presenter.initialize(false, false, false);
            assertTrue(shown.toString(), waitFor(() -> shown.contains("showPluginError"))); // StartScreenActivityRx opens the check
            assertFalse(shown.contains("showBackendError"));

            Intent check = new Intent(RuntimeEnvironment.getApplication(), CheckPlatformStateActivity.class);
            CheckPlatformStateActivity screen = Robolectric.buildActivity(CheckPlatformStateActivity.class, check).setup().get();
            assertTrue(KnownUserApp.commands.toString(), waitFor(() -> KnownUserApp.commands.contains("SMHM/getState")));
            assertFalse(screen.isFinishing()); // the platform is up, the plug-in still starting
            KnownUserApp.answers.put("SMHM/getState", "\"result\": \"INITIALIZED\"");
            assertTrue(waitFor(screen::isFinishing)); // at the next poll, 5 s later
            assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        } finally {
            for (String command : new String[]{"login", "PS/getPlatformState", "SMHM/getState"}) KnownUserApp.answers.remove(command);
            KnownUserApp.gateway.shutdown();
        }
    }

    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) { Thread.sleep(50); ShadowLooper.idleMainLooper(); }
        return condition.getAsBoolean();
    }
}
