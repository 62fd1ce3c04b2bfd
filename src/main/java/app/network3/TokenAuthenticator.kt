/*
 * Answers 401 challenges for OkHttp by refreshing the session and replaying the request with the
 * current access token, and gives up after repeated attempts. A 401 from a login or logout path
 * ends the exchange at once. When retries run out or the token cannot be read, the authentication
 * manager is told the user is unauthorized.
 */
package app.network3

import app.resources.ids.AppContainer
import app.state2.VoiceError
import auth.session.AuthenticationManager
import de.meldalio.mvk.core.source.local.model.AuthorizationError
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        return if (shouldReauthenticate(response.code, response.request)) {
            // A 401 from an auth endpoint itself is never retried
            null
        } else if (countPriorResponses(response) > 1) {
            if (isUnauthorized(response.code)) {
                AuthenticationManager.handleAuthorizationError(authorizationError = AuthorizationError.Unauthorized())
            }
            null
        } else {
            if (isUnauthorized(response.code)) {
                // The session is refreshed before retryWithToken reads the token, so the replay
                // uses whatever token is current after the refresh.
                AuthenticationManager.refreshSession()
                retryWithToken(response)
            } else {
                null
            }
        }
    }

    private fun retryWithToken(response: Response): Request? {

        fun handleRetry() {
            AppContainer.voiceEventListener().onError(VoiceError.CancelledError)
            AuthenticationManager.handleAuthorizationError(authorizationError = AuthorizationError.Unauthorized())
        }

        // Any throwable while reading the token cancels the voice interaction, reports
        // Unauthorized and stops the retry by returning null.
        return try {
            val authToken = AuthenticationManager.getAccessToken()
            val request = response.request
            request.withAuthToken(authToken)
        } catch (e: Throwable) {
            handleRetry()
            null
        }
    }

    private fun countPriorResponses(response: Response): Int {
        var result = 0
        var priorResponse = response.priorResponse
        while (priorResponse != null) {
            result++
            priorResponse = priorResponse.priorResponse
        }
        return result
    }

    private fun shouldReauthenticate(code: Int, request: Request): Boolean = isUnauthorized(code) && isAuthEndpoint(request)

    private fun isAuthEndpoint(request: Request): Boolean = (request.url.encodedPath == "/user/api/v1/login" ||
                                                             request.url.encodedPath == "/user/api/v2/login-idm-token" ||
                                                             request.url.encodedPath == "/user/api/v2/logout")

    private fun isUnauthorized(code: Int): Boolean = code == 401
}
