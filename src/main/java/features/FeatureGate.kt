package features

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags
import de.meldalio.smarthomeb2c.commons.featureflags.VoiceFlags

/**
 * Gates the voice assistant: it is on when the feature flags configure its OAuth client.
 */
class FeatureGate(private val featureFlags: FeatureFlags) {

    fun isEnabled(): Boolean =
        featureFlags.has(VoiceFlags.CLIENT_ID) && featureFlags.getString(VoiceFlags.CLIENT_ID).isNotEmpty()
}
