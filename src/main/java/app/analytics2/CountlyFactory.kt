package app.analytics2

import android.content.Context
import ly.count.android.sdk.Countly
import ly.count.android.sdk.CountlyConfig

/**
 * Hands out the Countly instance, initialised on first use with the app key and the analytics
 * server that the "countly.server.url" system property names. With no server named it stays
 * uninitialised, and its modules (crashes(), events()) are null.
 */
class CountlyFactory(private val context: Context, private val appKey: String) {

    @Synchronized
    fun getCountly(): Countly {
        val countly = Countly.sharedInstance()
        val serverUrl = System.getProperty("countly.server.url", "")
        if (!countly.isInitialized && serverUrl.isNotEmpty()) {
            countly.init(CountlyConfig(context.applicationContext, appKey, serverUrl))
        }
        return countly
    }
}
