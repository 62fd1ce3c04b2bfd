package app.analytics2

import android.content.Context
import ly.count.android.sdk.Countly
import ly.count.android.sdk.CountlyConfig

/**
 * Hands out the Countly instance, initialised on first use with the app key and the analytics
 * server that the "countly.server.url" system property names (empty: Countly queues requests
 * until a server is set).
 */
class CountlyFactory(private val context: Context, private val appKey: String) {

    @Synchronized
    fun getCountly(): Countly {
        val countly = Countly.sharedInstance()
        if (!countly.isInitialized) {
            val serverUrl = System.getProperty("countly.server.url", "")
            countly.init(CountlyConfig(context.applicationContext, appKey, serverUrl))
        }
        return countly
    }
}
