/*
 * Turns selected HTTP error statuses into thrown NetworkError values, so callers get an exception
 * instead of a response. Unlisted codes, including 401 and every 2xx, pass through; for example, a
 * 503 throws NetworkError.ServiceUnavailable, while a 401 is returned as is.
 */
package app.network3

import de.meldalio.mvk.core.source.local.model.NetworkError
import okhttp3.Interceptor
import okhttp3.Response

class NetworkErrorInterceptor: Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        val errorCode = originalResponse.code
        // Mapping to null is what lets a response through, so any code added here will stop
        // reaching callers as a response.
        val errorMessageCode: NetworkError? = when (errorCode) {
            500 -> NetworkError.InternalServerError
            503 -> NetworkError.ServiceUnavailable
            403 -> NetworkError.Forbidden
            400 -> NetworkError.BadRequest
            404 -> NetworkError.NotFound
            405 -> NetworkError.MethodNotAllowed
            409 -> NetworkError.Conflict
            502 -> NetworkError.BadGateway
            else -> {
                null
            }
        }
        if (errorMessageCode != null) {
            // The response is closed and thrown away, and callers receive the
            // NetworkError instead.
            originalResponse.close()
            throw errorMessageCode
        }


        return originalResponse
    }
}
