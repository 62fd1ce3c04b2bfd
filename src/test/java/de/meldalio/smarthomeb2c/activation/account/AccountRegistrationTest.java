package de.meldalio.smarthomeb2c.activation.account;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.waitFor;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.gateway.auth.CredentialsHolder;
import de.meldalio.smarthomeb2c.activation.GatewayActivationActivity;
import de.meldalio.smarthomeb2c.activation.connection.NoWifiConnectionFragment;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.account.AuroraRegistrationApi;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.LocalServicesApp;
import de.meldalio.smarthomeb2c.commons.UserLoggedIn;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.*;
import androidx.lifecycle.ViewModelProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import resources.R;
import retrofit2.Retrofit;

/** The activation opened for a booking without an account: the account step's form registers the user and signs them in. */
@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = LocalServicesApp.class)
public class AccountRegistrationTest {
    private final MockWebServer registration = new MockWebServer(); // the registration API (https, at the web view's host) that creates the account
    private GatewayActivationActivity activity;

    // A valid e-mail and a strong password typed: Register creates the account with the booked profile's names, and the new account signs in.
    @Test
    public void theFormCreatesTheAccountWithTheProfilesNamesAndSignsIn() throws Exception {
        try {
            View form = formFilledIn("Geheim123");
            RecordedRequest created = registration.takeRequest(5, TimeUnit.SECONDS);
            assertEquals("POST /register/eup-1", created.getMethod() + " " + created.getPath());
            assertEquals("{\"firstName\":\"Erika\",\"lastName\":\"Muster\",\"email\":\"erika@example.org\",\"password\":\"Geheim123\"}", created.getBody().readUtf8());
            UserLoggedIn signedIn = new UserLoggedIn(BraderoApplication.getInstance().getAppComponent().getPreferencesProvider());
            assertTrue("the new account did not sign in: " + KnownUserApp.texts(form), waitFor(signedIn::isLoggedIn));
            assertEquals("erika@example.org", CredentialsHolder.getUsername());
            assertTrue(waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(NoWifiConnectionFragment.TAG) != null)); // no Wi-Fi for the search
        } finally { shutDown(); }
    }

    // A password with only one of the three kinds of characters: the form says what a password needs and creates no account.
    @Test
    public void aWeakPasswordIsToldInWordsAndNoAccountIsCreated() throws Exception {
        try {
            View form = formFilledIn("geheim12");
            KnownUserApp.shownWithText(form, "The password needs at least 8 characters and two of these: a digit, a capital letter followed by a small letter, a special character.");
            assertEquals(0, registration.getRequestCount());
        } finally { shutDown(); }
    }

    /** The phone online, no gateway yet, the profile eup-1 booked by Erika Muster: the activation opened as the booking starts it,
     *  the form filled in with erika@example.org and this password and Register pressed. */
    private View formFilledIn(String password) throws Exception {
        LocalServicesApp.backend.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest r) {
                if (r.getPath().equals("/services/eup/eup-1?mode=app")) return new MockResponse().setBody("{\"id\": \"eup-1\", \"givenName\": \"Erika\", \"familyName\": \"Muster\"}");
                if (r.getPath().endsWith("/services/homebase/ids")) return new MockResponse().setBody("[{\"homebaseSerial\": \"gw-1\"}]"); // the booked gateway
                return new MockResponse().setResponseCode(404);
            }
        });
        registration.enqueue(new MockResponse().setBody("{\"userId\": \"u-1\"}"));
        KnownUserApp.awaitStart();
        Object client = KnownUserApp.provided("auroraRegistrationClientProvider");
        Field builder = client.getClass().getDeclaredField("retrofit"), api = client.getClass().getDeclaredField("api");
        builder.setAccessible(true); api.setAccessible(true);
        api.set(client, // the app's registration client, its API built as it builds it but on the local stand-in
                 ((Retrofit.Builder) builder.get(client)).baseUrl(registration.url("/")).build().create(AuroraRegistrationApi.class));
        BraderoApplication.getInstance().getAppComponent().getPreferencesProvider().setGatewayId(null);
        new UserLoggedIn(BraderoApplication.getInstance().getAppComponent().getPreferencesProvider()).clear();
        KnownUserApp.online();
        Intent booked = new Intent(RuntimeEnvironment.getApplication(), GatewayActivationActivity.class)
                .putExtra("external_user_profile_id", "eup-1").putExtra("activation_code", "ABCDEFGHIJKLMNOPQRSTUV");
        activity = Robolectric.buildActivity(GatewayActivationActivity.class, booked).setup().get();
        AccountRegistrationFragment step = (AccountRegistrationFragment) activity.getSupportFragmentManager().findFragmentByTag(AccountRegistrationFragment.TAG);
        assertTrue("no profile", waitFor(() -> new ViewModelProvider(step).get(AccountRegistrationViewModel.class).getProfile().getValue() != null));
        View form = step.getView();
        ((TextView) form.findViewById(R.id.account_registration_email)).setText("erika@example.org");
        ((TextView) form.findViewById(R.id.account_registration_password)).setText(password);
        assertTrue("Register is not enabled", form.findViewById(R.id.account_registration_register).isEnabled());
        KnownUserApp.pressShown(form, "Register");
        return form;
    }

    private void shutDown() throws Exception {
        CredentialsHolder.setUsername(null); CredentialsHolder.setPassword(null); registration.shutdown();
        KnownUserApp.gateway.shutdown(); LocalServicesApp.backend.shutdown(); LocalServicesApp.events.shutdown();
    }
}
