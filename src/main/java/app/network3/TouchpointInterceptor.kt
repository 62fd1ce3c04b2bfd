/*
 * Adds an X-Touchpoint-Id header, taken from AppContainer, to every outgoing request before
 * passing it down the chain.
 */
package app.network3

import app.resources.ids.AppContainer
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class TouchpointInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val requestBuilder = originalRequest.newBuilder()

        // A null touchpoint id throws here, so it must be set before any request runs.
        val touchpointId = AppContainer.touchpointId()!!


        requestBuilder.addHeader(TOUCHPOINT_ID_HEADER_NAME, touchpointId)

        val newRequest = requestBuilder.build().newBuilder().build()

        return chain.proceed(newRequest)
    }

    companion object {
        private const val TOUCHPOINT_ID_HEADER_NAME = "X-Touchpoint-Id"
    }
}
