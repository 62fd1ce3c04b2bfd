/*
 * Shows rooms as checkbox rows in a RecyclerView and writes each toggle straight onto the bound
 * Room. getCheckedRooms can therefore read the selection back from currentList without a separate
 * store. Lists arrive through submitList, and RoomDiffCallback decides which rows are rebound.
 */
package app.rooms

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.ui.binding.CheckBoxLabelBinding

class RoomListAdapter : ListAdapter<Room, RoomListAdapter.RoomViewHolder>(RoomDiffCallback())
{
    /** Returns all checked rooms from the current list */
    fun getCheckedRooms(): List<Room> = currentList.filter { it.isChecked }

    inner class RoomViewHolder(private val binding: CheckBoxLabelBinding) : RecyclerView.ViewHolder(binding.root)
    {
        fun bind(item: Room)
        {
            binding.label.text = item.roomName
            // Detach the listener of a recycled view so it does not change the previously bound room
            binding.checkBox.setOnCheckedChangeListener(null)
            binding.checkBox.isChecked = item.isChecked
            // The listener captures this item, so it has to be replaced on every bind to keep
            // pointing at the current room.
            binding.checkBox.setOnCheckedChangeListener { _, isChecked -> item.isChecked = isChecked }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomViewHolder
    {
        // attachToParent is false because RecyclerView adds the row to the parent itself.
        val binding = DataBindingUtil.inflate<CheckBoxLabelBinding>(
            LayoutInflater.from(parent.context),
            LayoutIds.item_copy_day,
            parent,
            false
        )
        return RoomViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RoomViewHolder, position: Int)
    {
        val room = getItem(position)
        holder.bind(room)
    }
}
