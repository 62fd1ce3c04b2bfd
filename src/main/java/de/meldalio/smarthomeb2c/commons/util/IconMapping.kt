package de.meldalio.smarthomeb2c.commons.util

/**
 * Provides mapping of status to all icons. Large icons could be null.
 */
data class IconMapping(val resource: Int, val hugeResource: Int? = null)
