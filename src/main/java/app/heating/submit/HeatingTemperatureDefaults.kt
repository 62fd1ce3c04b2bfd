/*
 * Reads the default OFF, ECO and ON temperatures from the cached value map as floats. A missing
 * value gives 0.0. A value that does not parse is reported through SentryHelper and also gives
 * 0.0.
 */
package app.heating.submit

import app.heating.data.HeatingRepository
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper

class HeatingTemperatureDefaults(
    private val heatingCache: HeatingRepository,
    private val sentry: SentryHelper
) {

    /**
     * For example, "21.5" gives 21.5f and null gives 0.0f.
     */
    private fun getDefaultTemperature(temperature: String?): Float {
        return try {
            temperature?.toFloat() ?: 0.0f
        } catch (e: NumberFormatException) {
            sentry.captureExceptionWithMessage(e, "Failed to parse default temperature value")
            0.0f
        }
    }

    fun getOffTemperature(): Float {
        return getDefaultTemperature(heatingCache.getValues()["OFF"])
    }

    fun getEcoTemperature(): Float {
        return getDefaultTemperature(heatingCache.getValues()["ECO"])
    }

    fun getOnTemperature(): Float {
        return getDefaultTemperature(heatingCache.getValues()["ON"])
    }
}
