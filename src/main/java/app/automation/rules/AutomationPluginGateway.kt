/*
 * Enables or disables automations through a plugin call, picking the call name from the requested
 * option and the argument key from whether one ID or a list is given. The public methods only
 * dispatch on ToggleOption, while the private helpers build a one-entry map and return the
 * caller's Completable.
 */
package app.automation.rules

import de.meldalio.smarthome.gwcomm.bundle.B2CPluginCaller
import io.reactivex.Completable
import java.util.LinkedHashMap

class AutomationPluginGateway(
    private val caller: B2CPluginCaller
) {
    enum class ToggleOption {
        ENABLE,
        DISABLE,
    }

    fun setEnabled(automationId: String, option: ToggleOption): Completable {
        return when (option) {
            ToggleOption.ENABLE -> enableById(automationId)
            ToggleOption.DISABLE -> disableById(automationId)
        }
    }

    /**
     * Sends the whole list in a single call under automationIds, not one call per ID, and an empty
     * list is still sent.
     */
    fun setEnabledForAll(automationIds: List<String>, option: ToggleOption): Completable {
        return when (option) {
            ToggleOption.ENABLE -> enableByIds(automationIds)
            ToggleOption.DISABLE -> disableByIds(automationIds)
        }
    }

    /**
     * LinkedHashMap keeps entry order, and each map built here holds exactly one entry.
     */
    private fun enableById(automationId: String): Completable =
        caller.call(
            "enableAutomation",
            LinkedHashMap<String, Any>().apply { put("automationId", automationId) }
        )

    private fun disableById(automationId: String): Completable =
        caller.call(
            "disableAutomation",
            LinkedHashMap<String, Any>().apply { put("automationId", automationId) }
        )

    private fun enableByIds(automationIds: List<String>): Completable =
        caller.call(
            "enableAutomation",
            LinkedHashMap<String, Any>().apply { put("automationIds", automationIds) }
        )

    private fun disableByIds(automationIds: List<String>): Completable =
        caller.call(
            "disableAutomation",
            LinkedHashMap<String, Any>().apply { put("automationIds", automationIds) }
        )

}
