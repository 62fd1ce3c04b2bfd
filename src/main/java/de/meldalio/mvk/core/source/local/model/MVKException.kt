/*
 * Exception that carries its message as a data property, with two fixed messages kept in the
 * companion.
 */
package de.meldalio.mvk.core.source.local.model

data class MVKException(override val message: String) : Exception() {

  companion object {

    val applicationNotFound = "Application cannot be null."
    val svhTokenUnavailable = "Failed to fetch SVH token."
  }
}
