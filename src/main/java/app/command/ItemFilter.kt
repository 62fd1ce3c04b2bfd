/*
 * Declares a predicate that decides whether a single Item passes a filter.
 */
package app.command

interface ItemFilter {
    fun matches(item: Item): Boolean
}
