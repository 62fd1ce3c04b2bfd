package de.meldalio.mvk.ui.model.filter

/**
 * Used to handle filters from the history view
 */
abstract class HistoryFilter(val name: String, var isActive: Boolean) {
    /**
     * Both name and the current active state show up in the output.
     */
    override fun toString(): String {
        return "HistoryFilter(name='$name', isActive=$isActive)"
    }
}
