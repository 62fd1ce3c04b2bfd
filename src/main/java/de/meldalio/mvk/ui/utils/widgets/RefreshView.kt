/*
 * Contract for the indicator that PullToRefreshView drives with pull percent, refresh flags and
 * offsets.
 */
package de.meldalio.mvk.ui.utils.widgets

interface RefreshView {

    fun start()

    fun stop()

    fun setPercent(percent: Float)

    fun setRefreshing(refreshing: Boolean)

    fun setEndOfRefreshing(value: Boolean)

    fun offsetTopAndBottom(offset: Float)
}
