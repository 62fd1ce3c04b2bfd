package activation.redeem;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import de.meldalio.smarthomeb2c.activation.GatewayActivationActivity;
import de.meldalio.smarthomeb2c.activation.booking.RedeemBasicBookingActivity;
import de.meldalio.smarthomeb2c.activation.booking.StartBasicBookingActivity;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.LocalServicesApp;
import de.meldalio.smarthomeb2c.commons.authentication.CredentialsScreenActivity;
import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = LocalServicesApp.class)
public class BookingRedeemViewModelTest {

    @Test
    public void theBookingsExitLinkRedeemsItsActivationCodeAtTheBackendAndARefusedCodeFails() throws Exception {
        try {
            RedeemBasicBookingActivity screen = Robolectric.buildActivity(RedeemBasicBookingActivity.class).get();
            BraderoApplication.getInstance().androidInjector().inject(screen); // as the screen's onCreate injects itself
            BookingRedeemViewModel model = screen.getViewModelFactory().create(BookingRedeemViewModel.class);
            assertFalse(model.shouldOverrideUrl("https://booking.example/form?eup=e1&activation_code=A1")); // not the exit: loads
            assertEquals(0, LocalServicesApp.backend.getRequestCount());

            LocalServicesApp.backend.enqueue(new MockResponse().setResponseCode(204));
            assertTrue(model.shouldOverrideUrl("https://booking.example/exit?eup=e1&activation_code=A1B2C3"));
            RecordedRequest redeem = LocalServicesApp.backend.takeRequest(5, TimeUnit.SECONDS);
            assertEquals("POST /services/application/redeem/A1B2C3", redeem.getMethod() + " " + redeem.getPath());
            assertEquals("{\"activationCode\":\"A1B2C3\"}", redeem.getBody().readUtf8());
            KnownUserApp.waitFor(() -> model.getResult().getValue() == RedeemResult.Redeemed.INSTANCE);
            assertSame(RedeemResult.Redeemed.INSTANCE, model.getResult().getValue());

            LocalServicesApp.backend.enqueue(new MockResponse().setResponseCode(400).setBody("{\"errorCode\": \"VoucherInvalid\"}"));
            assertTrue(model.shouldOverrideUrl("https://booking.example/exit?eup=e1&activation_code=USED"));
            assertNotNull(LocalServicesApp.backend.takeRequest(5, TimeUnit.SECONDS));
            KnownUserApp.waitFor(() -> model.getResult().getValue() == RedeemResult.Failed.INSTANCE);
            assertSame(RedeemResult.Failed.INSTANCE, model.getResult().getValue()); // the screen shows the failure
        } finally { KnownUserApp.gateway.shutdown(); LocalServicesApp.backend.shutdown(); LocalServicesApp.events.shutdown(); }
    }

    // A new user's registration from the start screen opens the booking page at the booking's first screen; the booking
    // done, the page's exit link names the booked profile and its activation code: the start screen goes on to the gateway activation with both.
    @Test
    public void aBookingsExitLinkTakesTheStartScreenOnToTheActivationWithTheBookedProfile() throws Exception {
        try {
            Intent activation = openedAfterTheBookingPage(page -> assertTrue(shadowOf(page).getWebViewClient()
                    .shouldOverrideUrlLoading(page, linkTapped("https://booking.example/exit?eup=e1&activation_code=A1B2C3"))));
            assertEquals(GatewayActivationActivity.class.getName(), activation.getComponent().getClassName());
            assertEquals("e1", activation.getStringExtra("external_user_profile_id"));
            assertEquals("A1B2C3", activation.getStringExtra("activation_code"));
        } finally { KnownUserApp.gateway.shutdown(); LocalServicesApp.backend.shutdown(); LocalServicesApp.events.shutdown(); }
    }

    // The booking page finds the user has an account already and goes to its login exit with their e-mail: the start screen opens the
    // sign-in screen with that e-mail.
    @Test
    public void theBookingsLoginExitOpensTheSignInWithTheCustomersEmail() throws Exception {
        try {
            Intent signIn = openedAfterTheBookingPage(page -> shadowOf(page).getWebViewClient()
                    .onPageStarted(page, "https://booking.example/exit?action=login&email=ann%40example.org", null));
            assertEquals(CredentialsScreenActivity.class.getName(), signIn.getComponent().getClassName());
            assertEquals("ann@example.org", signIn.getStringExtra("username_extra"));
        } finally { KnownUserApp.gateway.shutdown(); LocalServicesApp.backend.shutdown(); LocalServicesApp.events.shutdown(); }
    }

    /** The start screen opens the booking page as its presenter has it for a new user; the page goes where the test has it; what the start
     *  screen opens once the booking page has ended with its result. */
    private static Intent openedAfterTheBookingPage(java.util.function.Consumer<WebView> pageGoes) {
        KnownUserApp.online(); // the booking page loads once the phone is online
        StartScreenActivityRx start = Robolectric.buildActivity(StartScreenActivityRx.class).create().get();
        ShadowLooper.idleMainLooper();
        while (shadowOf(start).getNextStartedActivity() != null) { } // what its own start opened
        start.showRegistrationScreen();
        Intent booking = shadowOf(start).getNextStartedActivityForResult().intent;
        StartBasicBookingActivity screen = Robolectric.buildActivity(StartBasicBookingActivity.class, booking).setup().get();
        WebView page = (WebView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://localhost:8080/booking/v2/screen/5b", shadowOf(page).getLastLoadedUrl()); // the booking's first screen opened
        pageGoes.accept(page);
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
        shadowOf(start).receiveResult(booking, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        ShadowLooper.idleMainLooper();
        return shadowOf(start).getNextStartedActivity();
    }

    /** A tap on a link to url in a web page, as its WebViewClient is handed it. */
    public static WebResourceRequest linkTapped(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public java.util.Map<String, String> getRequestHeaders() { return java.util.Map.of(); }
        };
    }
}
