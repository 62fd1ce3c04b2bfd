package activation.redeem;

import static org.junit.Assert.*;

import de.meldalio.smarthomeb2c.activation.booking.RedeemBasicBookingActivity;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.LocalServicesApp;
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
            assertSame(RedeemResult.Redeemed.INSTANCE, await(model, RedeemResult.Redeemed.INSTANCE));

            LocalServicesApp.backend.enqueue(new MockResponse().setResponseCode(400).setBody("{\"errorCode\": \"VoucherInvalid\"}"));
            assertTrue(model.shouldOverrideUrl("https://booking.example/exit?eup=e1&activation_code=USED"));
            assertNotNull(LocalServicesApp.backend.takeRequest(5, TimeUnit.SECONDS));
            assertSame(RedeemResult.Failed.INSTANCE, await(model, RedeemResult.Failed.INSTANCE)); // the screen shows the failure
        } finally { KnownUserApp.gateway.shutdown(); LocalServicesApp.backend.shutdown(); LocalServicesApp.events.shutdown(); }
    }

    private static RedeemResult await(BookingRedeemViewModel model, RedeemResult expected) throws InterruptedException {
        for (int i = 0; i < 100 && model.getResult().getValue() != expected; i++) { Thread.sleep(50); ShadowLooper.idleMainLooper(); }
        return model.getResult().getValue();
    }
}
