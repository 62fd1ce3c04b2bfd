/*
 * Holds one read-only flag saying whether stats are enabled.
 */
package remote.config

internal class StatsConfig(val isStatsEnabled: Boolean)
