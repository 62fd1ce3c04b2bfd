/*
 * Drives a signed-out start through the login screen's search for a gateway on the home network,
 * then checks where the start goes next. The client's discovery service is replaced by reflection
 * so that both lookups yield one proxy gateway connection. The start's credential prompt is built
 * as its own activity from the intent the start recorded. The test then calls the login's private
 * discovery method, clicks the one listed row and hands the login's result back to the start by
 * hand. Last, it waits for the start's next activity and reads the shared client's gateway id and
 * connection type.
 */
package de.meldalio.smarthomeb2c.commons.authentication.local;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.waitFor;
import static org.junit.Assert.*;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.bradero.client.*;
import com.bradero.client.discovery.*;
import com.bradero.client.factory.ConnectionFactory;
import de.meldalio.networking.MobileClient;
import de.meldalio.smarthomeb2c.commons.*;
import de.meldalio.smarthomeb2c.commons.authentication.CredentialsScreenActivity;
import de.meldalio.smarthomeb2c.openid.localaccess.ActivateLocalAccessActivity;
import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;
import java.lang.reflect.*;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class LocalGatewayDiscoveryDialogTest {

    // Asked for the credentials without a remote connection, the user looks for the gateway on the home network: the dialog lists the
    // gateway found there, choosing it ends the login with that gateway, and the start connects to it locally and, as the gateway has
    // granted this phone no local access yet, opens the local access activation.
    @Test
    public void aGatewayFoundOnTheLanIsListedAndChoosingItTakesTheStartToItsLocalAccess() throws Exception {
        KnownUserApp.online();
        MobileClient client = (MobileClient) KnownUserApp.provided("mobileClientProvider");
        // The proxy answers only getId, getAddrAsString and getConnectionType; any other method
        // gets false if it returns boolean and null otherwise, so a check such as isAuthorized
        // yields false, which is what leads the start to the local access activation.
        LocalServiceGatewayConnection gateway = (LocalServiceGatewayConnection) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {LocalServiceGatewayConnection.class}, (proxy, m, args) -> m.getName().equals("getId") ? "914100002"
                        : m.getName().equals("getAddrAsString") ? "127.0.0.1" : m.getName().equals("getConnectionType")
                        ? ServiceGatewayConnection.ConnectionType.LOCAL : m.getReturnType() == boolean.class ? false : null);
        Field search = ConnectionFactory.class.getDeclaredField("discoveryService"); // the UPnP search on the LAN is outside: a stand-in answers
        search.setAccessible(true);
        search.set(client.getConnectionFactory(), new DiscoveryService() {
            // The single-id lookup finds the proxy only for its own id and returns null for any
            // other. The timed lookup with a callback returns the proxy as the whole result list,
            // which is the one row the dialog is expected to show.
            @Override public LocalServiceGatewayConnection lookup(HttpConnectionContext c, String id) { return "914100002".equals(id) ? gateway : null; }
            @Override public List<LocalServiceGatewayConnection> lookup(HttpConnectionContext c, String id, int timeout, DiscoveryCallback cb) { return List.of(gateway); }
        });
        // Clearing the signed-in flag before the start is built makes it ask for credentials
        // through an activity started for a result.
        new UserLoggedIn(BraderoApplication.getInstance().getAppComponent().getPreferencesProvider()).clear(); // signed out
        try {
            StartScreenActivityRx start = Robolectric.buildActivity(StartScreenActivityRx.class).setup().get();
            ShadowActivity.IntentForResult prompt = Shadows.shadowOf(start).getNextStartedActivityForResult();
            Shadows.shadowOf(start).getNextStartedActivity(); // recorded twice
            // Built from the prompt's intent so the login screen gets whatever extras the start
            // put there.
            CredentialsScreenActivity login = Robolectric.buildActivity(CredentialsScreenActivity.class, prompt.intent).setup().get();
            // getDeclaredMethod plus setAccessible reaches the method even though it is not
            // public.
            Method lookLocally = CredentialsScreenActivity.class.getDeclaredMethod("showLocalGatewayDiscovery"); // the "local connection" button
            lookLocally.setAccessible(true);
            lookLocally.invoke(login);
            // Idling the main looper commits the dialog's fragment transaction; without it
            // findFragmentByTag would still return null.
            ShadowLooper.idleMainLooper();
            RecyclerView list = ((LocalGatewayDiscoveryDialog) login.getSupportFragmentManager().findFragmentByTag(LocalGatewayDiscoveryDialog.TAG))
                    .requireView().findViewById(app.resources.ResourceIds.progressListRecycler);
            // Polled, because the search results reach the list asynchronously.
            assertTrue(waitFor(() -> list.getChildCount() == 1));
            assertEquals("914100002|", KnownUserApp.texts(list.getChildAt(0)));
            list.getChildAt(0).performClick();
            // Checked without waiting: the row's click finishes the login screen at once.
            assertTrue(login.isFinishing());
            Intent chosen = Shadows.shadowOf(login).getResultIntent();
            // The two activities were built separately, so the login's result code and intent must
            // be passed to the start explicitly.
            Shadows.shadowOf(start).receiveResult(prompt.intent, Shadows.shadowOf(login).getResultCode(), chosen);
            assertTrue(waitFor(() -> Shadows.shadowOf(start).peekNextStartedActivity() != null));
            assertEquals(ActivateLocalAccessActivity.class.getName(), Shadows.shadowOf(start).getNextStartedActivity().getComponent().getClassName());
            assertEquals("914100002", client.getGatewayId());
            assertEquals(ServiceGatewayConnection.ConnectionType.LOCAL, client.getConnectionType());
        } finally {
            // Shuts down the app's gateway mock server even if an assertion failed.
            KnownUserApp.gateway.shutdown();
        }
    }
}
