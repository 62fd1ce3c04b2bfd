/*
 * Switches an item view between full opacity and 0.9 alpha; resetAlpha undoes dimItem.
 */
package de.meldalio.smarthomeb2c.dashboard

import android.view.View

class ReorderItemHelper {

    private var ALPHA_NORMAL = 1f
    private var ALPHA_DIMMED = .9f

    fun resetAlpha(itemView: View) {
        itemView.alpha = ALPHA_NORMAL
    }

    fun dimItem(itemView: View) {
        itemView.alpha = ALPHA_DIMMED
    }
}
