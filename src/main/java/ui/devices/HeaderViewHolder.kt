/*
 * Shows a group header's name; a click on its value view asks the adapter to toggle the group,
 * passing the inverted selection state and the header's groupId.
 */
package ui.devices

import fenrevex.DeviceKind
import app.prinotia.list.PrinoTiaAdapterItem
import app.ui.binding.TextPairBinding

internal class HeaderViewHolder(private val binding: TextPairBinding) : BaseItemViewHolder(
    binding.root
) {

    /**
     * setListener must run before the first click.
     */
    private lateinit var listener: (Boolean, String?) -> Unit

    override fun bind(item: PrinoTiaAdapterItem, position: Int, mappings: Set<DeviceKind>) {
        item.header?.let { header ->
            binding.label.text = header.headerName
            binding.value.setOnClickListener {
                listener.invoke(!item.isSelected, header.groupId)
            }
        }
    }

    internal fun setListener(listener: (isSelected: Boolean, headerId: String?) -> Unit) {
        this.listener = listener
    }

}
