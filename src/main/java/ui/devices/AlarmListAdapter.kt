/*
 * Shows care alarm devices grouped under headers in a RecyclerView, with a checkbox on each device
 * row. onBindViewHolder wires each holder's callback back into the adapter. The adapter then
 * changes isSelected on the shared PrinoTiaAdapterItem objects and redraws the whole list.
 * setItems must run before the RecyclerView asks for a count, because itemsList is lateinit.
 */
package ui.devices

import fenrevex.DeviceKind
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.prinotia.list.PrinoTiaAdapterItem
import app.ui.binding.CheckItemBinding
import app.ui.binding.TextPairBinding

internal class AlarmListAdapter internal constructor(mappings: Set<DeviceKind>) : RecyclerView.Adapter<BaseItemViewHolder>() {

    private val mappings: Set<DeviceKind> = mappings
    private lateinit var itemsList: List<PrinoTiaAdapterItem>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_ITEM -> CheckableItemViewHolder(CheckItemBinding.inflate(inflater, parent, false))
            TYPE_HEADER -> HeaderViewHolder(TextPairBinding.inflate(inflater, parent, false))
            else -> throw RuntimeException("Unknown care alarm item view type!")
        }
    }

    override fun onBindViewHolder(holder: BaseItemViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                holder.setListener { isSelected: Boolean, headerId: String? ->
                    selectHeaderItems(
                        isSelected,
                        headerId
                    )
                }
            }
            is CheckableItemViewHolder -> holder.setListener { isSelected: Boolean, index: Int ->
                setItemSelected(
                    isSelected,
                    index
                )
            }
        }
        holder.bind(itemsList[position], position, mappings)
    }

    override fun getItemCount(): Int {
        return itemsList.size
    }

    /**
     * An item with a listItem is a checkable device row, and every other item is drawn as a
     * header.
     */
    override fun getItemViewType(position: Int): Int {
        val item = itemsList[position]
        return if (item.listItem != null) {
            TYPE_ITEM
        } else {
            TYPE_HEADER
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<PrinoTiaAdapterItem>) {
        this.itemsList = items
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun selectHeaderItems(shouldSelect: Boolean, headerId: String?) {
        val tmpList: MutableList<PrinoTiaAdapterItem> = mutableListOf()
        tmpList.addAll(
            itemsList.filter {
                it.listItem != null && it.listItem?.groupId == headerId
            },
        )

        // Despite its name, this is true when at least one item in the group is unselected. In
        // that case the group takes shouldSelect; for example, with 2 of 3 items selected, all
        // three take shouldSelect. If every item is already selected, or the group is empty, the
        // group is cleared.
        val areAllItemsNotSelected = tmpList.firstOrNull { !it.isSelected } != null
        if (areAllItemsNotSelected) {
            selectItemsUnderHeader(shouldSelect, headerId)
        } else {
            selectItemsUnderHeader(false, headerId)
        }
        notifyDataSetChanged()
    }

    private fun setItemSelected(isSelected: Boolean, position: Int) {
        // The position is the adapter position captured when the row was bound, so it indexes
        // itemsList directly.
        itemsList[position].isSelected = isSelected
        notifyDataSetChanged()
    }

    private fun selectItemsUnderHeader(shouldSelect: Boolean, headerId: String?) {
        for (item in itemsList) {
            if (item.listItem?.groupId == headerId) {
                item.isSelected = shouldSelect
            } else if (item.header?.groupId == headerId) {
                // The header's own flag flips only toward shouldSelect: an unselected header with
                // shouldSelect true becomes selected, and a selected header becomes unselected
                // either way.
                item.isSelected = !item.isSelected && shouldSelect
            }
        }
    }

    companion object {
        private const val TYPE_ITEM = 1
        private const val TYPE_HEADER = 0
    }

}
