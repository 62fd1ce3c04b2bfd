/*
 * Maps the same ten event type names to resource ids from ResourceIds2, once to current ids in
 * eventIds and once to legacy ids in legacyEventIds. Both maps are built when the class is
 * initialised and then wrapped read-only, so a lookup is a plain get on a shared map.
 */
package de.meldalio.smarthomeb2c.commons.util;

import app.resources.ResourceIds2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@Deprecated
public final class EventIdMappings {


    /**
     * A name that is not listed returns null, and unboxing that into an int throws
     * NullPointerException.
     */
    public static final Map<String, Integer> eventIds = buildEventIds();
    public static final Map<String, Integer> legacyEventIds = buildLegacyEventIds();

    private static Map<String, Integer> buildLegacyEventIds() {
        final Map<String, Integer> ids = new HashMap<>();
        ids.put("WindowSituationEvent", ResourceIds2.legacyWindowSituationEvent);
        ids.put("WindowHeating", ResourceIds2.legacyWindowHeating);
        ids.put("BatteryLevelEvent", ResourceIds2.legacyBatteryLevelEvent);
        ids.put("SmokeDetectorEvent", ResourceIds2.legacySmokeDetectorEvent);
        ids.put("AwaySituationActivationEventRule", ResourceIds2.legacyAwaySituationActivationEventRule);
        ids.put("MotionDetectorEvent", ResourceIds2.legacyMotionDetectorEvent);
        ids.put("WeatherWarningRule", ResourceIds2.legacyWeatherWarningRule);
        ids.put("WaterDetectorDryEvent", ResourceIds2.legacyWaterDetectorDryEvent);
        ids.put("WaterDetectorWetEvent", ResourceIds2.legacyWaterDetectorWetEvent);
        ids.put("WindowOpenHeatingActive", ResourceIds2.legacyWindowOpenHeatingActive);
        // The wrapper makes put or remove on the public map throw UnsupportedOperationException,
        // so callers cannot change the shared table.
        return Collections.unmodifiableMap(ids);
    }
    private static Map<String, Integer> buildEventIds() {
        // Keep the keys identical to buildLegacyEventIds, so a name found in one map is also found
        // in the other.
        final Map<String, Integer> ids = new HashMap<>();
        ids.put("WindowSituationEvent", ResourceIds2.windowSituationEvent);
        ids.put("WindowHeating", ResourceIds2.windowHeating);
        ids.put("BatteryLevelEvent", ResourceIds2.batteryLevelEvent);
        ids.put("SmokeDetectorEvent", ResourceIds2.smokeDetectorEvent);
        ids.put("AwaySituationActivationEventRule", ResourceIds2.awaySituationActivationEventRule);
        ids.put("MotionDetectorEvent", ResourceIds2.motionDetectorEvent);
        ids.put("WeatherWarningRule", ResourceIds2.weatherWarningRule);
        ids.put("WaterDetectorDryEvent", ResourceIds2.waterDetectorDryEvent);
        ids.put("WaterDetectorWetEvent", ResourceIds2.waterDetectorWetEvent);
        ids.put("WindowOpenHeatingActive", ResourceIds2.windowOpenHeatingActive);
        return Collections.unmodifiableMap(ids);
    }
}
