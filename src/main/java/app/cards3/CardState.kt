/*
 * Holds a card adapter reference and a replaceable click listener for cards.
 */
package app.cards3

import app.click.ClickPredicate
import com.moengage.cards.ui.adapter.CardAdapter

internal class CardState {
    val cardAdapter: CardAdapter? = null
    var cardListener: ClickPredicate? = null
}
