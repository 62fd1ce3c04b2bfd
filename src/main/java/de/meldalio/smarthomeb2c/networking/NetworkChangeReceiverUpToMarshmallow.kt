/*
 * Asks the injected NetworkManager to refresh whenever a connectivity-change broadcast arrives. It
 * injects itself through the application component in its initializer, so the application instance
 * must exist before construction.
 */
package de.meldalio.smarthomeb2c.networking

import android.annotation.TargetApi
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import de.meldalio.smarthomeb2c.commons.BraderoApplication
import javax.inject.Inject

@Suppress("DEPRECATION")
class NetworkChangeReceiverUpToMarshmallow : BroadcastReceiver() {

    @Inject
    lateinit var networkManager: NetworkManager

    init {
        BraderoApplication.getInstance().appComponent.injectNetworkChangeReceiver(this)
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onReceive(context: Context?, intent: Intent?) {
        // A missing or different action is ignored.
        if (ConnectivityManager.CONNECTIVITY_ACTION != intent?.action) {
            return
        }
        networkManager.refresh()
    }
}
