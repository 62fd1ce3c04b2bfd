/*
 * Serializable holder for a single JWT on/off flag, with a factory that defaults it to off.
 */
package app.config4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Model containing jwt configuration.
 */
@Serializable
@SerialName("com.moengage.core.config.NetworkAuthorizationConfig")
public class NetworkAuthorizationConfig(
    public var isJwtEnabled: Boolean,
) {
    /**
     * Because isJwtEnabled is a var, the flag can change after construction, and this reports its
     * value at call time.
     */
    public override fun toString(): String = "NetworkAuthorizationConfig(isJwtEnabled=$isJwtEnabled)"

    public companion object {
        @JvmStatic
        public fun createDefault(): NetworkAuthorizationConfig {
            return NetworkAuthorizationConfig(isJwtEnabled = false)
        }
    }
}
