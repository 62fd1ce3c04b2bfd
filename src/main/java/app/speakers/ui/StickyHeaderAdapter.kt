/*
 * Is the contract that StickyHeaderDecoration relies on. Through it the decoration finds header
 * positions, builds and binds header views, and reports header taps and checked state.
 */
package app.speakers.ui

import android.view.View

interface StickyHeaderAdapter {

    fun isStickyHeaderAt(itemPosition: Int): Boolean

    fun createHeaderView(headerPosition: Int): View

    fun bindHeaderView(header: View?, headerPosition: Int)

    fun getHeaderPositionForItem(itemPosition: Int): Int

    fun onHeaderClicked(headerPosition: Int)

    fun isHeaderChecked(headerPosition: Int): Boolean
}
