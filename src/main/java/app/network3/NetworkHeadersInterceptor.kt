package app.network3

import de.meldalio.mvk.core.source.local.model.MVKNetworkHeadersInterceptor
import java.io.IOException
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Lets the host app's [MVKNetworkHeadersInterceptor] rewrite the headers of each request; the
 * request goes out with exactly the headers it returns.
 */
class NetworkHeadersInterceptor(private val headersInterceptor: MVKNetworkHeadersInterceptor) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val originalHeaders = HashMap<String, String>()
        for ((name, value) in originalRequest.headers) {
            originalHeaders[name] = value
        }
        val headers = headersInterceptor.headers(originalHeaders)
        return chain.proceed(originalRequest.newBuilder().headers(headers.toHeaders()).build())
    }
}
