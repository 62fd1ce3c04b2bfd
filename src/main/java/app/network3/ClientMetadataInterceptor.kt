/*
 * Adds an X-Client-Metadata header to every request and otherwise passes the request on unchanged.
 * The header holds a JSON object built with Gson from the device serial number, the client id and,
 * when an injector is registered, the injector's metadata map under "data".
 */
package app.network3

import de.meldalio.mvk.core.MagentaVoiceKitCore
import com.google.gson.Gson
import de.meldalio.mvk.core.source.local.model.DeviceIdentifiers
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class ClientMetadataInterceptor : Interceptor {
    private val invokePath = "/cvi/dm/api/v1/invoke/text/json"

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val gson = Gson()
        val originalRequest = chain.request()
        DeviceIdentifiers(serialNumber = MagentaVoiceKitCore.getInternalSerialNumber(), deviceName = MagentaVoiceKitCore.getClientId()).json
        // Both core getters must return non-null here, since the !! throws a NullPointerException
        // before the request is ever sent.
        val jsonObj = hashMapOf<String, Any>(
            "serialNumber" to MagentaVoiceKitCore.getInternalSerialNumber()!!,
            "deviceName" to MagentaVoiceKitCore.getClientId()!!
        )
        val injector = MagentaVoiceKitCore.getNetworkInterceptors().voiceClientMetadataInjector
        val data = injector?.injectClientMetadata()
        // Only an empty metadata map is left out
        if (injector == null || data == null || data.size != 0) {
            MagentaVoiceKitCore.getNetworkInterceptors().voiceClientMetadataInjector?.injectClientMetadata()
                ?.let { jsonObj.put("data", it) }
        }
        val jsonObjAsString = gson.toJson(jsonObj).toString()
        val newRequest = originalRequest
            .newBuilder()
            .addHeader("X-Client-Metadata", jsonObjAsString)
            .build()
        val finalRequest = newRequest.newBuilder().build()
        return chain.proceed(finalRequest)
    }
}
