/*
 * Provides the SLF4J logger that records failed voice logouts.
 */
package voice.settings

import org.slf4j.Logger
import org.slf4j.LoggerFactory

object LogoutLogger {
    @JvmField
    val log: Logger = LoggerFactory.getLogger(PrivacySettingsViewModel::class.java)
}
