package app.logging3

import de.meldalio.smarthomeb2c.commons.dataPrivacy.AgreementViewModel
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Logger shared by its callers; it logs under the AgreementViewModel class name.
 */
object LoggerHolder {
    private val logger: Logger = LoggerFactory.getLogger(AgreementViewModel::class.java)

    fun getLogger(): Logger = logger
}
