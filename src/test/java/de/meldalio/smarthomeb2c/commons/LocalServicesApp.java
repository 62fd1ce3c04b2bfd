package de.meldalio.smarthomeb2c.commons;

import app.di7.DaggerAppComponent;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import java.util.Set;
import okhttp3.mockwebserver.MockWebServer;

/**
 * {@link KnownUserApp} whose back end (flag endpoint.backend, which serves the sign-in's token endpoint, flag oauth.endpoint, at /oauth too)
 * and gateway event sockets (flag endpoint.event) are local MockWebServers as well; a test gives them their answers. Run it {@link KnownUserApp.WithKeyStore}.
 */
public class LocalServicesApp extends KnownUserApp {
    public static MockWebServer backend, events; // one each per start of the app
    /** Flags a test switches on over the app's own (as the server's flags would); the test clears them when done. */
    public static final Set<String> switchedOn = new java.util.HashSet<>();

    @Override DaggerAppComponent.AppComponentBuilder createAppComponentBuilder(FeatureFlagsConfig config) {
        backend = new MockWebServer();
        events = new MockWebServer();
        FeatureFlags flags = config.flags;
        config.flags = new FeatureFlags() {
            @Override public boolean is(String f) { return switchedOn.contains(f) || flags.is(f); }
            @Override public String getString(String f) {
                if ("endpoint.backend".equals(f)) return backend.url("/").toString();
                if ("oauth.endpoint".equals(f)) return backend.url("/oauth").toString();
                return "endpoint.event".equals(f) ? events.url("/remote/events/").toString() : flags.getString(f);
            }
            @Override public double getDouble(String f) { return flags.getDouble(f); }
            @Override public boolean has(String f) { return flags.has(f); }
            @Override public Set<String> names() { return flags.names(); }
        };
        return super.createAppComponentBuilder(config);
    }
}
