/*
 * Turns a trigger's temperature into a degree string. It uses either the trigger's own level or,
 * when a default name is set, the value the cache maps that name to.
 */
package app.heating.submit

import app.heating.data.HeatingRepository
import de.meldalio.smarthomeb2c.commons.util.TemperatureFormatter
import org.slf4j.LoggerFactory

class TemperatureLevelFormatter(
    private val heatingCache: HeatingRepository,
    private val temperatureFormatter: TemperatureFormatter
) {

    private val logger = LoggerFactory.getLogger(TemperatureLevelFormatter::class.java)

    /**
     * Values below 5.0 are raised to 5.0, and unparseable text gives 6.0. For example, "3" gives
     * 5.0 and "abc" gives 6.0.
     */
    private fun parseTemperature(rawTemperature: String): Float {
        return try {
            val temperature = rawTemperature.toFloat()
            if (temperature < 5.0f) 5.0f else temperature
        } catch (e: Exception) {
            logger.debug("Failed to convert the heating trigger temperature", e)
            6.0f
        }
    }

    fun formatTemperature(temperatureLevel: String, defaultTemperature: String?): String {
        // A default name takes priority over temperatureLevel, and a name with no cached value
        // falls back to 6.0.
        val temperature = if (defaultTemperature == null) {
            parseTemperature(temperatureLevel)
        } else {
            val resolvedTemperature = heatingCache.getValues()[defaultTemperature]
            when {
                resolvedTemperature != null -> parseTemperature(resolvedTemperature)
                else -> 6.0f
            }
        }

        return temperatureFormatter.formatWithDegree(temperature.toDouble())
    }
}
