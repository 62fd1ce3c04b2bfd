/*
 * Holds one SLF4J logger, created once, which getLogger hands to every caller.
 */
package de.meldalio.smarthomeb2c.commons.util

import org.slf4j.Logger
import org.slf4j.LoggerFactory

object CommonsLogger {
    private val LOGGER = LoggerFactory.getLogger(AnalyticsCohortAssigner::class.java)

    fun getLogger(): Logger {
        return LOGGER
    }
}
