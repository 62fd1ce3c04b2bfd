/*
 * Describes one sync by interval, type and trigger point, and extras default to an empty map.
 */
package sdk.meta

import sync.TriggerPoint

data class SyncMeta(
    val syncInterval: Long,
    val syncType: String,
    val triggerPoint: TriggerPoint,
    val extras: Map<String, Any> = emptyMap()
)
