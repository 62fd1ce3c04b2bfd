/*
 * An exception whose message names the missing property and the SVK protocol to implement during
 * SDK initialisation.
 */
package com.welvotra.sdks.smartvoicekitcommons

class PropertyNotInitialisedException(
        private val propertyName: String,
        private val protocolName: String): Exception() {

    override val message: String?
        get() = "Did you forget to initialise the property `$propertyName` ? Please implement the SVK protocol `$protocolName` during the SDK initialisation phase"

}
