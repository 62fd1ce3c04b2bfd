package sdk.meta

import model.DevicePreferences
import model.IntegrationMeta

/**
 * Non-null form of batch metadata, where id, request time and preferences are all present.
 */
class BatchDetails(
    val batchId: String,
    val requestTime: String,
    val devicePreferences: DevicePreferences,
    val integrations: List<IntegrationMeta>
)
