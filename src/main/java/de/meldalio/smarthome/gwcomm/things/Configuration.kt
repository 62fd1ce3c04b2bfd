/*
 * Camera credentials where only the password is non-nullable.
 */
package de.meldalio.smarthome.gwcomm.things

data class Configuration(val user: String?,
                         val username: String?,
                         val password: String) {
}
