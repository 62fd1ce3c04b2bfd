/*
 * Checks the two connection settings built from the shipped feature flags. The flag asset is
 * parsed at the production stage into an in-memory flag registry, and the provider is built over
 * it. Remote settings take their endpoints and client id from those flags and have no client
 * authorization. Local settings use fixed OAuth parameters and a fixed authorization header, and
 * send no client id.
 */
package com.bradero.client.android.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.bradero.client.GlobalSettings;
import de.meldalio.smarthomeb2c.commons.featureflags.registry.FeatureFlagParser;
import de.meldalio.smarthomeb2c.commons.featureflags.registry.InMemoryFeatureFlags;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// The manifest's BraderoApplication is not in the build yet (build-excludes.txt): a plain Application hosts this test.
@Config(application = android.app.Application.class)
public class AssetGlobalSettingsProviderTest {

    @Test
    public void theShippedFlagsGiveTheRemoteEndpointsAndTheLocalGatewayItsOwnClient() throws Exception {
        // read as AppSignatureFlagsProvider reads the flag assets for a release build
        InMemoryFeatureFlags flags = new InMemoryFeatureFlags();
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("featureflags/featureflags.json")) {
            // Only the production stage is parsed, so the values checked are the ones a release
            // build would use.
            new FeatureFlagParser().parse(flags, FeatureFlagParser.Stage.PRODUCTION, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        AssetGlobalSettingsProvider provider = new AssetGlobalSettingsProvider(flags);

        GlobalSettings remote = provider.getRemoteConnectionSettings();
        // The expected values are read from the same parsed flags rather than written out, so the
        // test still holds when the shipped endpoints change.
        assertEquals(flags.getString("endpoint.rpc"), remote.getRemoteAccessURL());
        assertEquals(flags.getString("endpoint.event"), remote.getWebSocketURL());
        assertEquals(flags.getString("endpoint.backend"), remote.getBraderoBackendURL());
        assertEquals(flags.getString("oauth.endpoint"), remote.getOAuthTokenEndpoint());
        // For the remote connection the client is identified by the client_id parameter, not by an
        // authorization header.
        assertNull(remote.getClientAuthorization());
        assertEquals(flags.getString("oauth.client_id"), remote.createOauthParameters().get("client_id"));

        GlobalSettings local = provider.getLocalConnectionSettings();
        Map<String, String> localParameters = local.createOauthParameters();
        // The local OAuth parameters are fixed in code and do not come from the flags.
        assertEquals("BRADERO", localParameters.get("scope"));
        assertEquals("http://localhost/app01", localParameters.get("redirect_uri"));
        // There is no client_id parameter here, because the local gateway gets the client from the
        // authorization header checked next.
        assertFalse(localParameters.containsKey("client_id"));
        // A fixed encoded value, compared exactly.
        assertEquals("WU9VUl9DTElFTlRfSUQ6WU9VUl9DTElFTlRfU0VDUkVU", local.getClientAuthorization());
    }
}
