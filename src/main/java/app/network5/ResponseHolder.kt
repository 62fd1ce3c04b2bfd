/*
 * Wraps a single non-null NetworkResult so it travels as one object.
 */
package app.network5

class ResponseHolder(
    val response: NetworkResult
)
