package de.meldalio.smarthomeb2c.commons.authentication;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.waitFor;
import static org.junit.Assert.*;

import android.app.Activity;
import android.net.*;
import android.widget.TextView;
import app.resources.ResourceIds;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.LocalServicesApp;
import de.meldalio.smarthomeb2c.commons.UserLoggedIn;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.commons.ui.WebviewActivity;
import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;
import okhttp3.mockwebserver.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = LocalServicesApp.class)
public class PasswordSignInTest {
    // A user who is signed out (the back-end token of an earlier sign-in is still stored: the password sign-in lists the user's
    // gateways with it) starts the app: the start screen asks for the credentials, the password screen's sign-in reaches the back end
    // and hands the credentials back, and the start signs in to the gateway and goes on to the main menu.
    @Test
    public void aSignedOutUserSignsInWithAPasswordAndTheStartGoesOnToTheMainMenu() throws Exception {
        LocalServicesApp.backend.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().endsWith("/services/homebase/ids") ? new MockResponse().setBody("[{\"homebaseSerial\": \"gw-1\"}]")
                        : new MockResponse().setResponseCode(404);
            }
        });
        KnownUserApp.dashboardFromGateway(null);
        UserLoggedIn signedIn = new UserLoggedIn(BraderoApplication.getInstance().getAppComponent().getPreferencesProvider());
        signedIn.clear(); // signed out
        try {
            StartScreenActivityRx start = Robolectric.buildActivity(StartScreenActivityRx.class).setup().get();
            ShadowActivity.IntentForResult prompt = Shadows.shadowOf(start).getNextStartedActivityForResult();
            assertEquals(CredentialsScreenActivity.class.getName(), prompt.intent.getComponent().getClassName());
            Shadows.shadowOf(start).getNextStartedActivity(); // recorded twice
            ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
            NetworkCapabilities online = ShadowNetworkCapabilities.newInstance(); // the phone is online, as the platform tells the app
            Shadows.shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            Shadows.shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), online);
            for (ConnectivityManager.NetworkCallback c : Shadows.shadowOf(network).getNetworkCallbacks()) c.onCapabilitiesChanged(network.getActiveNetwork(), online);
            CredentialsScreenActivity login = Robolectric.buildActivity(CredentialsScreenActivity.class, prompt.intent).setup().get();
            ((TextView) login.findViewById(ResourceIds.form_dropdown_text)).setText("someone@example.org");
            ((TextView) login.findViewById(ResourceIds.form_input_text)).setText("s3cret");
            KnownUserApp.pressShown(login.findViewById(android.R.id.content), "Login");
            assertTrue(waitFor(login::isFinishing));
            assertEquals("Bearer t0k3n", LocalServicesApp.backend.takeRequest().getHeader("Authorization")); // the user's gateways
            assertEquals("s3cret", Shadows.shadowOf(login).getResultCode() == Activity.RESULT_OK ? Shadows.shadowOf(login).getResultIntent().getStringExtra("password_extra") : null);
            Shadows.shadowOf(start).receiveResult(prompt.intent, Activity.RESULT_OK, Shadows.shadowOf(login).getResultIntent());
            assertTrue(waitFor(() -> Shadows.shadowOf(start).peekNextStartedActivity() != null)); // on to the main menu, signed in
            assertEquals(MainMenuActivity.class.getName(), Shadows.shadowOf(start).getNextStartedActivity().getComponent().getClassName());
            assertTrue(KnownUserApp.commands.contains("login") && signedIn.isLoggedIn());
        } finally {
            KnownUserApp.gateway.shutdown(); LocalServicesApp.backend.shutdown(); LocalServicesApp.events.shutdown(); KnownUserApp.answers.clear();
            java.lang.reflect.Field fetched = Class.forName("de.meldalio.networking.RoomClient").getDeclaredField("lastGetDashboardInfo");
            fetched.setAccessible(true); fetched.set(null, 0L); // the gateway client's app-wide dashboard throttle: a later test's start fetches its own dashboard
        }
    }

    // The login screen's Help (the text above the sign-in) opens the help page in the app's web page screen, titled Help.
    @Test
    public void theLoginScreensHelpOpensTheHelpPage() throws Exception {
        android.content.Intent help = startedByPressing("Help");
        assertEquals(WebviewActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("Help", help.getStringExtra("top_bar_title")); // the title that the page shows in its top bar
    }

    // The login screen's Register (the text under the sign-in) opens the notice that takes no new registrations.
    @Test
    public void theLoginScreensRegisterOpensTheRegistrationNotice() throws Exception {
        assertEquals(NoNewRegistrationActivity.class.getName(), startedByPressing("Register").getComponent().getClassName());
    }

    /** What the login screen starts when the shown text is pressed. */
    private static android.content.Intent startedByPressing(String text) throws Exception {
        try {
            CredentialsScreenActivity login = Robolectric.buildActivity(CredentialsScreenActivity.class).setup().get();
            KnownUserApp.pressShown(login.findViewById(android.R.id.content), text);
            return Shadows.shadowOf(login).getNextStartedActivity();
        } finally {
            KnownUserApp.gateway.shutdown(); LocalServicesApp.backend.shutdown(); LocalServicesApp.events.shutdown();
        }
    }
}
