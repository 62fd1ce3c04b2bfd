/*
 * Shows room headers and device groups in a RecyclerView. setDevices replaces the backing list.
 * getItemViewType maps each entry's item type to a view type, and for single-device groups it also
 * uses the first device's control type. onCreateViewHolder inflates the matching layout, and each
 * holder's bind casts the entry back to RoomHeader or DeviceGroup, fills the binding and sends
 * clicks to the callback. Multi-device cards rebuild one child card per device on every bind.
 */
package app.dashboard

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.DeviceItem.ControlType
import app.dashboard.DeviceItem2.ItemType
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.ui.binding.AbstractScheduleBinding
import app.ui.binding.CardDetailBinding
import app.ui.binding.CardItemBinding3
import app.ui.binding.CardItemBindingBase
import app.ui.binding.ItemCardBinding2
import app.ui.binding.SelectableCardBindingBase
import app.ui.binding.SwitchCardBinding

/**
 * Gets settings and remove requests for a DeviceRow; device actions go through each model's action
 * instead.
 */
class DeviceListAdapter(
    val callback: DeviceActionListener

) : RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder>() {

    /**
     * Read by position in getItemViewType and onBindViewHolder; changed only through setDevices.
     */
    private val items: MutableList<DeviceItem2> = mutableListOf()

    /**
     * Shared base, so onBindViewHolder binds any entry without knowing its type; each subclass
     * casts the entry itself, and a view type that does not match its entry throws
     * ClassCastException.
     */
    abstract class DeviceViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(rowRow: DeviceItem2)
    }

    /**
     * Copies the given entries instead of keeping the caller's list, then redraws every row, since
     * no per-item change is computed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setDevices(list: List<DeviceItem2>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Inflates with the parent but attachToRoot false, so the root gets the parent's layout params
     * while RecyclerView still adds it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        return when (viewType) {
            VIEW_TYPE_ROOM_HEADER -> {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(LayoutIds.itemRoomHeader, parent, false)
                HeaderViewHolder(view)
            }
            VIEW_TYPE_TOGGLE -> {
                val item: AbstractScheduleBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), LayoutIds.itemToggleDevice, parent, false
                )
                ToggleDeviceViewHolder(item)
            }
            VIEW_TYPE_IMAGE -> {
                val item: CardDetailBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), LayoutIds.itemActionDevice, parent, false
                )
                ImageDeviceViewHolder(item)
            }
            VIEW_TYPE_SIMPLE -> {
                val item: SelectableCardBindingBase = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), LayoutIds.itemSimpleDevice, parent, false
                )
                SimpleDeviceViewHolder(item)
            }
            else -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(LayoutIds.itemMultiDevice, parent, false)
                MultiDeviceViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        val row = items[position]
        holder.bind(row)
    }

    override fun getItemViewType(position: Int): Int {
        return when (items[position].itemType) {
            ItemType.MULTI_DEVICE -> VIEW_TYPE_MULTI_DEVICE
            ItemType.SINGLE_DEVICE -> {
                // Assumes every SINGLE_DEVICE entry is a DeviceGroup with at least one device; an
                // empty devices list throws IndexOutOfBoundsException.
                val controlType = (items[position] as DeviceGroup).devices[0].device.controlType
                when (controlType) {
                    ControlType.TOGGLE -> VIEW_TYPE_TOGGLE
                    ControlType.IMAGE -> VIEW_TYPE_IMAGE
                    ControlType.SIMPLE -> VIEW_TYPE_SIMPLE
                    // A null control type yields -1, which onCreateViewHolder sends to the
                    // multi-device layout; for example, a one-device group whose device has no
                    // control type is drawn as a multi-device card.
                    null -> -1
                }
            }
            ItemType.ROOM_HEADER -> VIEW_TYPE_ROOM_HEADER
        }
    }

    class HeaderViewHolder(private val headerView: View) : DeviceViewHolder(headerView) {

        /**
         * Looks up the title view on every bind; the entry must be a RoomHeader.
         */
        override fun bind(rowRow: DeviceItem2) {
            val groupName: TextView = headerView.findViewById(ResourceIds.roomHeaderTitle)
            val header = rowRow as RoomHeader
            groupName.text = header.title
        }
    }

    inner class MultiDeviceViewHolder(view: View) : DeviceViewHolder(view) {

        @SuppressLint("SetTextI18n")
        override fun bind(rowRow: DeviceItem2) {
            // Binds to the already inflated itemView on each bind rather than keeping a binding in
            // the holder.
            val binding = ItemCardBinding2.bind(itemView)

            val group = rowRow as DeviceGroup
            binding.titleText.text = group.name

            // The status and battery icons reflect only the group's first device.
            val firstRow = group.devices[0]
            val disconnected = firstRow.device.connected.get()
            binding.statusImage.visibility = if (disconnected) View.GONE else View.VISIBLE
            binding.iconImage.visibility = if (firstRow.device.batteryLow.get()) View.VISIBLE else View.GONE

            val container = binding.detailsLayout
            // Holders are recycled, so child cards from the previously bound group are cleared
            // before the current devices are added.
            container.removeAllViews()

            // Devices with a null control type are skipped and get no child card.
            for (row in group.devices) {
                when (row.device.controlType) {
                    ControlType.TOGGLE -> addToggleDevice(container, row)
                    ControlType.IMAGE -> addActionDevice(container, row)
                    ControlType.SIMPLE -> addSimpleDevice(container, row)
                    else -> {}
                }
            }

            // Title and status clicks both target the first device, not the whole group.
            binding.titleText.setOnClickListener {
                callback.onDeviceSettings(group.devices[0])
            }

            binding.statusImage.setOnClickListener {
                callback.onDeviceRemove(group.devices[0])
            }
        }
    }

    /**
     * Used for a one-device group whose device is SIMPLE: the card opens settings and the status
     * icon requests removal.
     */
    inner class SimpleDeviceViewHolder(private val binding: SelectableCardBindingBase) : DeviceViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        override fun bind(rowRow: DeviceItem2) {
            val group = rowRow as DeviceGroup
            val row = group.devices[0]
            val model = row.device as SimpleItem

            binding.setPresenter(model)
            // Applies the new model at once, so a recycled view does not briefly show the previous
            // row.
            binding.executePendingBindings()

            binding.card.setOnClickListener {
                callback.onDeviceSettings(row)
            }

            binding.statusIcon.setOnClickListener {
                callback.onDeviceRemove(row)
            }
        }
    }

    /**
     * Used for a one-device group whose device is TOGGLE.
     */
    inner class ToggleDeviceViewHolder(private val binding: AbstractScheduleBinding) : DeviceViewHolder(binding.getRoot()) {

        @SuppressLint("SetTextI18n")
        override fun bind(rowRow: DeviceItem2) {
            val group = rowRow as DeviceGroup
            val row = group.devices[0]
            val model = row.device as ToggleItem

            binding.setViewModel(model)
            binding.executePendingBindings()

            // The listener is replaced on each bind, and isPressed limits the action to user
            // touches, so checked changes made by the binding, on this row or a recycled one, do
            // not run it.
            binding.toggle.setOnCheckedChangeListener { button, _ ->
                if (button.isPressed)
                    model.action.subscribe()
            }

            binding.card.setOnClickListener {
                callback.onDeviceSettings(row)
            }

            binding.action.setOnClickListener {
                callback.onDeviceRemove(row)
            }
        }
    }

    /**
     * Tapping the layout runs the model's action, the card opens settings and the action icon
     * requests removal.
     */
    inner class ImageDeviceViewHolder(private val binding: CardDetailBinding) : DeviceViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        override fun bind(rowRow: DeviceItem2) {
            val group = rowRow as DeviceGroup
            val row = group.devices[0]
            val model = row.device as ImageItem

            binding.setViewModel(model)
            binding.executePendingBindings()

            binding.layout.setOnClickListener {
                model.action.subscribe()
            }

            binding.cardView.setOnClickListener {
                callback.onDeviceSettings(row)
            }

            binding.actionIcon.setOnClickListener {
                callback.onDeviceRemove(row)
            }
        }
    }

    /**
     * Child card for a toggle device inside a multi-device card; the same isPressed check keeps
     * binding updates from running the action, and only settings is wired.
     */
    private fun addToggleDevice(view: ViewGroup, row: DeviceRow) {
        val binding: SwitchCardBinding =
            DataBindingUtil.inflate(LayoutInflater.from(view.context), LayoutIds.itemGroupToggleDevice, view, false)

        val model = row.device as ToggleItem

        binding.setViewModel(model)
        binding.executePendingBindings()

        binding.toggleSwitch.setOnCheckedChangeListener { button, _ ->
            if (button.isPressed)
                model.action.subscribe()

        }

        view.addView(binding.root)

        binding.card.setOnClickListener {
            callback.onDeviceSettings(row)
        }
    }

    /**
     * Child card for an image device: the badge runs the action and the card opens settings.
     */
    private fun addActionDevice(view: ViewGroup, row: DeviceRow) {
        val binding: CardItemBindingBase =
            DataBindingUtil.inflate(LayoutInflater.from(view.context), LayoutIds.itemGroupActionDevice, view, false)

        val model = row.device as ImageItem

        binding.setViewModel(model)
        binding.executePendingBindings()

        binding.badgeLayout.setOnClickListener { model.action.subscribe() }

        view.addView(binding.root)

        val cardView = binding.cardView
        cardView.setOnClickListener {
            callback.onDeviceSettings(row)
        }
    }

    /**
     * Child card for a simple device, with only a settings click.
     */
    private fun addSimpleDevice(view: ViewGroup, row: DeviceRow) {
        val binding: CardItemBinding3 =
            DataBindingUtil.inflate(LayoutInflater.from(view.context), LayoutIds.itemGroupSimpleDevice, view, false)

        val model = row.device as SimpleItem

        binding.setViewModel(model)
        binding.executePendingBindings()

        view.addView(binding.root)

        binding.card.setOnClickListener {
            callback.onDeviceSettings(row)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * View type ids only need to differ from each other, since onCreateViewHolder matches them
     * exactly.
     */
    companion object {
        private const val VIEW_TYPE_ROOM_HEADER = 0
        private const val VIEW_TYPE_MULTI_DEVICE = 1
        private const val VIEW_TYPE_TOGGLE = 12
        private const val VIEW_TYPE_IMAGE = 13
        private const val VIEW_TYPE_SIMPLE = 14
    }

}
