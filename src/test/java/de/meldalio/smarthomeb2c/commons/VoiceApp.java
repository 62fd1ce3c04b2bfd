package de.meldalio.smarthomeb2c.commons;

import app.di7.DaggerAppComponent;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import java.util.*;
import okhttp3.mockwebserver.*;

/**
 * {@link KnownUserApp} with the voice assistant on (flag voice.client_id) and its back end (setting mvk.baseUrl) a local
 * MockWebServer that records each request ("METHOD path body") in {@link #heard} and answers from {@link #answers} (by path,
 * without the query), else with 204. Run it {@link KnownUserApp.WithKeyStore}; a test stops it with {@link #stop()}.
 */
public class VoiceApp extends KnownUserApp {
    public static MockWebServer voice; // one per start of the app
    public static final List<String> heard = new java.util.concurrent.CopyOnWriteArrayList<>();
    public static final Map<String, MockResponse> answers = Collections.synchronizedMap(new HashMap<>());

    @Override DaggerAppComponent.AppComponentBuilder createAppComponentBuilder(FeatureFlagsConfig config) {
        voice = new MockWebServer();
        heard.clear();
        answers.clear();
        voice.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest r) {
                heard.add(r.getMethod() + " " + r.getPath() + " " + r.getBody().clone().readUtf8());
                MockResponse answer = answers.get(r.getPath().replaceAll("\\?.*", ""));
                return answer != null ? answer : new MockResponse().setResponseCode(204);
            }
        });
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

    /** Whether the start, which goes on in the background after the sign-in, has set up the voice kit (its Koin, with the speech controller). */
    public static boolean voiceKitReady() {
        org.koin.core.Koin koin = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
        return koin != null && koin.getOrNull(kotlin.jvm.JvmClassMappingKt.getKotlinClass(app.speech.SpeechController.class), null, null) != null;
    }

    /** Shuts the back ends, the voice kit's Koin, which the start began, and the panel's speech session (kept per process). */
    public static void stop() throws java.io.IOException {
        System.clearProperty("mvk.baseUrl");
        app.speech.SpeechToTextSession.release();
        org.koin.core.context.DefaultContextExtKt.stopKoin();
        gateway.shutdown();
        voice.shutdown();
    }
}
