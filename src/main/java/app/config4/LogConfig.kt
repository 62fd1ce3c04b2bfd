/*
 * Serializable logging settings hold a numeric level and a flag for whether logging also applies
 * to release builds, plus a readable toString and a default factory.
 */
package app.config4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name fixes the encoded type name independently of this package.
 */
@Serializable
@SerialName("com.moengage.core.config.LogConfig")
public class LogConfig @JvmOverloads constructor(
    // 3 is the default log level
    public val level: Int = 3,
    public val isEnabledForReleaseBuild: Boolean = false
) {

    public override fun toString(): String {
        return "LogConfig(level=" +
                level +
                ", isEnabledForReleaseBuild=" +
                isEnabledForReleaseBuild +
                ')'
    }

    public companion object {
        /**
         * This repeats the constructor defaults, so both places must change together to stay
         * equal.
         */
        @JvmStatic
        public fun createDefault(): LogConfig {
            return LogConfig(
                level = 3,
                isEnabledForReleaseBuild = false
            )
        }
    }
}
