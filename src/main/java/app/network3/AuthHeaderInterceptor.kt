/*
 * Sets a bearer Authorization header on outgoing OkHttp requests, using the token
 * AuthenticationManager currently holds. Login and token-exchange calls are sent on untouched, so
 * they carry no stale credential.
 */
package app.network3

import auth.session.AuthenticationManager
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthHeaderInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(withAuthHeader(chain.request()))
    }

    private fun withAuthHeader(request: Request): Request {

        // Paths are compared exactly, so a trailing slash or an extra prefix makes a login path
        // count as an ordinary call that gets a token.
        val baseRequest = if (!(request.url.encodedPath == "/user/api/v1/login" ||
                        request.url.encodedPath == "/user/api/v2/login-idm-token" ||
                        request.url.encodedPath == "/user/api/v2/login" ||
                        request.url.encodedPath == "/oauth2/tokens" ||
                        request.url.encodedPath == "/user/api/v2/exchange-auth-code")) {
            val accessToken = AuthenticationManager.getAccessToken()
            if (accessToken.isNotBlank()) {
                request.newBuilder().header("Authorization", "Bearer $accessToken").build()
            } else {
                // A blank token drops any Authorization header the caller set, rather than sending
                // "Bearer " with nothing after it.
                request.newBuilder().removeHeader("Authorization").build()
            }
        } else { request }

        return baseRequest
    }
}
