/*
 * Runs the push registration end to end against canned gateway answers in KnownUserApp.answers and
 * a local PushBackend server. The start screen presenter is bound to a do-nothing view and
 * initialized, which sets off the registration. The backend fails the first register call, so two
 * POSTs are expected before the registered flag turns true. A gateway_ready push then has to start
 * the gateway activation, send an unregister PUT and clear the stored state. The finally block
 * detaches the log appender and resets its level, shuts the gateway and clears the answers, since
 * all of these are static and outlive the test.
 */
package de.meldalio.smarthomeb2c.commons.pushmessaging;

import static org.junit.Assert.*;

import android.content.Intent;
import app.startscreen.StartScreenContract;
import app.startscreen.StartScreenView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.*;
import de.meldalio.smarthomeb2c.activation.GatewayActivationActivity;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import java.lang.reflect.Proxy;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import relay.PushBackend;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class PushRegistrationTest {
    /**
     * Held in a field so the proxy stays reachable for the whole test; a local variable could be
     * collected while the presenter still needs it.
     */
    private StartScreenView view; // the presenter holds its view weakly

    // Signed in, the app gets the gateway's push id and registers its FCM token with it at the push back end (TPNS.server: PROD),
    // trying again when the back end fails; a "gateway ready" push unregisters the device and opens the gateway activation.
    @Test
    public void afterSignInThePushTokenIsRegisteredAgainAfterAFailureAndAGatewayReadyPushUnregistersIt() throws Exception {
        KnownUserApp.online();
        // Success answers for the two gateway calls the registration makes; getPushId yields
        // box-7, expected later in the register body and from getGatewayPushId.
        KnownUserApp.answers.put("setPushApplicationKey", "\"result\": {\"state\": \"ok\", \"result\": true}");
        KnownUserApp.answers.put("getPushId", "\"result\": {\"state\": \"ok\", \"result\": {\"pushId\": \"box-7\"}}");
        // Collects this package's log lines, with thread and any exception, only to print them in
        // the failure message when no registration arrives.
        ch.qos.logback.classic.Logger push = (ch.qos.logback.classic.Logger) org.slf4j.LoggerFactory.getLogger(getClass().getPackage().getName());
        java.util.List<String> logged = java.util.Collections.synchronizedList(new java.util.ArrayList<>());
        ch.qos.logback.core.AppenderBase<ch.qos.logback.classic.spi.ILoggingEvent> log = new ch.qos.logback.core.AppenderBase<ch.qos.logback.classic.spi.ILoggingEvent>() {
            @Override protected void append(ch.qos.logback.classic.spi.ILoggingEvent event) {
                logged.add(event.getThreadName() + ": " + event.getFormattedMessage()
                        + (event.getThrowableProxy() == null ? "" : " " + event.getThrowableProxy().getClassName() + ": " + event.getThrowableProxy().getMessage()));
            }
        };
        log.setContext(push.getLoggerContext());
        log.start();
        push.addAppender(log);
        push.setLevel(ch.qos.logback.classic.Level.INFO); // the app's root logger is off
        try (PushBackend tpns = new PushBackend("push.example")) {
            PushRegistrationManager registration = (PushRegistrationManager) KnownUserApp.provided("pushRegistrationManagerProvider");
            PreferencesProvider preferences = (PreferencesProvider) KnownUserApp.provided("preferencesProviderProvider");
            String device = registration.getAppPushId();
            // The backend fails the first register request for this device id, so a second,
            // retried request must follow.
            tpns.failOnce = device;
            StartScreenContract start = (StartScreenContract) KnownUserApp.provided("startScreenPresenterProvider"); // as the start screen gets it
            view = (StartScreenView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{StartScreenView.class}, (p, m, a) -> null);
            start.bindView(view);
            start.initialize(false, false, false);

            // Round 0 is the failed request, round 1 the retry; both must carry the current FCM
            // token, this device id and the box-7 gateway id.
            for (int attempt = 0; attempt < 2; attempt++) {
                RecordedRequest sent = tpns.next(device);
                assertNotNull("no registration from " + device + " (the app's id now " + registration.getAppPushId() + "); the gateway had "
                        + KnownUserApp.commands + "; passed over " + tpns.passedOver + "; logged " + logged, sent);
                assertEquals("POST /TPNS/api/device/register", sent.getMethod() + " " + sent.getPath());
                // Checked only in round 0: after the retry the flag may already be set, which
                // waitFor below awaits instead.
                if (attempt == 0) assertFalse(preferences.getBoolean("pref_push_registered", false)); // not when the back end failed
                JsonObject body = JsonParser.parseString(sent.getBody().readUtf8()).getAsJsonObject();
                assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), body.get("deviceRegistrationId").getAsString());
                assertEquals(device, body.get("deviceId").getAsString());
                assertTrue(body.get("additionalParameters").toString(), body.get("additionalParameters").toString().contains("{\"key\":\"box\",\"value\":\"box-7\"}"));
            }
            assertTrue(KnownUserApp.waitFor(() -> preferences.getBoolean("pref_push_registered", false)));
            assertEquals("box-7", registration.getGatewayPushId());

            PushMessageIntentService service = Robolectric.buildService(PushMessageIntentService.class).create().get();
            // Handled with no app screen in front, so the activation activity is started directly;
            // the same push must also unregister this device and reset the stored ids.
            service.onHandleWork(new Intent().putExtra("eventType", "gateway_ready"));
            Intent started = Shadows.shadowOf(service.getApplication()).getNextStartedActivity();
            assertEquals(GatewayActivationActivity.class.getName(), started.getComponent().getClassName()); // no screen of the app is in front
            RecordedRequest sent = tpns.next(device);
            assertEquals("PUT", sent.getMethod());
            assertTrue(sent.getPath(), sent.getPath().endsWith("/device/" + device + "/unregister"));
            assertFalse(preferences.getBoolean("pref_push_registered", false));
            assertEquals("???", registration.getGatewayPushId());
        } finally { push.detachAppender(log); push.setLevel(null); KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }
}
