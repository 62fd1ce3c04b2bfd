/*
 * Runs the customer-product check against a mock backend: it first asks the licence-status
 * endpoint and, only when no licence is booked, fetches the customer's details. setUp builds the
 * real backend client on a Retrofit builder aimed at the mock server. Each test enqueues the JSON
 * replies in the order the check requests them.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo;

import static org.junit.Assert.assertEquals;

import com.bradero.client.GlobalSettings;
import com.bradero.client.GlobalSettingsProvider;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@RunWith(RobolectricTestRunner.class)
// The manifest's BraderoApplication is not in the build yet (build-excludes.txt): a plain Application hosts this test.
@Config(application = android.app.Application.class)
public class CheckCustomerProductTest {

    private final MockWebServer backend = new MockWebServer();
    private CheckCustomerProduct checkCustomerProduct;

    @Before
    public void setUp() throws Exception {
        backend.start();
        // The mock backend's base URL goes in as the third argument; both connection kinds below
        // return these same settings, so requests reach the mock server whichever one the client
        // uses.
        GlobalSettings settings = new GlobalSettings(null, null, backend.url("/").toString(), null, "scope", "client", null);
        GlobalSettingsProvider provider = new GlobalSettingsProvider() {
            @Override
            public GlobalSettings getLocalConnectionSettings() {
                return settings;
            }

            @Override
            public GlobalSettings getRemoteConnectionSettings() {
                return settings;
            }
        };
        // the builder as NetworkModule makes it
        Retrofit.Builder retrofit = new Retrofit.Builder().client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        checkCustomerProduct = new CheckCustomerProduct(new BraderoBackendClient(provider, retrofit).getCustomerInfoApi());
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void aBookedLicenceStopsTheActivationWithoutAskingForTheCustomer() throws Exception {
        backend.enqueue(new MockResponse().setBody("{\"hasLicense\": true}"));
        // await() blocks until the single has ended, so the error and the recorded request can be
        // checked right after it.
        checkCustomerProduct.getCustomerId("partner").test().await().assertError(AlreadyBookedLicenseException.class);
        assertEquals("/services/customer/license-status?partnerId=partner", backend.takeRequest().getPath());
        // Only one request arrives, because a booked licence ends the chain before the
        // customer-info call.
        assertEquals(1, backend.getRequestCount());
    }

    @Test
    public void withoutALicenceTheCustomerInfoIsFetched() throws Exception {
        backend.enqueue(new MockResponse().setBody("{\"hasLicense\": false}"));
        // The second reply is for the details call; its externalCustomerId, not its userId,
        // becomes the customer id asserted below.
        backend.enqueue(new MockResponse().setBody("{\"userId\": \"u1\", \"email\": \"a@b.c\", \"externalCustomerId\": \"c7\", \"gateways\": []}"));
        CustomerInfo info = checkCustomerProduct.getCustomerId("partner").blockingGet();
        assertEquals("c7", info.getCustomerId());
        // Discards the first recorded request, the licence-status query, so that the next take
        // returns the details call.
        backend.takeRequest();
        assertEquals("/services/customer/self?mode=detail", backend.takeRequest().getPath());
    }
}
