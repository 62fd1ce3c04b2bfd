package campaign

/**
 * The window of the day in which a card may be shown, as its start and end times; both are empty
 * when the card has no window.
 */
data class ShowTime(
    val start: String,
    val end: String
)
