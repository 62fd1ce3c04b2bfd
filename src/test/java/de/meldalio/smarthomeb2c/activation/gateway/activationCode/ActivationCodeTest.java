/*
 * Runs ActivationCodeViewModel against two MockWebServers. One is the back end, which redeems the
 * code over Retrofit; the other is the gateway's control URL, which answers the SOAP writes. setUp
 * makes Rx run in place and runs one discovery so gateway SN-7 is known. It then builds the view
 * model from its use cases and selects that gateway. Each test queues its responses before
 * submitCode, because the whole chain runs inside that call, and then checks the requests made and
 * the view state.
 */
package de.meldalio.smarthomeb2c.activation.gateway.activationCode;

import static org.junit.Assert.*;

import analytics.tracking.ActivationTracker; import app.activation.*; import app.analytics.EventTracker;
import com.bradero.client.GlobalSettings; import com.bradero.client.GlobalSettingsProvider;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.*; import de.meldalio.smarthomeb2c.activation.gateway.usecases.activation.*;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper; import de.meldalio.speedport.*;
import io.reactivex.android.plugins.RxAndroidPlugins; import io.reactivex.plugins.RxJavaPlugins; import io.reactivex.schedulers.Schedulers;
import java.util.*; import java.util.concurrent.TimeUnit; import okhttp3.OkHttpClient; import okhttp3.mockwebserver.*;
import org.junit.*; import org.junit.runner.RunWith; import org.simpleframework.xml.core.Persister;
import org.robolectric.RobolectricTestRunner; import org.robolectric.RuntimeEnvironment; import org.robolectric.annotation.Config;
import retrofit2.Retrofit; import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory; import retrofit2.converter.gson.GsonConverterFactory;

/** Entering the activation code: the back end redeems it, the found gateway gets it and switches the service on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ActivationCodeTest {
    /**
     * The code is exactly 22 characters.
     */
    private static final String CODE = "ABCDEFGHIJKLMNOPQRSTUV"; // 22 characters, as the code screen requires
    /**
     * A new pair of servers is made for each test, because JUnit creates a new instance per test
     * method.
     */
    private final MockWebServer backend = new MockWebServer(), gateway = new MockWebServer();
    private ActivationCodeViewModel model;

    @Before public void setUp() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline()); // each step runs in place, one after the other
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        backend.start(); gateway.start();
        // Only the back-end base URL is set, and the same settings serve both local and remote
        // connections.
        GlobalSettings settings = new GlobalSettings(null, null, backend.url("/").toString(), null, "scope", "client", null);
        GlobalSettingsProvider provider = new GlobalSettingsProvider() {
            @Override public GlobalSettings getLocalConnectionSettings() { return settings; }
            @Override public GlobalSettings getRemoteConnectionSettings() { return settings; } };
        Retrofit.Builder retrofit = new Retrofit.Builder().client(new OkHttpClient()) // the builder as NetworkModule makes it
                .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        UpnpDevice found = new Persister().read(UpnpDevice.class, "<root><URLBase>" + gateway.url("/upnp/control") + "</URLBase><device>"
                + "<deviceType>urn:InternetGatewayDevice:1</deviceType><modelName>BRADERO</modelName><serialNumber>SN-7</serialNumber></device></root>");
        DeviceV2NetworkManager manager = new DeviceV2NetworkManager(new HttpClientOk()) {
            // The discovery returns the one parsed device instead of searching the network.
            @Override public List<UpnpDevice> discoverDevices(android.content.Context ctx) { return List.of(found); } }; // UPnP multicast
        // The Sentry helper and event tracker below have empty methods, so reporting and tracking
        // do nothing.
        SentryHelper sentry = new SentryHelper() {
            public void setTag(String k, String v) { } public void clearContext() { } public void captureException(Throwable t) { }
            public void captureMessage(String m) { } public void addBreadcrumb(String b) { }
            public void captureExceptionWithMessage(Throwable t, String m) { } public void setUserId(String id) { } };
        EventTracker events = new EventTracker() {
            public void track(String name) { } public void trackWithMeta(String name, EventTracker.EventMeta meta) { } };
        DiscoverDevices discover = DiscoverDevices_Factory.newInstance(RuntimeEnvironment.getApplication(), manager);
        // This runs the search once so the discovery holds SN-7 before the view model is built and
        // the gateway is selected.
        discover.discoverGateways().blockingFirst(); // the search screen's run
        // The same paths object is given for both selector arguments.
        ActivationPaths paths = new BraderoActivationPaths();
        model = ActivationCodeViewModelFactory_Factory.newInstance(discover, GatewayActivationCodeRedeemer_Factory.newInstance(
                GatewayActivationClient_Factory.newInstance(provider, retrofit).getApi()),
                SendGatewayActivationCode_Factory.newInstance(manager, sentry), EnableGatewayApplication_Factory.newInstance(manager, sentry),
                new ActivationParamsSelector(paths, paths), new ActivationTracker(events, Set.of()), sentry).create(ActivationCodeViewModel.class);
        // The gateway is selected by its serial, with the password used for the gateway.
        model.setGateway("SN-7", "gw-pass");
    }

    /**
     * Resetting the Rx plugins keeps the trampoline schedulers from leaking into other tests.
     */
    @After public void tearDown() throws Exception { backend.shutdown(); gateway.shutdown(); RxJavaPlugins.reset(); RxAndroidPlugins.reset(); }

    @Test public void aRedeemedCodeGoesToTheFoundGatewayWhichIsThenActivated() throws Exception {
        // A 204 response means the back end accepted the redemption.
        backend.enqueue(new MockResponse().setResponseCode(204));
        String accepted = "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body></s:Body></s:Envelope>";
        // The gateway's responses are used in order: first for writing the code, then for enabling
        // the service.
        gateway.enqueue(new MockResponse().setBody(accepted)); // the code written
        gateway.enqueue(new MockResponse().setBody(accepted)); // the service enabled
        model.submitCode(CODE);
        // takeRequest waits up to five seconds and returns null on timeout, so a missing request
        // fails the next line.
        RecordedRequest redeem = backend.takeRequest(5, TimeUnit.SECONDS);
        // The code is sent both in the path and as the activationCode field of the JSON body.
        assertEquals("POST /services/application/redeem/" + CODE, redeem.getMethod() + " " + redeem.getPath());
        assertEquals("{\"activationCode\":\"" + CODE + "\"}", redeem.getBody().readUtf8());
        String sent = gateway.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8();
        assertTrue(sent, sent.contains("Device.Services.X_BRADERO-COM_SmartHome.ActivationCode") && sent.contains(CODE));
        assertTrue(gateway.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8().contains("Device.Services.X_BRADERO-COM_SmartHome.Enable"));
        // The activated gateway is the one selected in setUp.
        assertEquals("SN-7", model.getActivatedGateway().getValue().getId());
    }

    @Test public void aRefusedCodeShowsTheInvalidCodeErrorAndLeavesTheGatewayAlone() {
        // A 400 response with errorCode VoucherInvalid leads to the invalid-code state.
        backend.enqueue(new MockResponse().setResponseCode(400).setBody("{\"errorCode\": \"VoucherInvalid\"}"));
        model.submitCode(CODE);
        assertEquals(ActivationCodeViewModel.ViewState.ACTIVATION_CODE_INVALID, model.getState().getValue());
        // After a refused redemption the gateway receives no request at all.
        assertEquals(0, gateway.getRequestCount());
    }

    @Test public void aCodeTheGatewayKnowsAsUsedShowsTheAlreadyUsedStateAndEnablesNothing() {
        backend.enqueue(new MockResponse().setResponseCode(204));
        // The gateway answers the code write with a SOAP fault carrying a CWMP fault code, which
        // the view model maps to the already-used state.
        gateway.enqueue(new MockResponse().setBody("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><s:Fault>"
                + "<faultcode>Client</faultcode><faultstring>CWMP fault</faultstring><detail><cwmp:Fault xmlns:cwmp=\"urn:dslforum-org:cwmp-1-0\">"
                + "<FaultCode>9040</FaultCode><FaultString>used</FaultString></cwmp:Fault></detail></s:Fault></s:Body></s:Envelope>"));
        model.submitCode(CODE);
        assertEquals(ActivationCodeViewModel.ViewState.ACTIVATION_CODE_ALREADY_USED, model.getState().getValue());
        // Only the code write reached the gateway; the enable request was never sent.
        assertEquals(1, gateway.getRequestCount());
    }
}
