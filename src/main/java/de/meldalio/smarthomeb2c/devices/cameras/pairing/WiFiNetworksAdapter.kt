/*
 * Lists WifiNetwork entries in a RecyclerView, one StatusBindingBase row each. updateNetworks
 * replaces the contents and redraws every row; tapping a row passes its network to
 * networkClickListener.
 */
package de.meldalio.smarthomeb2c.devices.cameras.pairing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.provisioning.WifiNetwork
import app.ui.binding.StatusBindingBase
import org.jetbrains.anko.sdk27.coroutines.onClick

class WiFiNetworksAdapter(private val networks: MutableList<WifiNetwork> = mutableListOf()) :
    RecyclerView.Adapter<WiFiNetworksAdapter.ViewHolder>() {
    /**
     * Looked up on each tap, so it may be set after rows are bound; null makes taps do nothing.
     */
    var networkClickListener: ((network: WifiNetwork) -> Unit)? = null

    inner class ViewHolder(private val binding: StatusBindingBase) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(network: WifiNetwork) {
            binding.setItem(network)
            // Applies the new item immediately instead of on the next frame.
            binding.executePendingBindings()
            itemView.onClick { networkClickListener?.invoke(network) }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(networks[position])
    }

    override fun getItemCount(): Int = networks.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = StatusBindingBase.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    fun setSelectedNetwork(networkName: String) {
        // Only networks whose name equals networkName become connected; all others are cleared, so
        // no match leaves none connected.
        networks.forEach { it.connected = it.name == networkName }
    }

    fun updateNetworks(networks: List<WifiNetwork>) {
        this.networks.clear()
        // Strongest networks come first; a higher strength sorts earlier.
        this.networks.addAll(networks.sortedByDescending { it.strength })
        notifyDataSetChanged()
    }
}
