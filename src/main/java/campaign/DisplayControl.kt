package campaign

/**
 * When a card may be shown, from its "display_controls": expiry as an absolute time or counted from
 * first seen or first delivered, a show limit, whether it is pinned, and its daily show window.
 * Each unset time or limit is -1.
 */
data class DisplayControl(
    val expireAt: Long,
    val expireAfterSeen: Long,
    val expireAfterDelivered: Long,
    val maxTimesToShow: Long,
    val isPin: Boolean,
    val showTime: ShowTime
)
