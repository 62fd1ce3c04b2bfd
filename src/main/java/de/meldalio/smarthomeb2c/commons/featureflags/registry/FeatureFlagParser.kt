package de.meldalio.smarthomeb2c.commons.featureflags.registry

import java.util.EnumMap
import java.util.Locale
import org.json.JSONObject

/**
 * This class parses a json of featureFlags into the given flags.
 * Environment specific keys (suffix `_<stage>`) apply to their stage and all stages before it;
 * the value of the stage closest to the current one wins.
 */
class FeatureFlagParser {

    /**
     * The declaration order matters: an ordinal comparison means a stage and all stages before it.
     */
    enum class Stage { DEV, QA, BETA, PRODUCTION }
    private class KeyValue(val key:String, val value: Any)

    fun parse(featureFlags: WriteableFeatureFlags, stage: Stage, flagsText: String) {
        val json = JSONObject(flagsText)
        val envSpecificFlags = createEnvSpecificFlagsMap()
        /**
         * Env-specific keys are only collected here and applied after the loop, so they override
         * plain keys whatever the JSON order.
         */
        for (key in json.keys()) {
            val lastPartOfKey = getLastPartOfFlag(key)
            try {
                if (lastPartOfKey.startsWith("_")) {
                    rememberEnvSpecificFlag(stage, json, envSpecificFlags, key, lastPartOfKey)
                } else {
                    val value = json.get(key)
                    addValue(featureFlags, key, value)
                }
            } catch (e: Exception) {
                // Wraps any failure, such as an unknown stage suffix or an unsupported value type,
                // and names the key.
                throw RuntimeException("Cannot parse value for key ${key}", e)
            }
        }
        addEnvSpecificFlags(featureFlags, stage, envSpecificFlags)
    }
    private fun getLastPartOfFlag(key: String): String {
        // Only the part after the last dot counts, so "a.b._qa" gives "_qa".
        val parts = key.split("\\.".toRegex())
        return parts[parts.lastIndex]
    }
    private fun rememberEnvSpecificFlag(
        stage: Stage,
        json: JSONObject,
        envSpecificFlags: Map<Stage, MutableSet<KeyValue>>,
        key: String,
        lastPartOfKey: String
    ) {
        val stageName = lastPartOfKey.substring(1)
        // An unknown suffix throws IllegalArgumentException here.
        val envStage = Stage.valueOf(stageName.uppercase(Locale.US))
        // A value for a stage before the current one never applies. For example, "_dev" is dropped
        // when running in QA.
        if (envStage.ordinal < stage.ordinal) {
            return
        }
        // Strips the "_stage" part and its dot, so "a.b._beta" is stored as "a.b".
        val envkey = key.substring(0, key.length - lastPartOfKey.length-1)
        val envValues = envSpecificFlags[envStage]
        if (envValues != null) {
            val value = json.get(key)
            envValues.add(KeyValue(envkey, value))
        }
    }

    private fun addEnvSpecificFlags(
        featureFlags: WriteableFeatureFlags,
        currentStage: Stage,
        stageValues: Map<Stage, Set<KeyValue>>
    ) {
        // values of stages closer to the current one overwrite those of later stages
        val stages = Stage.values()
        // Applies PRODUCTION first and the current stage last. In QA, the order is PRODUCTION,
        // then BETA, then QA, so the QA value wins.
        for (stageIndex in stages.lastIndex downTo currentStage.ordinal) {
            // Every stage has a set, because createEnvSpecificFlagsMap fills all of them.
            val values = stageValues[stages[stageIndex]]!!
            for (value in values) {
                addValue(featureFlags, value.key, value.value)
            }
        }
    }
    /**
     * Any value that is not a Boolean or a number must be a String. Numbers, including JSON
     * integers, are stored as Double; other types fail the cast.
     */
    private fun addValue(featureFlags: WriteableFeatureFlags, key: String, value: Any) {
        if (value is Boolean) {
            featureFlags.put(key, value)
        } else if (value is Number) {
            featureFlags.put(key, value.toDouble())
        } else {
            featureFlags.put(key, value as String)
        }
    }

    /**
     * Gives every stage an empty set up front, so later lookups always find one.
     */
    private fun createEnvSpecificFlagsMap(): Map<Stage, MutableSet<KeyValue>> {
        val map = EnumMap<Stage, MutableSet<KeyValue>>(Stage::class.java)
        for (stage in Stage.values()) {
            map[stage] = HashSet()
        }
        return map
    }
}
