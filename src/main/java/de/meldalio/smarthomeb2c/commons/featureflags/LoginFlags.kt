/*
 * Defines constant flag keys for login credentials, and they use the capitalized "Login." prefix.
 */
package de.meldalio.smarthomeb2c.commons.featureflags

object LoginFlags {
    const val USERNAME = "Login.username"
    const val PASSWORD = "Login.password"
}
