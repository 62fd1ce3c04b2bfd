/*
 * Simulates FCM issuing a fresh token for a device already marked registered. The push backend
 * must then see an unregister PUT followed by a register POST carrying the new token, and the
 * registered flag must end up true again. The gateway answers are seeded as for a first
 * registration. The finally block shuts the gateway and clears the answers, since both are static
 * on KnownUserApp.
 */
package de.meldalio.smarthomeb2c.commons.pushmessaging;

import static org.junit.Assert.*;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonParser;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import relay.PushBackend;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class PushTokenRenewalTest {

    // FCM replaces the token of a registered device: the device is unregistered and registered again with the new token.
    @Test
    public void aNewPushTokenIsRegisteredInPlaceOfTheOld() throws Exception {
        KnownUserApp.answers.put("setPushApplicationKey", "\"result\": {\"state\": \"ok\", \"result\": true}");
        KnownUserApp.answers.put("getPushId", "\"result\": {\"state\": \"ok\", \"result\": {\"pushId\": \"box-7\"}}");
        try (PushBackend tpns = new PushBackend("push.example")) {
            PreferencesProvider preferences = (PreferencesProvider) KnownUserApp.provided("preferencesProviderProvider");
            // Marks the device as already registered, the case in which a new token must replace
            // an existing registration.
            preferences.putBoolean("pref_push_registered", true); // registered before
            String device = ((PushRegistrationManager) KnownUserApp.provided("pushRegistrationManagerProvider")).getAppPushId();
            // Deleting the token makes the next getToken return a new one, which is both handed to
            // onNewToken and expected in the register body.
            FirebaseMessaging.getInstance().deleteToken();
            String token = FirebaseMessaging.getInstance().getToken().getResult();
            Robolectric.buildService(PushMessageReceiver.class).create().get().onNewToken(token);
            // The unregister must arrive before the register, as tpns.next returns this device's
            // requests in the order received.
            assertEquals("PUT", tpns.next(device).getMethod());
            RecordedRequest sent = tpns.next(device);
            assertEquals("/TPNS/api/device/register", sent.getPath());
            assertEquals(token, JsonParser.parseString(sent.getBody().readUtf8()).getAsJsonObject().get("deviceRegistrationId").getAsString());
            assertTrue(KnownUserApp.waitFor(() -> preferences.getBoolean("pref_push_registered", false)));
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }
}
