/*
 * Holds a single read-only sync interval value.
 */
package remote.config

internal class SyncIntervalConfig(val syncInterval: Long)
