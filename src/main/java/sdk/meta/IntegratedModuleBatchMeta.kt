/*
 * Module-internal record of the integrated modules, their last sync version and the app metadata.
 */
package sdk.meta

import core.model.AppMeta
import core.model.ModuleInfo

internal data class IntegratedModuleBatchMeta(
    val integratedModulesInfo: List<ModuleInfo>, val lastIntegratedModulesSyncVersion: Int,
    val appMeta: AppMeta
)
