/*
 * Wraps a WizBleService so that scan results reach UI observers through one LiveData that stays
 * the same when the scan restarts. startScan swaps in a new service, and onCleared detaches from
 * it and stops it.
 */
package webview.wifisetup

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.di.providers.WizBleCache
import app.di.providers.WizBleService

class WizBleDiscoveryViewModel : ViewModel() {

    private val scanResults = MutableLiveData<BleAdvertisementInfo>()
    private lateinit var wizBleService: WizBleService
    /**
     * postValue hands each result to the main thread; if several are posted before it runs, only
     * the latest is kept.
     */
    private val scanObserver = Observer<BleAdvertisementInfo> {
        scanResults.postValue(it)
    }

    val getScanResults: LiveData<BleAdvertisementInfo>
        get() = scanResults

    fun startScan(context: Context, cache: WizBleCache) {
        if (this::wizBleService.isInitialized) {
            wizBleService.scanResults.removeObserver(scanObserver)
            wizBleService.stopScan()
        }
        wizBleService = WizBleService(context, cache)
        // Each startScan builds a new service and observes its results, with no lifecycle owner,
        // until the next startScan or onCleared.
        wizBleService.scanResults.observeForever(scanObserver)
    }

    /**
     * Must follow startScan, because until then the lateinit service is unset and accessing it
     * throws.
     */
    fun stopScan() {
        wizBleService.stopScan()
    }

    /**
     * Does nothing before the first startScan.
     */
    fun pauseScan() {
        if (this::wizBleService.isInitialized) {
            wizBleService.pauseScan()
        }
    }

    override fun onCleared() {
        if (this::wizBleService.isInitialized) {
            wizBleService.scanResults.removeObserver(scanObserver)
            wizBleService.stopScan()
        }
        super.onCleared()
    }
}
