/*
 * Drives GatewayRegistrationPresenterImpl against a MockWebServer back end. setUp points
 * GlobalSettings at that server, builds the Retrofit API on it, primes DiscoverDevices with one
 * parsed gateway of serial SN-7, and builds the presenter through its factory and members
 * injector. A proxy view records the name of each method called on it. Rx io and main-thread work
 * is set to run on the calling thread. The tests cover a plain registration followed by the
 * application lookup, the two 409 error codes, a plugin page held while paused, and a 502 HTML
 * answer that is retried. tearDown unbinds the view, shuts the server and resets the Rx plugins.
 */
package gateway.registration;

import static org.junit.Assert.*;

import analytics.tracking.ActivationTracker; import app.analytics.EventTracker;
import com.bradero.client.GlobalSettings; import com.bradero.client.GlobalSettingsProvider; import com.squareup.otto.Bus; import com.squareup.otto.ThreadEnforcer;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.*; import de.meldalio.smarthomeb2c.activation.gateway.usecases.activation.*;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper; import de.meldalio.smarthomeb2c.commons.util.RxUtilsFactory;
import de.meldalio.speedport.*;
import io.reactivex.android.plugins.RxAndroidPlugins; import io.reactivex.plugins.RxJavaPlugins; import io.reactivex.schedulers.Schedulers;
import java.lang.reflect.Proxy; import java.util.*; import java.util.concurrent.TimeUnit; import okhttp3.OkHttpClient; import okhttp3.mockwebserver.*;
import org.junit.*; import org.junit.runner.RunWith; import org.simpleframework.xml.core.Persister;
import org.robolectric.RobolectricTestRunner; import org.robolectric.RuntimeEnvironment; import org.robolectric.annotation.Config;
import retrofit2.Retrofit; import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory; import retrofit2.converter.gson.GsonConverterFactory;

/** Registering the found gateway at the back end, the step after the found-gateway screen, and its "registered before" branch. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GatewayRegistrationTest {
    private final MockWebServer backend = new MockWebServer();
    private final List<String> shown = new ArrayList<>(); // what the registration screen was told
    private GatewayRegistrationPresenterImpl<GatewayRegistrationView> presenter;
    private GatewayRegistrationView screen; // held here, as the fragment holds itself: the presenter keeps its view weakly

    @Before public void setUp() throws Exception {
        // Trampoline runs io and main-thread work on the calling thread, so the tests that assert
        // right after registerGateway find the view calls already in shown.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        backend.start();
        // Only the base URL, the scope and the client id are set; the server's root as base URL
        // makes the request paths match the ones asserted.
        GlobalSettings settings = new GlobalSettings(null, null, backend.url("/").toString(), null, "scope", "client", null);
        GlobalSettingsProvider provider = new GlobalSettingsProvider() { @Override public GlobalSettings getLocalConnectionSettings() { return settings; }
            @Override public GlobalSettings getRemoteConnectionSettings() { return settings; } };
        GatewayActivationApi api = GatewayActivationClient_Factory.newInstance(provider, new Retrofit.Builder().client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create())).getApi();
        // Persister reads the description with Simple XML; its serial number SN-7 matches the
        // serial passed to registerGateway.
        UpnpDevice found = new Persister().read(UpnpDevice.class, "<root><URLBase>http://gateway.invalid/</URLBase><device><deviceType>"
                + "urn:InternetGatewayDevice:1</deviceType><modelName>BRADERO</modelName><serialNumber>SN-7</serialNumber></device></root>");
        DiscoverDevices discover = DiscoverDevices_Factory.newInstance(RuntimeEnvironment.getApplication(), new DeviceV2NetworkManager(new HttpClientOk()) {
            @Override public List<UpnpDevice> discoverDevices(android.content.Context ctx) { return List.of(found); } }); // UPnP multicast
        discover.discoverGateways().blockingFirst(); // the search screen's run
        // A dynamic proxy that answers null to every call fills the SentryHelper slot without
        // reporting anything.
        SentryHelper sentry = (SentryHelper) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SentryHelper.class}, (p, m, a) -> null);
        EventTracker events = new EventTracker() { public void track(String n) { } public void trackWithMeta(String n, EventTracker.EventMeta m) { } };
        // built by its factory and given what its members injector sets, as the app component does
        presenter = GatewayRegistrationPresenterFactory.create(new Bus(ThreadEnforcer.ANY), discover, null, null, null, sentry, RxUtilsFactory.newInstance());
        GatewayRegistrationMembersInjector.injectRegisterGatewayUseCase(presenter, RegisterGateway_Factory.newInstance(api, sentry));
        GatewayRegistrationMembersInjector.injectInstallationStatusUseCase(presenter, GetApplicationInstallationStatus_Factory.newInstance(api));
        GatewayRegistrationMembersInjector.injectTriggerInstallationUseCase(presenter, TriggerApplicationInstallation_Factory.newInstance(api));
        GatewayRegistrationMembersInjector.injectTracker(presenter, new ActivationTracker(events, Set.of()));
        // The handler records only the method name and drops the arguments, so the tests compare
        // sequences of names.
        screen = (GatewayRegistrationView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{GatewayRegistrationView.class}, (p, m, a) -> shown.add(m.getName()));
        presenter.bindView(screen);
    }

    /**
     * Resetting the Rx plugins keeps the trampoline schedulers from reaching tests that run later.
     */
    @After public void tearDown() throws Exception { presenter.unbindView(); backend.shutdown(); RxJavaPlugins.reset(); RxAndroidPlugins.reset(); }

    @Test public void theFoundGatewayIsRegisteredThenItsApplicationIsLookedUp() throws Exception {
        backend.enqueue(new MockResponse().setResponseCode(204));
        backend.enqueue(new MockResponse().setBody("[]")); // no application for this gateway: the plugin page follows
        presenter.registerGateway("SN-7");
        // With a timeout, takeRequest returns null when nothing arrives within 5 s, so the check
        // fails instead of hanging.
        RecordedRequest register = backend.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST /services/homebase/register/SN-7", register.getMethod() + " " + register.getPath());
        assertEquals("/services/application/SN-7", backend.takeRequest(5, TimeUnit.SECONDS).getPath());
        // Only showPluginPageLoading reaches the view: a registration and lookup that succeed call
        // nothing else on it.
        assertEquals(List.of("showPluginPageLoading"), shown);
    }

    @Test public void aGatewayRegisteredBeforeEndsTheFlowWhileOneTheBackEndAlreadyHoldsGoesOn() throws Exception {
        // A 409 with errorCode MprmGatewayAlreadyRegistered ends the flow after this one request,
        // with no application lookup.
        backend.enqueue(new MockResponse().setResponseCode(409).setBody("{\"errorCode\": \"MprmGatewayAlreadyRegistered\"}"));
        presenter.registerGateway("SN-7");
        assertEquals(List.of("showGatewayRegistered"), shown); // the screen shows the already-registered error
        // getRequestCount counts the request without taking it, so it stays queued for
        // takeRequest.
        assertEquals(1, backend.getRequestCount());

        shown.clear();
        // A 409 with errorCode HomebaseAlreadyRegistered lets the flow go on, so the application
        // lookup follows it.
        backend.enqueue(new MockResponse().setResponseCode(409).setBody("{\"errorCode\": \"HomebaseAlreadyRegistered\"}"));
        backend.enqueue(new MockResponse().setBody("[]"));
        presenter.registerGateway("SN-7");
        // The first of these takes the earlier request, which was counted but not taken; the
        // second takes this new registration.
        backend.takeRequest(5, TimeUnit.SECONDS); backend.takeRequest(5, TimeUnit.SECONDS); // the two registrations
        assertEquals("/services/application/SN-7", backend.takeRequest(5, TimeUnit.SECONDS).getPath());
        assertEquals(List.of("showPluginPageLoading"), shown);
    }

    @Test public void aPluginPageHeldBackInTheBackgroundOpensOnReturnOnceAndNotOnEveryLaterReturn() throws Exception {
        presenter.onPause(); // the app went to the background during the registration
        backend.enqueue(new MockResponse().setResponseCode(204));
        backend.enqueue(new MockResponse().setBody("[]")); // no application for this gateway: the plugin page is due
        presenter.registerGateway("SN-7");
        // While paused, the due plugin page is held back, so nothing reaches the view.
        assertEquals(List.of(), shown);
        presenter.onResume();
        // The held page is shown on resume.
        assertEquals(List.of("showPluginPageLoading"), shown);
        presenter.onPause(); presenter.onResume(); // e.g. back from a browser tab that the plugin page opened
        // Still one entry: the held page is used up by the first resume, so a later pause and
        // resume shows nothing more.
        assertEquals(List.of("showPluginPageLoading"), shown);
    }

    @Test public void aRegistrationAnsweredWithAnHtmlErrorPageFailsLikeAnyOtherAndIsTriedAgain() throws Exception {
        backend.enqueue(new MockResponse().setResponseCode(502).setBody("<html>Bad Gateway</html>")); // a proxy's page, not the back end's JSON error
        backend.enqueue(new MockResponse().setResponseCode(204));
        backend.enqueue(new MockResponse().setBody("[]"));
        presenter.registerGateway("SN-7");
        backend.takeRequest(5, TimeUnit.SECONDS); // the registration that failed
        // The 30 s timeout leaves room beyond the retry delay.
        RecordedRequest again = backend.takeRequest(30, TimeUnit.SECONDS); // a failed registration is retried after 8 s
        // Without a retry, takeRequest returns null after the timeout and this assertion fails
        // with its message.
        assertNotNull("registration not retried", again);
        assertEquals("POST /services/homebase/register/SN-7", again.getMethod() + " " + again.getPath());
        // Once the retry succeeds, the flow goes on as in the plain case with the application
        // lookup.
        assertEquals("/services/application/SN-7", backend.takeRequest(5, TimeUnit.SECONDS).getPath());
    }
}
