/*
 * Supplies a fixed number of identical placeholder items to a RecyclerView. Each is inflated from
 * one layout, sized and given margins from the constructor values, and nothing is bound per
 * position.
 */
package home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.FrameLayout.LayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds

class ItemAdapter(
    private val count: Int,
    private val itemWidth: Int = LayoutParams.MATCH_PARENT,
    private val itemHeight: Int = LayoutParams.MATCH_PARENT,
    private val marginStart: Int = 0,
    private val marginEnd: Int = 0,
    private val marginTop: Int = 0,
    private val marginBottom: Int = 0
) :
    RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {

        // Inflated with no parent, so the layout root's own params are dropped and replaced below;
        // width and height default to MATCH_PARENT.
        val view: View = LayoutInflater.from(parent.context).inflate(
            LayoutIds.recyclerItem,
            null
        )
        val marginLayoutParams: MarginLayoutParams =
            LayoutParams(itemWidth, itemHeight)
        // setMargins takes left, top, right and bottom, so marginStart and marginEnd are applied
        // as left and right.
        marginLayoutParams.setMargins(
            marginStart,
            marginTop,
            marginEnd,
            marginBottom
        )
        view.layoutParams = marginLayoutParams
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
    }

    override fun getItemCount(): Int {
        return count
    }

    inner class ItemViewHolder(private val view: View) :
        RecyclerView.ViewHolder(view)
}
