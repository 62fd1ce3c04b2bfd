/*
 * Supplies the vacuum's device actions: clean all, resume and go home are shared instances, while
 * cleanMap builds a new action carrying the map key as its param.
 */
package app.belnovio

import app.automation10.DeviceAction2

object VacuumActions {

    private val CLEAN_ALL_ACTION = DeviceAction2("CLEAN_ALL")

    private val RESUME_ACTION = DeviceAction2("RESUME")

    private val GO_HOME_ACTION = DeviceAction2("GO_HOME")

    fun isCleanAll(action: DeviceAction2) = action == CLEAN_ALL_ACTION

    fun isCleanMap(action: DeviceAction2) =
        action.value == "CLEAN_MAP" && action.param == null

    /**
     * GO_HOME toggles to clean all; any other action, resume included, gives go home.
     */
    fun toggleHomeAction(action: DeviceAction2) =
        if (action.value == "GO_HOME") CLEAN_ALL_ACTION else GO_HOME_ACTION

    fun cleanMap(map: String) = DeviceAction2("CLEAN_MAP", map)

    fun cleanAll() = CLEAN_ALL_ACTION

    fun resume() = RESUME_ACTION

    fun goHome() = GO_HOME_ACTION
}
