/*
 * Holds the session inactivity duration and a set of source identifier strings.
 */
package remote.config

internal class SessionTrackingConfig(
    val sessionInActiveDuration: Long,
    val sourceIdentifiers: Set<String>
)
