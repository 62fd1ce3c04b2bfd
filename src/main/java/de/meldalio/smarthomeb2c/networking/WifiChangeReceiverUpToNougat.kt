/*
 * Logs the network extra info of each Wi-Fi network-state broadcast and then asks the injected
 * NetworkManager to refresh. As in the connectivity receiver, injection happens in the initializer
 * through the application component, so the application instance must already exist.
 */
package de.meldalio.smarthomeb2c.networking

import android.annotation.TargetApi
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Build
import de.meldalio.smarthomeb2c.commons.BraderoApplication
import org.slf4j.LoggerFactory
import javax.inject.Inject

@Suppress("DEPRECATION")
class WifiChangeReceiverUpToNougat : BroadcastReceiver() {

    @Inject
    lateinit var networkManager: NetworkManager

    init {
        BraderoApplication.getInstance().appComponent.injectWifiChangeReceiver(this)
    }

    @TargetApi(Build.VERSION_CODES.N_MR1)
    override fun onReceive(context: Context?, intent: Intent?) {
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION != intent?.action) {
            return
        }
        // The extra may be absent; a null NetworkInfo is logged as null and the refresh still
        // runs.
        val networkInfo: android.net.NetworkInfo? =
            intent?.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO)
        LoggerFactory.getLogger(WifiChangeReceiverUpToNougat::class.java)
            .info("Wifi state changed: {}", networkInfo?.extraInfo)

        networkManager.refresh()
    }
}
