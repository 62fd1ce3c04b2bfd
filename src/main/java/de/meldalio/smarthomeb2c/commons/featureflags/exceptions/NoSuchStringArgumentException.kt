/*
 * An IllegalArgumentException for a missing string argument, with the cause string as its message.
 */
package de.meldalio.smarthomeb2c.commons.featureflags.exceptions

class NoSuchStringArgumentException(
    cause: String,
) : IllegalArgumentException(cause)
