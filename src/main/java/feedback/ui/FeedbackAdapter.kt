/*
 * Shows feedback choices in a RecyclerView, tints the row whose type equals selectedFeedback, and
 * reports taps through onFeedbackSelected. The owner fills the list with replaceItems, which swaps
 * the whole list and redraws every row. Each row is inflated from item_feedback and filled by the
 * inner holder. Setting selectedFeedback does not redraw anything, so a new selection only shows
 * after rows are bound again.
 */
package feedback.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ui.base.BaseViewHolder
import de.meldalio.mvk.core.source.local.model.enums.Feedback
import de.meldalio.mvk.core.source.remote.model.request.feedback.FeedbackEntry
import resources.R

internal class FeedbackAdapter : RecyclerView.Adapter<BaseViewHolder<FeedbackEntry>>() {

    private val feedbackList = ArrayList<FeedbackEntry>()
    var selectedFeedback = Feedback.NONE
    var onFeedbackSelected: ((Feedback) -> Unit)? = null

    /**
     * Must be assigned before a row whose type equals selectedFeedback is bound, because the tint
     * lookup reads it and an unassigned lateinit throws.
     */
    lateinit var context: Context

    fun replaceItems(items: List<FeedbackEntry>) {
        // clearItems sends no change notice, so this method relies on the single
        // notifyDataSetChanged after the list is refilled.
        clearItems()
        feedbackList.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Only empties the backing list; telling the RecyclerView is left to the caller.
     */
    fun clearItems() {
        feedbackList.clear()
    }

    override fun onBindViewHolder(holder: BaseViewHolder<FeedbackEntry>, position: Int) {
        val item = feedbackList[position]
        holder.bind(item, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<FeedbackEntry> {
        val inflater = LayoutInflater.from(parent.context).inflate(R.layout.item_feedback, parent, false)
        return FeedbackViewHolder(inflater)
    }

    override fun getItemCount(): Int = feedbackList.size

    inner class FeedbackViewHolder(itemView: View) : BaseViewHolder<FeedbackEntry>(itemView) {

        lateinit var layoutFeedback: LinearLayout
        lateinit var tvFeedbackType: TextView

        override fun bind(item: FeedbackEntry, position: Int) {
            // The views are looked up again on every bind instead of once per holder.
            layoutFeedback = itemView.findViewById(R.id.layoutFeedback)
            tvFeedbackType = itemView.findViewById(R.id.tvFeedbackType)

            tvFeedbackType.text = item.description

            // Only the selected row gets a tint; other rows clear it, so a recycled view does
            // not keep the tint from an earlier bind.
            if (item.type == selectedFeedback) {
                layoutFeedback.backgroundTintList = context.getColorStateList(R.color.mvk_body)
            } else {
                layoutFeedback.backgroundTintList = null
            }

            // The tap only passes the item's type outward; the tint changes only when the owner
            // updates selectedFeedback and the rows are bound again.
            layoutFeedback.setOnClickListener { onItemClick(this@FeedbackAdapter, item, it) }
        }

        private fun onItemClick(adapter: FeedbackAdapter, item: FeedbackEntry, itemView: View) {
            adapter.onFeedbackSelected?.invoke(item.type)
        }

    }
}
