package app.rooms

import androidx.recyclerview.widget.DiffUtil

/** Rooms are the same item when their ids match, and the same content when name and check match. */
class RoomDiffCallback : DiffUtil.ItemCallback<Room>() {
    override fun areItemsTheSame(oldItem: Room, newItem: Room): Boolean = oldItem.roomId == newItem.roomId

    override fun areContentsTheSame(oldItem: Room, newItem: Room): Boolean =
        oldItem.roomName == newItem.roomName && oldItem.isChecked == newItem.isChecked
}
