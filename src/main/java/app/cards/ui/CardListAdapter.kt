/*
 * Shows Card objects in a RecyclerView, holding the list and sending analytics while the injected
 * CardAdapter creates, binds and picks the view type of each row. setCards replaces the list and
 * redraws all rows. Each bind reports its card as shown, so a rebound card is reported again.
 */
package app.cards.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.moengage.cards.ui.adapter.CardAdapter
import cardmodel.Card
import analytics.CardAnalytics

class CardListAdapter(private val context: Context, private val cardAdapter: CardAdapter) :
    RecyclerView.Adapter<CardViewHolder>() {
    private var cards = mutableListOf<Card>()

    fun removeCard(position: Int, card: Card) {
        cards.removeAt(position)
        notifyItemRemoved(position)
        // Marks rows from position onward as changed so shifted rows rebind with their new
        // positions.
        notifyItemRangeChanged(position, cards.size)

        CardAnalytics.onCardDismissed(context, card)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        cards[position].apply {
            cardAdapter.onBindViewHolder(holder, position, this, this@CardListAdapter)
            CardAnalytics.onCardShown(context, this)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CardViewHolder =
        cardAdapter.onCreateViewHolder(viewGroup, viewType)

    @SuppressLint("NotifyDataSetChanged")
    fun setCards(cardList: MutableList<Card>) {
        // Keeps the caller's list by reference, so later edits to it only show after a notify
        // call.
        cards = cardList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return cards.size
    }

    override fun getItemViewType(position: Int): Int {
        cards[position].apply {
            return cardAdapter.getItemViewType(position, this)
        }
    }
}
