/*
 * Holds the PelroTro sync interval and a set of whitelisted OEM names.
 */
package remote.config

internal class PelroTroSyncConfig(
    val pelroTroSyncInterval: Long,
    val whiteListedOems: Set<String>
)
