/*
 * Groups a batch's id, request time, device preferences and integration list in read-only fields.
 */
package sdk.meta

import core.model.DevicePreferences
import core.model.IntegrationMeta

class BatchDetails(
    val batchId: String,
    val requestTime: String,
    val devicePreferences: DevicePreferences,
    val integrations: List<IntegrationMeta>
)
