package app.devices.reorder

import java.util.Collections

/**
 * Moves the item at fromPosition to toPosition by swapping it step by step with its neighbours.
 */
class ListMover {
    /**
     * The list must be mutable at runtime or the swaps throw. Moving 0 to 2 in [a, b, c] gives [b,
     * c, a]; equal positions change nothing.
     */
    fun <T> moveItem(items: List<T>, fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(items, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(items, i, i - 1)
            }
        }
    }
}
