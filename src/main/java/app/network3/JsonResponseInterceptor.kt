/*
 * Normalizes JSON response bodies. For every path outside the pass-through list, it reads the
 * body, parses it again with org.json and writes it back out, while 204, 401 and 500 responses are
 * returned as they arrived. A 500 may also report a voice-service error to the app's voice
 * listener before the response is returned.
 */
package app.network3

import app.resources.ids.AppContainer
import app.state2.VoiceError
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONException
import org.json.JSONObject

class JsonResponseInterceptor: Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val modifiedRequest = originalRequest.newBuilder()

        // Pass-through paths skip all body handling and come back exactly as the server sent them.
        if (originalRequest.url.encodedPath in passThroughPaths) {
            return chain.proceed(modifiedRequest.build())
        }

        val headers = HashMap<String, String>()
        for (key in originalRequest.headers.names()) {
            originalRequest.header(key)?.let { headers.put(key, it) }
        }

        val originalResponse = chain.proceed(modifiedRequest.build())
        val codeResponse = originalResponse.code
        return if (codeResponse != 204 && codeResponse != 401) {
            if (codeResponse == 500) {
                val urlEncodedPath = modifiedRequest.build().url.encodedPath
                if (urlEncodedPath.equals("cvi/dm/api/v2/invoke/audio/json")) {
                    AppContainer.voiceEventListener().onError(VoiceError.VoiceServiceUnavailableError())
                }
                originalResponse
            } else {
                // string() consumes the body, so both branches below must attach a fresh body. A
                // missing or blank body becomes "{}", so an empty 200 reaches callers as an empty
                // object.
                val bodyString = originalResponse.body?.string().let {if (it == null || it.isBlank()) "{}" else it}
                try {
                    val srcJsonObj = JSONObject(bodyString)
                    val contentType = originalResponse.body?.contentType()
                    val newBody = srcJsonObj.toString().toResponseBody(contentType)

                    return originalResponse.newBuilder().body(newBody).build()
                } catch (_: JSONException) {
                    return originalResponse.newBuilder()
                        .body(bodyString.toResponseBody(originalResponse.body?.contentType()))
                        .build()
                }
            }
        } else {
            originalResponse
        }
    }

    companion object {
        private val passThroughPaths = listOf("/cvi/user/api/v1/login",
            "/cvi/dm/api/v2/invoke/audio/json",
            "/cvi/voice/api/v1/tts",
            "/user/api/v1/tnc/agreement",
            "/user/api/v2/login")
    }
}
