package app.network3

import de.meldalio.mvk.core.MagentaVoiceKitCore
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sets the voice kit's user agent on every request; a request goes out unchanged while the kit has
 * none (before initialize).
 */
class UserAgentInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val userAgent = MagentaVoiceKitCore.getUserAgent()
        if (userAgent.isNullOrBlank()) {
            return chain.proceed(originalRequest)
        }
        return chain.proceed(originalRequest.newBuilder().header(USER_AGENT_HEADER_NAME, userAgent).build())
    }

    companion object {
        private const val USER_AGENT_HEADER_NAME = "User-Agent"
    }
}
