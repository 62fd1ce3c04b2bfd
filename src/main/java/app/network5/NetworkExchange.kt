/*
 * Pairs a request with its response, which defaults to null when absent.
 */
package app.network5

class NetworkExchange(val request: NetworkRequest2, val response: NetworkResult? = null)
