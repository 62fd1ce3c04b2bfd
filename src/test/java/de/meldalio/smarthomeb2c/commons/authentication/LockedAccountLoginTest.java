package de.meldalio.smarthomeb2c.commons.authentication;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.waitFor;
import static org.junit.Assert.*;

import com.bradero.client.exceptions.AuthException;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.LocalServicesApp;
import de.meldalio.smarthomeb2c.networking.LocalGatewayAccess;
import android.widget.TextView;
import app.resources.ResourceIds;
import java.lang.reflect.Field;
import javax.net.ssl.*;
import okhttp3.mockwebserver.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import relay.PushBackend;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = LocalServicesApp.class)
public class LockedAccountLoginTest {

    // At home (local connection), the credentials screen's sign-in asks the gateway for a token; the gateway answers that the
    // account is locked for 3000 ms: the screen counts down 3 seconds (2, 1, 0) before the sign-in can be tried again.
    @Test
    public void aLockedAccountCountsDownTheGatewaysDelayInSeconds() throws Exception {
        MockWebServer box = lockingBox();
        Field clients = Class.forName("com.bradero.client.HttpClientConnectionManager").getDeclaredField("mgr");
        clients.setAccessible(true);
        try {
            atHomeWith(box, clients);
            CredentialsScreenActivity screen = new CredentialsScreenActivity();
            ((BraderoApplication) RuntimeEnvironment.getApplication()).androidInjector().inject(screen);
            screen.networkManager.refresh();
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            LoginViewModel model = screen.viewModelFactory.create(LoginViewModel.class);

            model.login("someone@example.org", "s3cret");
            assertTrue(waitFor(() -> model.getTarpitCountdown().getValue() != null));
            assertEquals(AuthException.Type.ACCOUNT_TARPITTED, model.getLoginError().getValue());
            assertEquals(Long.valueOf(2), model.getTarpitCountdown().getValue());
            assertFalse(model.getFormValid().getValue());
        } finally {
            clients.set(null, null);
            box.shutdown();
            KnownUserApp.gateway.shutdown(); LocalServicesApp.backend.shutdown(); LocalServicesApp.events.shutdown();
        }
    }

    // At home, the credentials screen signed in to a gateway that locks the account for 3000 ms: while it counts down, the screen says
    // why above a sign-in that shows the seconds left; once the countdown ends, Login is back on the sign-in, and pressed it asks the
    // gateway for a token again. The lock-out is told as a failed login, the second try's refusal as a wrong user name or password.
    @Test
    public void onceALockOutsCountdownEndsLoginIsBackAndSignsInAgain() throws Exception {
        MockWebServer box = lockingBox();
        box.enqueue(new MockResponse().setResponseCode(400).setBody("{\"error\": \"invalid_grant\"}")); // the second try: refused
        Field clients = Class.forName("com.bradero.client.HttpClientConnectionManager").getDeclaredField("mgr");
        clients.setAccessible(true);
        try {
            atHomeWith(box, clients);
            CredentialsScreenActivity screen = Robolectric.buildActivity(CredentialsScreenActivity.class).setup().get();
            screen.networkManager.refresh();
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            android.view.View shown = screen.findViewById(android.R.id.content);
            ((TextView) screen.findViewById(ResourceIds.form_dropdown_text)).setText("someone@example.org");
            ((TextView) screen.findViewById(ResourceIds.form_input_text)).setText("s3cret");
            KnownUserApp.pressShown(shown, "Login");
            assertTrue("no countdown", waitFor(() -> KnownUserApp.texts(shown).contains("0:02|")));
            assertEquals("The login failed. Please try again later.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            TextView title = screen.findViewById(ResourceIds.form_title_text);
            assertTrue("the countdown's title says nothing: " + KnownUserApp.texts(shown), title.isShown() && title.getText().length() > 0);
            assertTrue("the sign-in does not read Login once the countdown ended: " + KnownUserApp.texts(shown),
                    waitFor(() -> !title.isShown() && KnownUserApp.texts(shown).contains("|Login|")));
            KnownUserApp.pressShown(shown, "Login");
            assertTrue("Login asked the gateway for no second token", waitFor(() -> box.getRequestCount() == 2));
            assertTrue("the refused password is not told: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(),
                    waitFor(() -> "The user name or password is incorrect.".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        } finally {
            clients.set(null, null);
            box.shutdown();
            KnownUserApp.gateway.shutdown(); LocalServicesApp.backend.shutdown(); LocalServicesApp.events.shutdown();
        }
    }

    /** The gateway's local https token endpoint, which first answers that the account is locked for 3000 ms. */
    private static MockWebServer lockingBox() throws Exception {
        MockWebServer box = new MockWebServer();
        box.useHttps(boxTls(), false);
        box.enqueue(new MockResponse().setResponseCode(400).setBody("{\"error\": \"invalid_grant\", "
                + "\"error_description\": \"Account locked temporarily. Delay time [ms]: 3000\"}"));
        LocalServicesApp.backend.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().endsWith("/services/homebase/ids") ? new MockResponse().setBody("[{\"homebaseSerial\": \"gw-1\"}]")
                        : new MockResponse().setResponseCode(404);
            }
        });
        return box;
    }

    /** The phone, online, at home with this gateway (its box, on the local connection). */
    private static void atHomeWith(MockWebServer box, Field clients) throws Exception {
        box.start();
        KnownUserApp.awaitStart();
        clients.set(null, null); // app-wide: an earlier test's app left its own certificate storage in it
        BraderoApplication.getInstance().getAppComponent().getPreferencesProvider().putString("gateway.local_ip", "127.0.0.1:" + box.getPort());
        ((LocalGatewayAccess) KnownUserApp.provided("localGatewayAccessProvider")).setConnectionMode(LocalGatewayAccess.ConnectionMode.LOCAL);
        KnownUserApp.online();
    }

    /** A certificate as a gateway's own: issued by itself as "bradero.ip" of the organisation that the app trusts, which the app offers to trust. */
    private static SSLSocketFactory boxTls() throws Exception {
        return PushBackend.serving(PushBackend.selfSigned("CN=bradero.ip, O=Deutsche Telekom AG", null));
    }
}
