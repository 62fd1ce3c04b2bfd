/*
 * Serializable network encryption settings combine an on/off flag with separate encoded keys for
 * debug and release, plus a default factory that leaves encryption off.
 */
package app.config4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Model that contains encryption configuration for network.
 */
@Serializable
@SerialName("com.moengage.core.config.NetworkDataSecurityConfig")
public class NetworkDataSecurityConfig(
    public val isEncryptionEnabled: Boolean,
    public val encryptionEncodedDebugKey: String,
    public val encryptionEncodedReleaseKey: String,
) {
    public override fun toString(): String {
        return "NetworkDataSecurityConfig(" +
                "isEncryptionEnabled=$isEncryptionEnabled," +
                " encryptionKey=$encryptionEncodedReleaseKey)"
    }

    public companion object {
        @JvmStatic
        public fun createDefault(): NetworkDataSecurityConfig {
            // The constructor declares no defaults, so every field must be given here even though
            // encryption is off.
            return NetworkDataSecurityConfig(
                isEncryptionEnabled = false,
                encryptionEncodedDebugKey = "",
                encryptionEncodedReleaseKey = ""
            )
        }
    }
}
