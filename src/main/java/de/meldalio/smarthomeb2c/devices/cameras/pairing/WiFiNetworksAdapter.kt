package de.meldalio.smarthomeb2c.devices.cameras.pairing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.WifiNetworkItemBinding
import org.jetbrains.anko.sdk27.coroutines.onClick
import wifi.WiFiNetwork

/**
 * The adapter owns this list and clears and refills it in place on each update.
 */
class WiFiNetworksAdapter(private val networks: MutableList<WiFiNetwork> = mutableListOf()) :
    RecyclerView.Adapter<WiFiNetworksAdapter.ViewHolder>() {
    var networkClickListener: ((network: WiFiNetwork) -> Unit)? = null

    inner class ViewHolder(private val binding: WifiNetworkItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(network: WiFiNetwork) {
            binding.network = network
            binding.executePendingBindings()
            // The listener is read at click time, so one set after binding still receives clicks.
            itemView.onClick { networkClickListener?.invoke(network) }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(networks[position])
    }

    override fun getItemCount(): Int = networks.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = WifiNetworkItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    fun setSelectedNetwork(networkName: String) {
        networks.forEach { it.selected = it.name == networkName }
    }

    fun updateNetworks(networks: List<WiFiNetwork>) {
        this.networks.clear()
        // Strongest networks come first; a higher level sorts earlier.
        this.networks.addAll(networks.sortedByDescending { it.level })
        notifyDataSetChanged()
    }
}
