/*
 * Replaces any Authorization header with a bearer header carrying the given token.
 */
package app.network3

import okhttp3.Request

fun Request.withAuthToken(token : String) : Request {
    return this.newBuilder()
            .removeHeader("Authorization")
            .header("Authorization", "Bearer $token").build()
}
