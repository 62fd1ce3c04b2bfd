/*
 * Keeps a session across two token holders: the TokenStore cache and the provider returned by
 * AppContainer.tokenStore(). Reads prefer the cache and fall back to the provider, copying its
 * token back. Refresh and clear act on both, provider first.
 */
package auth.session

import app.resources.ids.AppContainer
import app.state2.VoiceError
import de.meldalio.mvk.core.source.local.model.AuthorizationError
import token.TokenStore

object AuthenticationManager {
    private val TAG = AuthenticationManager::class.java.simpleName

    fun getAccessToken(): String {
        var token = TokenStore.getAccessToken()!!
        if (token.isBlank()) {
            token = AppContainer.tokenStore().getAccessToken()
            TokenStore.setAccessToken(token)
        }
        return token
    }

    /**
     * A refresh token alone counts as a session, even when no access token is cached.
     */
    fun hasSession(): Boolean =
        TokenStore.getAccessToken()!!.isNotBlank() || TokenStore.getRefreshToken()!!.isNotBlank()

    fun handleAuthorizationError(authorizationError: AuthorizationError) {
        clearSession()
        AppContainer.apply {
            eventBus().post(VoiceError.UnknownError)
            tokenStore().onAuthorizationError(authorizationError)
        }
    }

    fun refreshSession() {
        TokenStore.clearAccessToken()
        AppContainer.tokenStore().refreshAccessToken()
        TokenStore.setAccessToken(AppContainer.tokenStore().getAccessToken())
    }

    fun clearSession() {
        // Runs before TokenStore.clearTokens because PlatformTokenRepository.clear reads the
        // refresh token from TokenStore to start the remote logout.
        AppContainer.tokenStore().clear()
        TokenStore.clearTokens()
    }
}
