/*
 * Data class of five Long intervals, compared by value.
 */
package app.inbox.card

 data class SyncInterval(
    val appOpen: Long,
    val appInbox: Long,
    val pullToRefresh: Long,
    val userActivity: Long,
    val immediate: Long
)
