/*
 * Signs a user in to the platform and keeps their tokens, as a base class whose subclasses supply
 * the configuration and handle authorization errors. Login and refresh run an Rx chain on the io
 * scheduler but make the caller wait through blockingGet. Any failure becomes an event-bus error,
 * an onAuthorizationError call and a default TokenDTO. Login writes both tokens to TokenStore,
 * while refresh keeps the new access token in this instance. Clear starts a remote logout without
 * waiting, and startLoginFlow and exchangeAuthCode cover the authorization-code path through
 * PlatformLoginActivity.
 */
package auth.session

import android.app.Activity
import android.content.Intent
import com.welvotra.sdks.smartvoicekitcommons.rx.RxSchedulers as AppSchedulers
import app.resources.ids.AppContainer
import app.state2.VoiceError
import de.meldalio.mvk.core.presentation.screen.PlatformLoginActivity
import de.meldalio.mvk.core.source.local.model.AuthorizationError
import de.meldalio.mvk.core.source.local.model.MVKPlatformTokenConfiguration
import voice.conversation.ConversationService
import de.meldalio.mvk.core.source.remote.model.request.authentication.LoginIDMRequestDTO
import de.meldalio.mvk.core.source.remote.model.request.authentication.LoginRefreshRequestDTO
import de.meldalio.mvk.core.source.remote.model.request.authentication.LogoutRequestDTO
import de.meldalio.mvk.core.source.remote.model.response.authentication.TokenDTO
import events.EventBus
import events.Result
import io.reactivex.Single
import network.auth.MVKNetworkRepository
import token.TokenStore

abstract class PlatformTokenRepository : TokenProvider {
    private val TAG = PlatformTokenRepository::class.java.simpleName

    /**
     * Access token held only in memory; refreshAccessToken sets it and clear resets it, while
     * login leaves it alone and writes to TokenStore instead.
     */
    private var accessToken: String = ""

    /**
     * Does not remove tokens from TokenStore; the logout request only starts here and its result
     * is not awaited.
     */
    final override fun clear() {

        val refreshToken = TokenStore.getRefreshToken()

        if (!refreshToken.isNullOrBlank()) {
            logoutRemote(refreshToken)
        }

        accessToken = ""
    }

    /**
     * Read again for every request, so each call sees the subclass's current values.
     */
    abstract fun getConfiguration(): MVKPlatformTokenConfiguration

    /**
     * Fire-and-forget: subscribe() returns at once, and a failure only posts UnknownError.
     */
    private fun logoutRemote(refreshToken: String) {
        val clientSecret = getConfiguration().clientSecret?.takeIf { it.isNotEmpty() }

        Single.just(refreshToken)
            .subscribeOn(AppSchedulers.io())
            .flatMap { refreshToken ->
                if (refreshToken.isBlank()) {
                    AppContainer.eventBus().post(VoiceError.CancelledError)
                    Single.error(IllegalArgumentException("Refresh token cannot be null or empty"))
                } else {
                    Single.just(refreshToken)
                }
            }
            .flatMap { refreshToken -> ConversationService.logout(LogoutRequestDTO(refreshToken, getConfiguration().clientId, clientSecret)) }
            .doOnSuccess { }
            .doOnError { AppContainer.eventBus().post(VoiceError.UnknownError)}
            .subscribe()
    }

    final override fun getAccessToken(): String {
        return accessToken
    }

    final override fun refreshAccessToken() {
        var refreshToken = TokenStore.getRefreshToken()!!
        // Blocks until callSVHRefresh finishes; on failure the default TokenDTO values overwrite
        // both the stored refresh token and the in-memory access token.
        val tokenDTO = callSVHRefresh(refreshToken)
        TokenStore.setRefreshToken(tokenDTO.refreshToken)
        accessToken = tokenDTO.accessToken
    }

    private fun callSVHLogin(externalToken: String): TokenDTO {

        // an empty client secret is sent as null
        val clientSecret = getConfiguration().clientSecret?.takeIf { it.isNotEmpty() }

        // Work is subscribed on the io scheduler, but blockingGet at the end keeps the calling
        // thread waiting for the whole network round trip.
        return Single.just(externalToken)
            .subscribeOn(AppSchedulers.io())
            .flatMap { externalToken ->
                if (externalToken.isBlank()) {
                    // A blank token is reported twice: CancelledError and InvalidExternalToken
                    // here, then the error reaches onErrorReturn, which adds UnknownError and
                    // SVHAuthenticationFailed.
                    AppContainer.eventBus().post(VoiceError.CancelledError)
                    onAuthorizationError(AuthorizationError.InvalidExternalToken())
                    Single.error(IllegalArgumentException("External token cannot be null or empty"))
                } else {
                    Single.just(externalToken)
                }
            }
            .flatMap { externalToken -> ConversationService.loginWithIdm(LoginIDMRequestDTO(externalToken, getConfiguration().clientId, clientSecret, getConfiguration().scope)) }
            .doOnSuccess { }
            .onErrorReturn { throwable ->
                AppContainer.eventBus().post(VoiceError.UnknownError)
                onAuthorizationError(AuthorizationError.SVHAuthenticationFailed(message = throwable.message.toString()))
                TokenDTO()
            }
            .map { it }
            .blockingGet()
    }

    private fun callSVHRefresh(refreshToken: String): TokenDTO {

        // an empty client secret is sent as null
        val clientSecret = getConfiguration().clientSecret?.takeIf { it.isNotEmpty() }

        // Same shape as callSVHLogin, and a blank refresh token is likewise reported as
        // InvalidExternalToken.
        return Single.just(refreshToken)
            .subscribeOn(AppSchedulers.io())
            .flatMap { refreshToken ->
                if (refreshToken.isBlank()) {
                    AppContainer.eventBus().post(VoiceError.CancelledError)
                    onAuthorizationError(AuthorizationError.InvalidExternalToken())
                    Single.error(IllegalArgumentException("Refresh token cannot be null or empty"))
                } else {
                    Single.just(refreshToken)
                }
            }
            .flatMap { refreshToken -> ConversationService.refreshLogin(LoginRefreshRequestDTO(refreshToken, getConfiguration().clientId, clientSecret)) }
            .doOnSuccess { }
            .onErrorReturn { throwable ->
                AppContainer.eventBus().post(VoiceError.UnknownError)
                onAuthorizationError(AuthorizationError.SVHAuthenticationFailed(message = throwable.message.toString()))
                TokenDTO()
            }
            .map { it }
            .blockingGet()
    }

    fun exchangeAuthCode(authCode: String): Boolean {

        // Unlike the SVH calls, the client secret is passed as configured, without mapping an
        // empty value to null.
        val response = MVKNetworkRepository.exchangeAuthCode(
            authCode,
            getConfiguration().clientId,
            getConfiguration().clientSecret
        )

        // Fails only when both tokens are missing; if one is present, both values are saved,
        // including the missing one.
        if (response.accessToken.isNullOrEmpty() && response.refreshToken.isNullOrEmpty()) {
            return false
        }

        TokenStore.saveTokens(response.accessToken, response.refreshToken)

        return true
    }

    fun login(externalToken: String) {
        // On failure callSVHLogin returns a default TokenDTO, whose values are then stored as the
        // session tokens.
        val tokenDTO = callSVHLogin(externalToken)
        TokenStore.setRefreshToken(tokenDTO.refreshToken)
        TokenStore.setAccessToken(tokenDTO.accessToken)
    }

    fun startLoginFlow(activity: Activity) {

        // The redirect location is requested before the configuration is validated below.
        val authUrl = MVKNetworkRepository.fetchRedirectLocation(
            getConfiguration().clientId,
            getConfiguration().scope,
            getConfiguration().clientSecret
        )

        // Check if all required fields are not null or blank
        if (getConfiguration().clientId.isNullOrBlank()
            || getConfiguration().scope.isNullOrBlank()
            || getConfiguration().redirectUrl.isNullOrBlank()) {
            // Errors are reported on EventBus, and the activity is not started.
            EventBus.post(Result.ErrorResult(true, "Platform authentication configuration not found"))
            return
        }

        // Check if authUrl is not null or empty
        if (authUrl.isNullOrEmpty()) {
            EventBus.post(Result.ErrorResult(true, "Auth url not found"))
            return
        }

        val intent = Intent(activity, PlatformLoginActivity::class.java)
        intent.apply {
            // Extras for PlatformLoginActivity; deleteCookiesOnStart is always true here.
            putExtra("authURL", authUrl)
            putExtra("redirectURL", getConfiguration().redirectUrl)
            putExtra("deleteCookiesOnStart", true)
        }

        activity.startActivity(intent)
    }

    /**
     * Called from inside the Rx chains, so it may run on an io scheduler thread rather than the
     * caller's thread.
     */
    abstract override fun onAuthorizationError(authorizationError: AuthorizationError)

}
