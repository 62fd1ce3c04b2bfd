/*
 * Holds per-card activity; showCounts is a mutable map, so it can change in place.
 */
package app.inbox.card

 class UserActivity(
    val showCounts: MutableMap<String, Long>,
    val isClicked: Boolean,
    val firstShown: Long,
    val firstReceived: Long,
)
