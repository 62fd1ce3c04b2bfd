package ui.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Row holder of the conversation list: each subclass fills its view from one entry of type [T],
 * given with the row's adapter position.
 */
abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: T, position: Int)
}
