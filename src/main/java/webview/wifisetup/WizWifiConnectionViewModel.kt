/*
 * Runs a WizBleWiFiService for a set of credentials and relays its connection result through
 * LiveData that stays the same across reconnects. connect must be called before sendPassword.
 */
package webview.wifisetup

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.di.providers.WizBleCache
import app.di.providers.WizBleCredentials
import app.di.providers.WizBleWiFiService

class WizWifiConnectionViewModel : ViewModel() {

    private val connectionResult = MutableLiveData<Boolean>()
    private lateinit var wizBleWiFiService: WizBleWiFiService
    /**
     * postValue moves each result to the main thread, keeping only the latest if several are
     * posted first.
     */
    private val connectionObserver = Observer<Boolean> {
        connectionResult.postValue(it)
    }

    fun getConnectionResult(): LiveData<Boolean> {
        return connectionResult
    }

    /**
     * Detaches from the previous service before replacing it, so that service's results no longer
     * reach connectionResult.
     */
    fun connect(context: Context, wizConnectionData: WizBleCredentials, wizBleCache: WizBleCache) {
        if (::wizBleWiFiService.isInitialized) {
            wizBleWiFiService.connectionResult.removeObserver(connectionObserver)
        }
        wizBleWiFiService = WizBleWiFiService(context, wizConnectionData, wizBleCache)
        wizBleWiFiService.connectionResult.observeForever(connectionObserver)
    }

    fun sendPassword(password: String) {
        wizBleWiFiService.sendPassword(password)
    }

    override fun onCleared() {
        if (::wizBleWiFiService.isInitialized) {
            wizBleWiFiService.connectionResult.removeObserver(connectionObserver)
        }
        super.onCleared()
    }
}
