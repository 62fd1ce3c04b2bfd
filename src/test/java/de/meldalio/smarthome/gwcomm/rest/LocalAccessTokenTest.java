package de.meldalio.smarthome.gwcomm.rest;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.waitFor;
import static org.junit.Assert.*;

import com.bradero.client.OAuth2TokenSource;
import com.bradero.client.android.storage.SecurePersistentTokenStorage;
import com.google.gson.JsonObject;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.networking.LocalGatewayAccess;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class LocalAccessTokenTest {

    // Online, the main menu asks the gateway (through its REST proxy) for a token of its own, for local access, and stores it; on the
    // home network (local mode) the app's gateway token is that one, elsewhere (messaging mode) the back end's.
    @Test
    public void theMainMenuStoresTheGatewaysOwnTokenWhichLocalModeThenUses() throws Exception {
        KnownUserApp.online();
        KnownUserApp.answers.put("smarthome.rest/proxy", "\"result\": {\"Status\": 200, \"Headers\": {}, "
                + "\"Body\": \"{\\\"access_token\\\": \\\"l0c4l\\\", \\\"refresh_token\\\": \\\"r\\\", \\\"expires_in\\\": 3600}\"}");
        SecurePersistentTokenStorage tokens = (SecurePersistentTokenStorage) KnownUserApp.provided("securePersistentTokenStorageProvider");
        try {
            KnownUserApp.awaitStart(); // the main menu comes after the app's start (which settles the connection), as from the start screen
            Robolectric.buildActivity(MainMenuActivity.class).setup();
            assertTrue("the gateway had " + KnownUserApp.commands, waitFor(() -> tokens.loadToken("LOCAL") != null));
            JsonObject asked = KnownUserApp.calls.stream().filter(c -> c.get("method").getAsString().equals("smarthome.rest/proxy"))
                    .findFirst().get().getAsJsonArray("params").get(0).getAsJsonObject();
            assertEquals("/system/oauth/token", asked.get("path").getAsString());
            assertTrue(asked.get("body").getAsString().contains("grant_type=x_remote_authentication"));
            assertTrue(asked.getAsJsonObject("headers").get("Authorization").getAsString().startsWith("Basic "));

            LocalGatewayAccess access = (LocalGatewayAccess) KnownUserApp.provided("localGatewayAccessProvider");
            OAuth2TokenSource gatewayTokens = (OAuth2TokenSource) KnownUserApp.provided("oAuth2TokenSourceProvider");
            access.setConnectionMode(LocalGatewayAccess.ConnectionMode.LOCAL);
            assertEquals("l0c4l", gatewayTokens.getGatewayAccessToken());
            access.setConnectionMode(LocalGatewayAccess.ConnectionMode.MESSAGING);
            assertEquals("t0k3n", gatewayTokens.getGatewayAccessToken());
        } finally {
            KnownUserApp.gateway.shutdown();
            KnownUserApp.answers.clear();
        }
    }
}
