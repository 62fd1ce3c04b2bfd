/*
 * Shows Wi-Fi networks in a RecyclerView, binding each WifiNetwork into a StatusBindingBase row
 * and reporting taps through onNetworkClick. updateNetworks replaces the whole list and redraws
 * every row, while selectNetwork only changes the connected flags on the items already held.
 */
package app.pairing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.provisioning.WifiNetwork
import app.ui.binding.StatusBindingBase

class NetworkListAdapter(private val networks: MutableList<WifiNetwork> = mutableListOf()) : RecyclerView.Adapter<NetworkListAdapter.NetworkViewHolder>() {

    var onNetworkClick: ((WifiNetwork) -> Unit)? = null

    override fun onBindViewHolder(holder: NetworkViewHolder, position: Int) {
        holder.bind(networks[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NetworkViewHolder {
        val binding = StatusBindingBase.inflate(LayoutInflater.from(parent.context), parent, false)
        return NetworkViewHolder(binding)
    }

    /**
     * Each network whose name matches is set connected and every other one is cleared, so
     * duplicate names are all marked.
     */
    fun selectNetwork(networkName: String) {
        networks.forEach {
            it.connected = it.name == networkName
        }
    }

    fun updateNetworks(networks: List<WifiNetwork>) {
        this.networks.clear()
        // Sorting puts the strongest first, for example 80, 40, 10, and the items go into the
        // adapter's own list rather than keeping the caller's.
        this.networks.addAll(networks.sortedByDescending { it.strength })
        notifyDataSetChanged()
    }

    override fun getItemCount() = networks.size

    inner class NetworkViewHolder(private val binding: StatusBindingBase) : RecyclerView.ViewHolder(binding.root) {

        fun bind(network: WifiNetwork) {
            binding.setItem(network)
            binding.executePendingBindings()
            // The listener is set again on each bind, so a recycled row reports the network it now
            // shows; a null callback ignores taps.
            itemView.setOnClickListener { onNetworkClick?.invoke(network) }
        }
    }
}
