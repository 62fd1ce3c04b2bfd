/*
 * Carries the metadata of one event batch, and batchId and requestTime are its only mutable
 * fields.
 */
package sdk.meta

import core.model.DevicePreferences
import core.model.IntegrationMeta
import analytics.Session

class BatchMeta(
    val preferences: DevicePreferences?, @get:JvmName("getBatchId") @set:JvmName(
        "setBatchId"
    ) var batchId: String?,
    @get:JvmName("getRequestTime") @set:JvmName("setRequestTime") var requestTime: String?,
    val userSession: Session?, val isDeviceAddPending: Boolean,
    val integrations: List<IntegrationMeta>, val batchNumber: Long
) {
    /**
     * Shorter form with no session: it passes a null userSession and false for isDeviceAddPending
     * to the primary constructor.
     */
    constructor(
        preferences: DevicePreferences?,
        batchId: String?,
        requestTime: String?,
        integrations: List<IntegrationMeta>,
        batchNumber: Long
    ) : this(preferences, batchId, requestTime, null, false, integrations, batchNumber)
}
