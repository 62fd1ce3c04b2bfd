/*
 * Pairs an optional prefix with an optional unique id; either may be null.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model

data class SerialNumber(val prefix: String?, val uniqueId: String?)
