/*
 * Defines constant flag keys for tracing and logging, each prefixed "insights.".
 */
package de.meldalio.smarthomeb2c.commons.featureflags

object InsightsFlags {
    const val TRACER_INTERNAL_USER = "insights.tracer.internal_user"
    const val FORCED_LOGGING = "insights.logging.forced"
}
