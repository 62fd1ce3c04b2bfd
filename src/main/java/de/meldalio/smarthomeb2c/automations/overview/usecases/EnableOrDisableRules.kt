/*
 * Turns a request to enable or disable one or several automations into a call on B2CPluginCaller.
 * The two public methods choose a private builder by Option. Each builder puts the id, or the
 * whole id list, into a parameter map and returns the caller's Completable unchanged.
 */
package de.meldalio.smarthomeb2c.automations.overview.usecases

import de.meldalio.smarthome.gwcomm.bundle.B2CPluginCaller

import io.reactivex.Completable

import java.util.LinkedHashMap

/**
 * Use case for enable and disable existing rules
 */
class EnableOrDisableRules constructor(private val caller: B2CPluginCaller) {

    enum class Option {
        ENABLE, DISABLE
    }

    /**
     * A single id goes under the key automationId. For example, DISABLE with id a1 calls
     * disableAutomation with {automationId=a1}.
     */
    fun applyOption(automationId: String, option: Option): Completable {
        return when (option) {
            Option.ENABLE -> enableRule(automationId)
            Option.DISABLE -> disableRule(automationId)
        }
    }

    /**
     * The list is passed as one value under automationIds to the same command names as the
     * single-id path, so one call covers every given id.
     */
    fun applyOptions(automationIds: MutableList<String>, option: Option): Completable {
        return when (option) {
            Option.ENABLE -> enableRules(automationIds)
            Option.DISABLE -> disableRules(automationIds)
        }
    }

    private fun disableRule(automationId: String): Completable {
        val parameters = LinkedHashMap<String, Any>()
        parameters["automationId"] = automationId

        return caller.call("disableAutomation", parameters)
    }

    private fun disableRules(automationIds: MutableList<String>): Completable {
        val parameters = LinkedHashMap<String, Any>()
        parameters["automationIds"] = automationIds

        return caller.call("disableAutomation", parameters)
    }

    private fun enableRule(automationId: String): Completable {
        val parameters = LinkedHashMap<String, Any>()
        parameters["automationId"] = automationId

        return caller.call("enableAutomation", parameters)
    }

    private fun enableRules(automationIds: MutableList<String>): Completable {
        val parameters = LinkedHashMap<String, Any>()
        parameters["automationIds"] = automationIds

        return caller.call("enableAutomation", parameters)
    }
}
