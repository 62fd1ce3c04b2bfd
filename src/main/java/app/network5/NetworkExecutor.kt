/*
 * Sends one request through its interceptor chain and returns what the chain's execute yields. The
 * chain starts at index zero with a fresh exchange built from the request, and execute2 only
 * delegates to it.
 */
package app.network5

import com.moengage.core.internal.model.SdkInstance
import net.restclient.InterceptorChain

internal class NetworkExecutor(private val request: NetworkRequest2, private val sdkInstance: SdkInstance) {
    private val logTag = "Core_RestClient ${request.uri.encodedPath} ${request.requestType}"

    fun execute2(): NetworkResult {
         return execute3()
    }

    private fun execute3(): NetworkResult {
        try {
            var chainIndex = 0
            var exchange = NetworkExchange(request)

            return InterceptorChain(
                chainIndex,
                request.interceptors,
                exchange,
                sdkInstance
            ).proceed(exchange).execute()

        } catch (exception: Throwable) {
            // Any Throwable becomes Failure(-100, "") whether or not it is logged; logging happens
            // only when the request allows it.
            if (request.shouldLogRequest){
                sdkInstance.logger.log(1, exception) { "$logTag execute(): " }
            }
            return Failure(-100, "")
        }
    }
}
