package de.meldalio.smarthomeb2c.commons.authentication.local;

import static org.junit.Assert.*;

import com.bradero.client.HttpConnectionContext;
import com.bradero.client.LocalServiceGatewayConnection;
import com.bradero.client.ServiceGatewayConnection;
import com.bradero.client.android.storage.SecurePersistentTokenStorage;
import com.bradero.client.discovery.DiscoveryCallback;
import com.bradero.client.discovery.DiscoveryService;
import com.bradero.client.factory.ConnectionFactory;
import com.bradero.client.types.RemoteMethod;
import com.google.gson.JsonParser;
import de.meldalio.networking.MobileClient;
import de.meldalio.smarthome.gwcomm.entities.OAuth2Token;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.networking.LocalGatewayAccess;
import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Date;
import java.util.List;
import okhttp3.mockwebserver.*;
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
        List<String> searchedFor = searchOnTheLan(client, null); // the UPnP search on the LAN is outside: it finds nothing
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

    // At home on the remote connection: the relay answers a command that it cannot reach the gateway (its detailed code 99004,
    // SCOPE_HOME_BOX_CONNECTION_NOT_ESTABLISHED), so the app finds its gateway on the LAN, switches to it and the command goes through there.
    @Test
    public void aGatewayTheRelayCannotReachIsUsedOnTheLan() throws Exception {
        KnownUserApp.awaitStart();
        KnownUserApp.online();
        MobileClient client = (MobileClient) KnownUserApp.provided("mobileClientProvider");
        List<String> onTheLan = new java.util.concurrent.CopyOnWriteArrayList<>(); // the commands the gateway on the LAN gets
        searchOnTheLan(client, (LocalServiceGatewayConnection) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{LocalServiceGatewayConnection.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "call": onTheLan.add(((RemoteMethod) args[0]).getParams().toString());
                            return JsonParser.parseString("{\"jsonrpc\": \"2.0\", \"id\": 1, \"result\": {\"state\": \"ok\", \"result\": {}}}");
                        case "isAuthorized": return true;
                        case "getId": return "gw-1";
                        case "getAddrAsString": return "127.0.0.1";
                        case "getConnectionType": return ServiceGatewayConnection.ConnectionType.LOCAL;
                        default: return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
                    }
                }));
        Dispatcher relay = KnownUserApp.gateway.getDispatcher();
        KnownUserApp.gateway.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                return !request.getBody().clone().readUtf8().contains("\"login\"") ? relay.dispatch(request) : new MockResponse().setResponseCode(503)
                        .setBody("{\"jsonrpc\": \"2.0\", \"id\": 1, \"error\": {\"code\": 99004, \"error\": \"gateway_offline\", \"error_description\": \"not connected\"}}");
            }
        });
        try {
            Robolectric.buildActivity(StartScreenActivityRx.class).setup(); // its login goes to the relay first
            assertTrue(KnownUserApp.commands.toString(), KnownUserApp.waitFor(() -> onTheLan.toString().contains("command=login")));
            assertEquals(ServiceGatewayConnection.ConnectionType.LOCAL, client.getConnectionType());
        } finally {
            KnownUserApp.gateway.shutdown();
        }
    }

    // The main menu shows the gateways found on the LAN to choose from (BaseMainActivity.showGatewaySelection): a tap below the
    // list, outside it, closes the list.
    @Test
    public void aTapOutsideTheListOfGatewaysFoundOnTheLanClosesIt() throws Exception {
        try {
            de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity main = Robolectric.buildActivity(de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity.class).setup().get();
            Thread.sleep(250); // DialogPresenter shows no second screen within 200 ms of the last
            main.showGatewaySelection(new java.util.ArrayList<>(List.of("gw-1", "gw-2")));
            de.meldalio.smarthomeb2c.commons.view.dialog.LocalHomebaseDialog list = de.meldalio.smarthomeb2c.commons.RemoteControlTab.shown(
                    de.meldalio.smarthomeb2c.commons.view.dialog.LocalHomebaseDialog.class, main.getSupportFragmentManager());
            android.view.View window = de.meldalio.smarthomeb2c.commons.RemoteControlTab.laidOut(list.requireView().getRootView());
            for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) // near the window's bottom
                window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, window.getWidth() / 2f, window.getHeight() - 50, 0));
            assertTrue("the list stays open", KnownUserApp.waitFor(() -> !list.isAdded()));
        } finally {
            de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory.newDialogHelper().dismissDialog(); // closes the app's shared dialog container
            KnownUserApp.gateway.shutdown();
        }
    }

    /** The UPnP search on the LAN, which is outside: it finds this gateway (or nothing); the ids searched for are listed. */
    public static List<String> searchOnTheLan(MobileClient client, LocalServiceGatewayConnection found) throws ReflectiveOperationException {
        List<String> searchedFor = new java.util.concurrent.CopyOnWriteArrayList<>();
        Field search = ConnectionFactory.class.getDeclaredField("discoveryService");
        search.setAccessible(true);
        search.set(client.getConnectionFactory(), new DiscoveryService() {
            @Override public LocalServiceGatewayConnection lookup(HttpConnectionContext c, String id) { searchedFor.add(id); return found; }
            @Override public List<LocalServiceGatewayConnection> lookup(HttpConnectionContext c, String id, int t, DiscoveryCallback cb) { return List.of(); }
        });
        return searchedFor;
    }
}
