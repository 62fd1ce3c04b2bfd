package app.logging3

import de.meldalio.smarthomeb2c.commons.dataPrivacy.AgreementViewModel
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * File-level logger shared by this package; it logs under the AgreementViewModel class name.
 */
val logger: Logger = LoggerFactory.getLogger(AgreementViewModel::class.java)
