package sync

/**
 * What started a data sync.
 */
enum class TriggerPoint {
    SYNC_INTERACTION_DATA_METHOD_TRIGGERED
}
