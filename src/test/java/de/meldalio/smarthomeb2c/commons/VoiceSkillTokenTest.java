package de.meldalio.smarthomeb2c.commons;

import static org.junit.Assert.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = VoiceApp.class)
public class VoiceSkillTokenTest {

    @Test
    public void theStartConfiguresTheVoiceKitAndHandsTheSkillTheAppsBackendToken() throws Exception {
        try {
            token.TokenStore.INSTANCE.saveTokens("v0ice", "v0ice-r3fr3sh"); // signed in to the voice assistant before
            RecordedRequest put = null; // the start posts the voice set-up to the main thread, which then waits for the token
            for (int i = 0; i < 200 && put == null; i++) {
                ShadowLooper.idleMainLooper();
                put = VoiceApp.voice.takeRequest(50, TimeUnit.MILLISECONDS);
            }
            assertNotNull("the voice back end heard nothing", put);
            assertEquals("PUT /cvi/skillregistry/api/v1/skill/smarthome/token", put.getMethod() + " " + put.getPath());
            assertEquals("YOUR_APP_KEY", put.getHeader("apikey"));
            assertEquals("Bearer v0ice", put.getHeader("Authorization")); // the voice user's token, by which the registry knows the user
            JsonObject token = JsonParser.parseString(put.getBody().readUtf8()).getAsJsonObject();
            assertEquals("t0k3n", token.get("accessToken").getAsString()); // the app's own back-end token, as stored at sign-in
            assertEquals("r3fr3sh", token.get("refreshToken").getAsString());
        } finally {
            token.TokenStore.INSTANCE.clearTokens();
            VoiceApp.stop(); // the back ends and the voice kit's Koin
        }
    }
}
