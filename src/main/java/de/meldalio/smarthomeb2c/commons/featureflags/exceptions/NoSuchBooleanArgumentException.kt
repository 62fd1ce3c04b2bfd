/*
 * An IllegalArgumentException for a missing boolean argument, with the cause string as its
 * message.
 */
package de.meldalio.smarthomeb2c.commons.featureflags.exceptions

class NoSuchBooleanArgumentException(
    cause: String,
) : IllegalArgumentException(cause)
