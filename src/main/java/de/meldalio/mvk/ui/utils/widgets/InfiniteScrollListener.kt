/*
 * Calls onTopReached when an upward scroll leaves the first visible position within
 * visibleThreshold items of the end of the loaded list. On every scroll it also reports the
 * distance and whether position 0 is fully visible. The loading flag allows one call until the
 * item count grows, and reset() restores the start state for a new list.
 */
package de.meldalio.mvk.ui.utils.widgets

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class InfiniteScrollListener(
    private val onTopReached: () -> Unit,
    private val isBottomReached: (Boolean) -> Unit,
    private val scrolledDistance: (dy: Int) -> Unit,
    private val layoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {

    private var previousTotalItemCount = 0
    private var lastVisiblePosition = 0
    private var visibleItemCount: Int = 0
    private var totalItemCount: Int = 0
    private var loading = true
    private var visibleThreshold: Int = 10

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // The list's current manager: a recreated view brings a new one.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: layoutManager

        scrolledDistance.invoke(dy)
        if (dy < 0) {
            visibleItemCount = recyclerView.childCount
            totalItemCount = layoutManager.itemCount
            lastVisiblePosition = layoutManager.findFirstVisibleItemPosition()

            if (loading && totalItemCount > previousTotalItemCount) {
                loading = false
                previousTotalItemCount = totalItemCount
            }
            // Only one request per newly loaded page while scrolling up near the end
            if (!loading && totalItemCount - visibleItemCount <= (lastVisiblePosition + visibleThreshold)) {
                onTopReached.invoke()
                loading = true
            }
        }

        // totalItemCount is refreshed only on upward scrolls, so before the first one it is 0 and
        // the bottom counts as reached.
        val bottomReached =
            totalItemCount == 0 || layoutManager.findFirstCompletelyVisibleItemPosition() == 0
        isBottomReached.invoke(bottomReached)
    }

    fun reset() {
        previousTotalItemCount = 0
        loading = true
        visibleThreshold = 10
        lastVisiblePosition = 0
        visibleItemCount = 0
        totalItemCount = 0
    }
}
