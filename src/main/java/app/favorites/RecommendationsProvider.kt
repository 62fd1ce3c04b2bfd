/*
 * Loads recommendations through RecommendationController and filters them by device type.
 * loadRecommendations hands the controller a loader that opens named files through the caller's
 * asset function. getFilteredRecommendations takes the controller's sorted list and keeps each
 * recommendation whose automation passes matchesDeviceTypes.
 */
package app.favorites

import de.meldalio.smarthome.android.data.automations.recommendations.Recommendation
import de.meldalio.smarthome.android.data.automations.recommendations.RecommendationAutomation
import de.meldalio.smarthome.android.data.automations.recommendations.RecommendationDevice
import io.reactivex.Single
import java.io.InputStream
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import recommendation.RecommendationController

class RecommendationsProvider(private var recommendationsManager: RecommendationController) {
    private val logger: Logger = LoggerFactory.getLogger(RecommendationsProvider::class.java)

    private fun containsDeviceType(
        deviceTypes: List<String>,
        devices: List<RecommendationDevice>
    ): Boolean {
        return devices.any { deviceTypes.contains(it.type) }
    }

    /**
     * Matches when any entry or exit action holds a device of a listed type, or any entry trigger
     * sensor has such a type; e.g. ["lamp"] matches an automation whose exit action alone holds a
     * lamp.
     */
    fun matchesDeviceTypes(
        automation: RecommendationAutomation,
        deviceTypes: List<String>
    ): Boolean {
        val entry = automation.entry
        val exit = automation.exit
        // A null action list, null exit or missing sensors counts as no match for that part.
        val entryContainsType =
            entry.actions?.any { containsDeviceType(deviceTypes, it.devices) } ?: false
        val exitContainsType =
            exit?.actions?.any { containsDeviceType(deviceTypes, it.devices) } ?: false
        val sensorContainsType =
            entry.triggers?.sensors?.sensorsList
                ?.any { sensor -> deviceTypes.contains(sensor.type) } ?: false

        return exitContainsType || entryContainsType || sensorContainsType
    }

    /**
     * The filter keeps the controller's sort order.
     */
    fun getFilteredRecommendations(deviceTypes: List<String>): Single<List<Recommendation>> =
        recommendationsManager.getSortedRecommendations()
            .map { recommendations ->
                recommendations.filter { matchesDeviceTypes(it.automation, deviceTypes) }
            }

    fun loadRecommendations(assetProvider: (String) -> InputStream) {
        try {
            recommendationsManager.load { fileName -> assetProvider(fileName) }
        } catch (e: Exception) {
            // Any exception from loading is only logged at debug level, so the caller gets no
            // error.
            logger.debug("Error parsing recommendations json", e)
        }
    }
}
