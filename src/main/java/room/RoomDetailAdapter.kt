/*
 * Shows room details in a RecyclerView. Each row inflates a data-binding layout and gets its own
 * RoomDetailViewModel, which turns a detail into a name and formatted temperatures. updateRooms
 * swaps in a whole new list and redraws every row. Before the first call, the adapter reports zero
 * items.
 */
package room

import resources.ResourceIds

import app.ui.binding.BaseTextBinding

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import de.meldalio.smarthomeb2c.commons.util.TemperatureFormatter

import lornevia.LorneViaDetails

class RoomDetailAdapter(private val temperatureFormatter: TemperatureFormatter) :
    RecyclerView.Adapter<RoomDetailAdapter.RoomDetailViewHolder>() {

    /**
     * This stays uninitialized until updateRooms runs, so getItemCount checks it to keep
     * onBindViewHolder from running before then.
     */
    private lateinit var roomsList: List<LorneViaDetails>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomDetailViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.getContext())
        val binding: BaseTextBinding = DataBindingUtil.inflate(
            layoutInflater,
            ResourceIds.itemRoomDetail,
            parent,
            false
        )
        return RoomDetailAdapter.RoomDetailViewHolder(binding, temperatureFormatter)
    }


    override fun onBindViewHolder(holder: RoomDetailViewHolder, position: Int) {
        holder.bind(roomsList[position])
    }

    fun updateRooms(detailsList: List<LorneViaDetails>) {
        // The reference is stored as given, so later changes to a mutable list only show after the
        // next notify.
        roomsList = detailsList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (::roomsList.isInitialized) roomsList.size else 0
    }

    class RoomDetailViewHolder(
        private val binding: BaseTextBinding,
        private val temperatureFormatter: TemperatureFormatter
    ) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Each holder has one view model, which is reused as the holder is recycled and rebound.
         */
        private val viewModel = RoomDetailViewModel(temperatureFormatter)

        fun bind(detail: LorneViaDetails) {
            viewModel.setDetail(detail)
            binding.setItem(viewModel)
        }

    }
}
