/*
 * Serializable wrapper around one Environment2 value, with a factory that selects
 * Environment2.DEFAULT.
 */
package app.config4

import environment.Environment2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.config.MoEngageEnvironmentConfig")
public class MoEngageEnvironmentConfig(public val environment: Environment2) {
    public override fun toString(): String {
        return "MoEngageEnvironmentConfig(environment=$environment)"
    }

    public companion object {
        public fun createDefault(): MoEngageEnvironmentConfig {
            return MoEngageEnvironmentConfig(Environment2.DEFAULT)
        }
    }
}
