/*
 * Decides whether a single click, given its data, is accepted.
 */
package app.click

import app.click.data.ClickData

internal fun interface ClickPredicate {

    fun accept(clickData: ClickData): Boolean
}
