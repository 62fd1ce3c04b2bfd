/*
 * Defines the flag key for the default setting of whether screenshots are enabled.
 */
package de.meldalio.smarthomeb2c.commons.featureflags

object SecurityFlags {
    const val SCREENSHOT_ENABLED = "security.screenshots.enabled.default"
}
