/*
 * Stand-in for the lamp's Bluetooth scan service: the lamp's Bluetooth protocol (its service ids and message format) is not in
 * the tree. It scans for nothing: once started it reports that no lamp was found, the empty BleAdvertisementInfo.
 */
package app.di.providers

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import webview.wifisetup.BleAdvertisementInfo

class WizBleService(context: Context, cache: WizBleCache) {

    private val results = MutableLiveData<BleAdvertisementInfo>()

    val scanResults: LiveData<BleAdvertisementInfo>
        get() = results

    init {
        results.postValue(BleAdvertisementInfo())
    }

    fun stopScan() {
    }

    fun pauseScan() {
    }
}
