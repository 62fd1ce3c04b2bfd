/*
 * Runs Wi-Fi provisioning through a WifiProvisioner and exposes its progress as LiveData for the
 * UI. startPairing must be called first: it builds the provisioner and observes its status and
 * network streams. Status values are sorted into three outputs. Success and registration error
 * become a true or false pairing result, a set-network error publishes the chosen network name,
 * and all other values go to pairingState. onCleared removes both observers and disconnects.
 */
package app.pairing

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.provisioning.PairingStatus
import app.provisioning.WifiNetwork
import app.provisioning.WifiProvisioner

class PairingViewModel : ViewModel() {

    /**
     * Calling connect or stopPairing before startPairing throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bleService: WifiProvisioner
    private var selectedNetworkName: String? = null
    private val pairingResult = MutableLiveData<Boolean>()
    private val networkNameError = MutableLiveData<String>()
    private val networks = MutableLiveData<List<WifiNetwork>>()
    private val pairingState = MutableLiveData<PairingStatus>()
    /**
     * postValue hands values to the main thread, so rapid updates may merge and only the latest is
     * delivered.
     */
    private val pairingStateObserver = Observer<PairingStatus> {
        when (it) {
            PairingStatus.PAIRING_SUCCESS -> pairingResult.postValue(true)
            PairingStatus.REGISTRATION_ERROR -> pairingResult.postValue(false)
            PairingStatus.SET_NETWORK_ERROR -> {
                // Relies on connect having stored the name; this status arriving before any
                // connect throws on !!.
                networkNameError.postValue(selectedNetworkName!!)
            }
            else -> pairingState.postValue(it)
        }
    }
    private val networksObserver = Observer<List<WifiNetwork>> { networks.postValue(it) }

    fun connect(network: WifiNetwork, password: String) {
        selectedNetworkName = network.name
        bleService.sendNetworkConfig(network, password)
    }

    fun getPairingState(): LiveData<PairingStatus> {
        return pairingState
    }

    fun getNetworkNameError(): LiveData<String> {
        return networkNameError
    }

    fun getNetworks(): LiveData<List<WifiNetwork>> {
        return networks
    }

    fun getPairingResult(): LiveData<Boolean> {
        return pairingResult
    }

    fun startPairing(
        context: Context,
        endpoint: String,
        accessToken: String,
        bindKey: String,
        pin: String,
        target: String
    ) {
        bleService = WifiProvisioner(
            context,
            bindKey,
            pin,
            target,
            endpoint,
            accessToken
        )
        // observeForever is not tied to a lifecycle, which is why onCleared has to remove these
        // observers.
        bleService.statusLiveData.observeForever(pairingStateObserver)
        bleService.networksLiveData.observeForever(networksObserver)
    }

    override fun onCleared() {
        // Covers a ViewModel cleared before pairing ever started.
        if (!::bleService.isInitialized) return
        bleService.statusLiveData.removeObserver(pairingStateObserver)
        bleService.networksLiveData.removeObserver(networksObserver)
        bleService.disconnect()
    }

    fun stopPairing() {
        bleService.toggleScan()
    }
}
