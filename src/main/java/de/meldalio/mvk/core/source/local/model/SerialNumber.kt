/*
 * Holds a single optional prefix string, which may be null.
 */
package de.meldalio.mvk.core.source.local.model

data class SerialNumber(
    val prefix: String?
)
