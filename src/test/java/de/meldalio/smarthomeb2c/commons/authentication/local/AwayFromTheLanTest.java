package de.meldalio.smarthomeb2c.commons.authentication.local;

import static org.junit.Assert.*;

import com.bradero.client.HttpConnectionContext;
import com.bradero.client.LocalServiceGatewayConnection;
import com.bradero.client.ServiceGatewayConnection;
import com.bradero.client.android.storage.SecurePersistentTokenStorage;
import com.bradero.client.discovery.DiscoveryCallback;
import com.bradero.client.discovery.DiscoveryService;
import com.bradero.client.factory.ConnectionFactory;
import de.meldalio.networking.MobileClient;
import de.meldalio.smarthome.gwcomm.entities.OAuth2Token;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.networking.LocalGatewayAccess;
import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;
import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class AwayFromTheLanTest {

    // A phone with local access (its gateway's own token stored, local mode) starts away from the home network: the gateway answers
    // neither at its last local address nor to the search on the LAN, so the start connects remotely, where its
    // calls reach the gateway, and the app leaves local mode.
    @Test
    public void awayFromTheHomeNetworkTheStartGoesRemote() throws Exception {
        KnownUserApp.awaitStart(); // the app's own start, in the background, has set the connection mode from its client first
        KnownUserApp.online();
        MobileClient client = (MobileClient) KnownUserApp.provided("mobileClientProvider");
        List<String> searchedFor = new java.util.concurrent.CopyOnWriteArrayList<>();
        Field search = ConnectionFactory.class.getDeclaredField("discoveryService"); // the UPnP search on the LAN is outside: it finds nothing
        search.setAccessible(true);
        search.set(client.getConnectionFactory(), new DiscoveryService() {
            @Override public LocalServiceGatewayConnection lookup(HttpConnectionContext c, String id) { searchedFor.add(id); return null; }
            @Override public List<LocalServiceGatewayConnection> lookup(HttpConnectionContext c, String id, int t, DiscoveryCallback cb) { return List.of(); }
        });
        MockWebServer gone = new MockWebServer(); // the last local address: this machine, where nothing answers any more
        gone.start();
        String lastAddress = gone.url("/").host() + ":" + gone.getPort();
        gone.shutdown();
        ((SecurePersistentTokenStorage) KnownUserApp.provided("securePersistentTokenStorageProvider"))
                .storeToken("LOCAL", new OAuth2Token("l0c4l", "r", new Date(System.currentTimeMillis() + 3_600_000)));
        LocalGatewayAccess access = (LocalGatewayAccess) KnownUserApp.provided("localGatewayAccessProvider");
        de.meldalio.smarthomeb2c.commons.BraderoApplication.getInstance().getAppComponent().getPreferencesProvider().putString("gateway.local_ip", lastAddress);
        access.setConnectionMode(LocalGatewayAccess.ConnectionMode.LOCAL);
        try {
            KnownUserApp.commands.clear(); // an earlier test's calls
            Robolectric.buildActivity(StartScreenActivityRx.class).setup();
            assertTrue(KnownUserApp.waitFor(() -> KnownUserApp.commands.contains("login"))); // the start signs in at the gateway through the relay
            assertTrue(searchedFor.contains("gw-1")); // the start looked for its gateway on the LAN first
            assertEquals(ServiceGatewayConnection.ConnectionType.REMOTE, client.getConnectionType());
            assertEquals(LocalGatewayAccess.ConnectionMode.MESSAGING, access.getConnectionMode().blockingFirst());
        } finally {
            KnownUserApp.gateway.shutdown();
        }
    }
}
