/*
 * Shows a flat list of PrinoTiaItem entries in a RecyclerView, with header rows for groups and
 * item rows for alarms, and binds each row together with the shared mappings. Check changes come
 * back through listeners set at bind time. They change the PrinoTiaItem objects in place and then
 * redraw the whole list with notifyDataSetChanged.
 */
package de.meldalio.smarthomeb2c.alarm.care_alarms.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import carealarmmappings.PrinoTiaMapping
import carealarmmodels.PrinoTiaItem
import databinding.CareAlarmHeaderBinding
import databinding.CareAlarmItemBinding

class PrinoTiaConfigurationAdapter(
    private val mappings: Set<PrinoTiaMapping>
) : RecyclerView.Adapter<PrinoTiaViewHolder>() {
    /**
     * This must be set through setItems before the RecyclerView asks for the item count, or the
     * lateinit access throws.
     */
    private lateinit var itemsList: List<PrinoTiaItem>

    override fun getItemCount(): Int {
        return itemsList.size
    }

    override fun getItemViewType(position: Int): Int {
        // An entry with an alarm is an item row, and any other entry is a group header.
        return if (itemsList[position].getAlarm() != null) VIEW_ITEM else VIEW_HEADER
    }

    override fun onBindViewHolder(holder: PrinoTiaViewHolder, position: Int) {
        // Listeners are attached on every bind because a recycled holder may now show a different
        // row.
        when (holder) {
            is PrinoTiaHeaderViewHolder -> {
                holder.setOnGroupCheckedListener { checked, groupId -> setGroupChecked(checked, groupId) }
            }

            is PrinoTiaItemViewHolder -> {
                holder.setOnItemCheckedListener { checked, pos -> setItemChecked(checked, pos) }
            }
        }
        holder.bind(itemsList[position], position, mappings)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrinoTiaViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_HEADER -> {
                val binding = CareAlarmHeaderBinding.inflate(layoutInflater, parent, false)
                PrinoTiaHeaderViewHolder(binding)
            }

            VIEW_ITEM -> {
                val binding = CareAlarmItemBinding.inflate(layoutInflater, parent, false)
                PrinoTiaItemViewHolder(binding)
            }

            else -> {
                // This branch is not reached with the two types that getItemViewType returns.
                throw RuntimeException("Unknown care alarm item view type!")
            }
        }
    }

    fun setItems(items: List<PrinoTiaItem>) {
        itemsList = items
        notifyDataSetChanged()
    }

    // Checks the whole group while any member is unchecked, otherwise unchecks it
    private fun setGroupChecked(checked: Boolean, group: String?) {
        val groupMembers = itemsList.filter { it.getAlarm() != null && it.getAlarm()?.getGroupId() == group }
        // Example: if one member is checked and one is unchecked and the header is tapped with
        // checked true, both become checked. If all members were already checked, all become
        // unchecked whatever checked says. With no members, everything matching the group is set
        // to false.
        if (groupMembers.any { !it.isChecked() }) {
            updateItemsForGroup(checked, group)
        } else {
            updateItemsForGroup(false, group)
        }
        notifyDataSetChanged()
    }

    private fun setItemChecked(checked: Boolean, pos: Int) {
        itemsList[pos].setChecked(checked)
        notifyDataSetChanged()
    }

    private fun updateItemsForGroup(checked: Boolean, group: String?) {
        itemsList.forEach {
            if (it.getAlarm()?.getGroupId() == group) {
                it.setChecked(checked)
            } else if (it.getGroup()?.getId() == group) {
                // The header turns on only if it was off and checked is true. A header that was
                // already on, or a call with checked false, leaves it off.
                it.setChecked(!it.isChecked() && checked)
            }
        }
    }

    companion object {
        private const val VIEW_HEADER = 0
        private const val VIEW_ITEM = 1
    }
}
