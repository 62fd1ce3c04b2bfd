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
    var apiClient: ResponseInterceptor? = null

    var appId: String? = null
    private val inAppHandlers: MutableMap<String, InAppHandler> = LinkedHashMap()
    private val pushHandlers: MutableMap<String, PushHandler> = LinkedHashMap()

    private var sdkInstance: AppMeta? = null

    val loggerConfig: JavascriptConfig = JavascriptConfig.defaultConfig()

    fun getOrCreateSdkInstance(context: Context): AppMeta {
        // Reads the cached instance without locking; only the first creation enters the
        // synchronized block.
        return sdkInstance
            ?: synchronized(SdkRegistry::class.java) {
                // Inside the lock the cache is not checked again, so two racing callers can each
                // create an instance and the last one wins.
                CoreUtils.getAppMeta(context).also {
                    sdkInstance = it
                }
            }
    }


    /**
     * Handlers are keyed by app id; an unknown id returns null.
     */
    fun getInAppHandler(appId: String): InAppHandler? = inAppHandlers[appId]
    fun getPushHandler(appId: String): PushHandler? = pushHandlers[appId]

    // --- API Client Management (Single Instance) ---
    fun getOrCreateApiClient(context: Context): ResponseInterceptor {
        // Not synchronized, so concurrent first calls may create more than one client.
        return apiClient ?: CoreUtils.createApiClient(context).also {
            apiClient = it
        }
    }
}
