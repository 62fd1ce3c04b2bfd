/*
 * Open RecyclerView holder base for card rows, wrapping a view.
 */
package app.cards.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class CardViewHolder(view: View) : RecyclerView.ViewHolder(view)
