package de.meldalio.mvk.core.source.local.model

/**
 * Interface to allow modification of network headers on a request.
 * Used for interceptors that don't need logic on the response, just the request.
 */
interface MVKNetworkHeadersInterceptor {
    /**
     * Returns the headers to be sent with the request.
     * By default the original headers are returned unchanged.
     */
    fun headers(originalHeaders: HashMap<String, String>): HashMap<String, String> = originalHeaders
}
