/*
 * Checks how FeatureFlagParser turns keys with a stage suffix into plain keys for the stage it is
 * given. A key ending in _beta, _qa or _dev applies to that stage and to the later stages in the
 * order PRODUCTION, BETA, QA, DEV. The closest such stage wins over the plain key. A suffix that
 * is not a known stage makes parsing fail.
 */
package de.meldalio.smarthomeb2c.commons.featureflags.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FeatureFlagParserTest {

    /**
     * One plain key with _beta and _qa variants, a key that only DEV gets, and a number; at DEV,
     * endpoint.rpc has no _dev variant, so the _qa one wins over _beta and the plain value.
     */
    private static final String FLAGS = "{"
            + "\"endpoint.rpc\": \"https://rpc\","
            + "\"endpoint.rpc._beta\": \"https://rpc-beta\","
            + "\"endpoint.rpc._qa\": \"https://rpc-qa\","
            + "\"QA.http.logging._dev\": true,"
            + "\"analytics.countly.percentage\": 0.5"
            + "}";

    /**
     * Each call parses into a new InMemoryFeatureFlags, so one stage's result carries no keys from
     * another call.
     */
    private InMemoryFeatureFlags parse(FeatureFlagParser.Stage stage, String json) {
        InMemoryFeatureFlags flags = new InMemoryFeatureFlags();
        new FeatureFlagParser().parse(flags, stage, json);
        return flags;
    }

    @Test
    public void aStageKeyAppliesToItsStageAndTheEarlierOnesAndTheClosestStageWins() {
        assertEquals("https://rpc", parse(FeatureFlagParser.Stage.PRODUCTION, FLAGS).getString("endpoint.rpc"));
        assertEquals("https://rpc-beta", parse(FeatureFlagParser.Stage.BETA, FLAGS).getString("endpoint.rpc"));
        InMemoryFeatureFlags qa = parse(FeatureFlagParser.Stage.QA, FLAGS);
        assertEquals("https://rpc-qa", qa.getString("endpoint.rpc"));
        // The key exists only with _dev, so at QA it is absent altogether rather than false.
        assertFalse(qa.has("QA.http.logging"));
        InMemoryFeatureFlags dev = parse(FeatureFlagParser.Stage.DEV, FLAGS);
        assertTrue(dev.is("QA.http.logging"));
        assertEquals("https://rpc-qa", dev.getString("endpoint.rpc"));
        assertEquals(0.5, dev.getDouble("analytics.countly.percentage"), 0.0);
    }

    @Test
    public void anUnknownStageSuffixFailsNamingTheKey() {
        // _staging names no stage of the parser, so the parse throws instead of dropping the key.
        RuntimeException e = assertThrows(RuntimeException.class,
                () -> parse(FeatureFlagParser.Stage.PRODUCTION, "{\"endpoint.rpc._staging\": \"x\"}"));
        assertTrue(e.getMessage().contains("endpoint.rpc._staging"));
    }
}
