/*
 * Shares one SLF4J logger named after the user agreement view model.
 */
package voice.settings

import de.meldalio.smarthomeb2c.voices.settings.UserAgreementViewModel
import org.slf4j.Logger
import org.slf4j.LoggerFactory

object Logger2 {
    val log: Logger = LoggerFactory.getLogger(UserAgreementViewModel::class.java)
}
