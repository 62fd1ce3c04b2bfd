/*
 * Holds data-tracking settings as read-only values: sync, flush and retry timings, batch limits,
 * and sets of blacklisted or whitelisted events and attributes; as a data class, instances with
 * equal values compare equal.
 */
package remote.config

internal data class RemoteDataTrackingConfig(
    val dataSyncRetryInterval: Long,
    val periodicFlushTime: Long,
    val eventBatchCount: Int,
    val blackListedEvents: Set<String>,
    val flushEvents: Set<String>,
    val userAttributeCacheTime: Long,
    val blockUniqueIdRegex: Set<String>,
    val blackListedUserAttributes: Set<String>,
    val isPeriodicFlushEnabled: Boolean,
    val whitelistedEvents: Set<String>,
    val backgroundModeDataSyncInterval: Long,
    val maxReportAddBatchRetry: Int,
    val isInstantAppCloseSyncEnabled: Boolean,
    val delayedAppCloseSyncInterval: Long
)
