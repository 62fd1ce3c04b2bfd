/*
 * Caches process-wide SDK objects. The app metadata and the API client are each created once,
 * using double-checked reads of volatile fields under the SdkRegistry class lock. Handlers for
 * in-app messages and push are looked up by app id.
 */
package app.moengage.sdk

import android.content.Context
import app.config4.JavascriptConfig
import app.utils.CoreUtils
import handlers.InAppHandler
import app.moengage.sdk.PushHandler
import network.ResponseInterceptor
import meta.AppMeta
import java.util.LinkedHashMap

object SdkRegistry {
    @Volatile
    var apiClient: ResponseInterceptor? = null

    var appId: String? = null
    /**
     * LinkedHashMap keeps insertion order; a lookup for an unregistered id returns null.
     */
    private val inAppHandlers: MutableMap<String, InAppHandler> = LinkedHashMap()
    private val pushHandlers: MutableMap<String, PushHandler> = LinkedHashMap()

    @Volatile
    private var sdkInstance: AppMeta? = null

    val loggerConfig: JavascriptConfig = JavascriptConfig.defaultConfig()

    /**
     * The volatile read skips the lock once the instance exists, so only the first concurrent
     * callers contend.
     */
    fun getOrCreateSdkInstance(context: Context): AppMeta {
        return sdkInstance
            ?: synchronized(SdkRegistry::class.java) {
                // Inside the lock the cache is checked again, so racing callers share one instance.
                sdkInstance ?: CoreUtils.getAppMeta(context).also {
                    sdkInstance = it
                }
            }
    }


    fun getInAppHandler(appId: String): InAppHandler? = inAppHandlers[appId]
    fun getPushHandler(appId: String): PushHandler? = pushHandlers[appId]

    // --- API Client Management (Single Instance) ---
    fun getOrCreateApiClient(context: Context): ResponseInterceptor {
        // Creation is synchronized, so concurrent first calls share one client.
        return apiClient ?: synchronized(SdkRegistry::class.java) {
            // This uses the same class lock as getOrCreateSdkInstance, so the two creations never
            // run at once.
            apiClient ?: CoreUtils.createApiClient(context).also {
                apiClient = it
            }
        }
    }
}
