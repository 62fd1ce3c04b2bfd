package de.meldalio.smarthomeb2c.commons.authentication;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.waitFor;
import static org.junit.Assert.*;

import android.content.Intent;
import de.meldalio.smarthomeb2c.activation.booking.RedeemBasicBookingActivity;
import de.meldalio.smarthomeb2c.commons.*;
import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;
import okhttp3.mockwebserver.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = LocalServicesApp.class)
public class OperatorSignInTest {

    // A signed-out user signs in with the operator's login, pressed by its word (its back-end token is stored) and has no gateway yet: the
    // start asks the back end, as that user, whether a licence is booked and for the customer's data, and offers the booking redemption
    // with them.
    @Test
    public void anOperatorUserWithoutAGatewayIsOfferedTheBookingRedemption() throws Exception {
        LocalServicesApp.backend.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (!"Bearer t0k3n".equals(request.getHeader("Authorization"))) return new MockResponse().setResponseCode(401); // as the user only
                return path.endsWith("/services/homebase/ids") ? new MockResponse().setBody("[]")
                        : path.contains("/services/customer/license-status") ? new MockResponse().setBody("{\"hasLicense\": false}")
                        : path.contains("/services/customer/self") ? new MockResponse().setBody("{\"userId\": \"u1\", \"email\": \"someone@example.org\", "
                                + "\"externalCustomerId\": \"c-7\", \"gateways\": []}") : new MockResponse().setResponseCode(404);
            }
        });
        new UserLoggedIn(BraderoApplication.getInstance().getAppComponent().getPreferencesProvider()).clear(); // signed out
        LocalServicesApp.switchedOn.add("TelekomLogin.enabled"); // the server offers the operator login
        try {
            KnownUserApp.online();
            StartScreenActivityRx start = Robolectric.buildActivity(StartScreenActivityRx.class).setup().get();
            ShadowActivity.IntentForResult prompt = Shadows.shadowOf(start).getNextStartedActivityForResult();
            Shadows.shadowOf(start).getNextStartedActivity(); // recorded twice
            CredentialsScreenActivity login = Robolectric.buildActivity(CredentialsScreenActivity.class, prompt.intent).setup().get();
            KnownUserApp.pressShown(login.findViewById(android.R.id.content), "Log in with provider account"); // the provider login, by its word
            ShadowActivity.IntentForResult operatorLogin = Shadows.shadowOf(login).getNextStartedActivityForResult();
            Shadows.shadowOf(login).getNextStartedActivity();
            Shadows.shadowOf(login).receiveResult(operatorLogin.intent, 3, null); // TelekomLoginActivity: signed in
            Shadows.shadowOf(start).receiveResult(prompt.intent, Shadows.shadowOf(login).getResultCode(), Shadows.shadowOf(login).getResultIntent());
            assertTrue(waitFor(() -> Shadows.shadowOf(start).peekNextStartedActivity() != null));
            Intent next = Shadows.shadowOf(start).getNextStartedActivity();
            assertEquals(RedeemBasicBookingActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("someone@example.org|c-7", next.getStringExtra("arg_customer_email") + "|" + next.getStringExtra("arg_customer_id"));
        } finally {
            LocalServicesApp.switchedOn.clear();
            KnownUserApp.gateway.shutdown(); LocalServicesApp.backend.shutdown(); LocalServicesApp.events.shutdown();
        }
    }

    // The operator login's page (opened by the login screen's operator login) loads the back end's sign-in and shows a Cancel; tapped where
    // it shows on a phone, Cancel closes the page as cancelled, and the login screen stays open for another sign-in.
    @Test
    public void theOperatorLoginPagesCancelTappedWhereItShowsClosesItBackToTheLoginScreen() throws Exception {
        LocalServicesApp.switchedOn.add("TelekomLogin.enabled"); // the server offers the operator login
        try {
            CredentialsScreenActivity login = Robolectric.buildActivity(CredentialsScreenActivity.class).setup().get();
            KnownUserApp.pressShown(login.findViewById(android.R.id.content), "Log in with provider account");
            Intent started = Shadows.shadowOf(login).getNextStartedActivityForResult().intent;
            TelekomLoginActivity operatorPage = Robolectric.buildActivity(TelekomLoginActivity.class, started).setup().get();
            android.webkit.WebView page = operatorPage.webView;
            assertTrue(Shadows.shadowOf(page).getLastLoadedUrl(), Shadows.shadowOf(page).getLastLoadedUrl().contains("/services/system/openid/dt-login"));
            KnownUserApp.tapOnPhone(KnownUserApp.shownWithText(operatorPage.findViewById(android.R.id.content), "Cancel"));
            assertTrue(operatorPage.isFinishing());
            assertEquals(android.app.Activity.RESULT_CANCELED, Shadows.shadowOf(operatorPage).getResultCode());
            Shadows.shadowOf(login).receiveResult(started, Shadows.shadowOf(operatorPage).getResultCode(), null);
            assertFalse(login.isFinishing());
        } finally {
            LocalServicesApp.switchedOn.clear();
            KnownUserApp.gateway.shutdown(); LocalServicesApp.backend.shutdown(); LocalServicesApp.events.shutdown();
        }
    }
}
