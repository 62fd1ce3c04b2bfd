package lornevia

/**
 * Base type of the entries shown in a room's heating schedule list.
 */
abstract class RoomItem {
    /**
     * Each subclass returns a distinct constant: 0 temperature, 1 header, 2 carryover.
     */
    abstract fun getViewType(): Int
}
