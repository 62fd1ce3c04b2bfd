/*
 * A header row for a weekday, with view type 1. equals and hashCode use only dayOfWeek and text,
 * so showCopyButton does not affect whether two headers match.
 */
package lornevia

class HeaderItem(
    val dayOfWeek: Int,
    val text: String,
    val showCopyButton: Boolean
) : RoomItem() {
    override fun getViewType(): Int {
        return 1
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as HeaderItem

        if (dayOfWeek != other.dayOfWeek) return false
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        var result = dayOfWeek
        result = 31 * result + text.hashCode()
        return result
    }
}
