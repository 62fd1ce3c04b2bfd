package de.meldalio.smarthomeb2c.commons;

import static org.junit.Assert.*;

import app.di7.DaggerAppComponent;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = VoiceSkillTokenTest.VoiceUserApp.class)
public class VoiceSkillTokenTest {

    /** {@link KnownUserApp} with the voice assistant on (flag voice.client_id) and its back end (setting mvk.baseUrl) a local MockWebServer. */
    public static class VoiceUserApp extends KnownUserApp {
        static MockWebServer voice; // one per start of the app

        @Override DaggerAppComponent.AppComponentBuilder createAppComponentBuilder(FeatureFlagsConfig config) {
            voice = new MockWebServer();
            for (int i = 0; i < 5; i++) voice.enqueue(new MockResponse().setResponseCode(204));
            System.setProperty("mvk.baseUrl", voice.url("/").toString());
            FeatureFlags flags = config.flags;
            config.flags = new FeatureFlags() {
                @Override public boolean is(String f) { return flags.is(f); }
                @Override public String getString(String f) { return "voice.client_id".equals(f) ? "voice-client" : flags.getString(f); }
                @Override public double getDouble(String f) { return flags.getDouble(f); }
                @Override public boolean has(String f) { return flags.has(f); }
                @Override public Set<String> names() { return flags.names(); }
            };
            return super.createAppComponentBuilder(config);
        }
    }

    @Test
    public void theStartConfiguresTheVoiceKitAndHandsTheSkillTheAppsBackendToken() throws Exception {
        try {
            RecordedRequest put = null; // the start posts the voice set-up to the main thread, which then waits for the token
            for (int i = 0; i < 200 && put == null; i++) {
                ShadowLooper.idleMainLooper();
                put = VoiceUserApp.voice.takeRequest(50, TimeUnit.MILLISECONDS);
            }
            assertNotNull("the voice back end heard nothing", put);
            assertEquals("PUT /cvi/skillregistry/api/v1/skill/smarthome/token", put.getMethod() + " " + put.getPath());
            assertEquals("YOUR_APP_KEY", put.getHeader("apikey"));
            assertTrue(put.getHeader("Authorization").startsWith("Bearer "));
            JsonObject token = JsonParser.parseString(put.getBody().readUtf8()).getAsJsonObject();
            assertEquals("t0k3n", token.get("accessToken").getAsString()); // the app's own back-end token, as stored at sign-in
            assertEquals("r3fr3sh", token.get("refreshToken").getAsString());
        } finally {
            System.clearProperty("mvk.baseUrl");
            org.koin.core.context.DefaultContextExtKt.stopKoin(); // the voice kit started Koin
            KnownUserApp.gateway.shutdown();
            VoiceUserApp.voice.shutdown();
        }
    }
}
