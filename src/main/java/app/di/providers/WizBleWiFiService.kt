/*
 * Stand-in for the lamp's Bluetooth Wi-Fi set-up service: the lamp's Bluetooth protocol (its service ids and message format)
 * is not in the tree. No lamp is reached: handing over the Wi-Fi password reports false.
 */
package app.di.providers

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class WizBleWiFiService(context: Context, credentials: WizBleCredentials, cache: WizBleCache) {

    private val result = MutableLiveData<Boolean>()

    val connectionResult: LiveData<Boolean>
        get() = result

    fun sendPassword(password: String) {
        result.postValue(false)
    }
}
