package app.prefs

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import io.reactivex.Observable

/** Tells whether the device has a connected network, now or as it changes. */
object ConnectivityObserver {

    @Suppress("DEPRECATION")
    fun isNetworkConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }

    /**
     * Emits the current state on subscribe and again whenever the connectivity broadcast changes
     * it; the receiver is unregistered when the subscription is disposed.
     */
    @Suppress("DEPRECATION")
    fun observeConnectivity(context: Context): Observable<Boolean> {
        val appContext = context.applicationContext
        return Observable.create<Boolean> { emitter ->
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    emitter.onNext(isNetworkConnected(context))
                }
            }
            emitter.onNext(isNetworkConnected(appContext))
            appContext.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
            emitter.setCancellable { appContext.unregisterReceiver(receiver) }
        }.distinctUntilChanged()
    }
}
