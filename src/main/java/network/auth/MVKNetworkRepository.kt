/*
 * Wraps two platform authorization calls to the conversation service: one fetches a redirect
 * location, and the other exchanges an auth code for tokens. Both run the request on the RxJava io
 * scheduler but block the calling thread with blockingGet until it finishes. Request errors are
 * caught with onErrorReturn, and a private handler turns them into a fallback value, so a failure
 * shows up to the caller as an empty result.
 */
package network.auth

import io.reactivex.schedulers.Schedulers
import app.resources.ids.AppContainer
import app.state2.VoiceError
import auth.session.AuthenticationManager
import de.meldalio.mvk.core.source.local.model.AuthorizationError
import de.meldalio.mvk.core.source.remote.model.request.authentication.PlatformAuthCodeExchangeRequest
import de.meldalio.mvk.core.source.remote.model.request.authentication.PlatformAuthUrlRequest
import de.meldalio.mvk.core.source.remote.model.response.authentication.PlatformAuthCodeExchangeResponse
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import okhttp3.ResponseBody
import retrofit2.Response
import voice.conversation.ConversationService

object MVKNetworkRepository {

    private val TAG: String = MVKNetworkRepository::class.java.simpleName
    private val disposables = CompositeDisposable()
    private val authUrlKey = "authURL"
    private val redirectUrlKey = "redirectURL"
    private val clientSecretKey = "clientSecret"

    /**
     * Requests the platform auth URL and returns the Location header of the response,
     * or an empty string when the response has none.
     */
    fun fetchRedirectLocation(cliendId: String?, scope: String, clientSecret: String?): String? {
        // An empty secret is treated like a missing one, so in both cases the request carries
        // null.
        val secret: String? = if (clientSecret.isNullOrEmpty()) null else clientSecret
        val location: String? =
            Single.just("")
                .subscribeOn(Schedulers.io())
                .flatMap { ConversationService.getPlatformAuthUrl(PlatformAuthUrlRequest(cliendId, scope, secret)) }
                .doOnSuccess {
                }
                .onErrorReturn { onAuthUrlError(it) }
                .map {
                    if (it.headers().get("Location") != null) it.headers().get("Location").toString() else ""
                }
                .blockingGet()
        return location
    }

    /**
     * Exchanges the auth code we got from authenticating the user and returns the tokens.
     */
    fun exchangeAuthCode(
        authCode: String,
        cliendId: String?,
        clientSecret: String?,
    ): PlatformAuthCodeExchangeResponse {
        val secret: String? = if (clientSecret.isNullOrEmpty()) null else clientSecret
        val request: PlatformAuthCodeExchangeRequest =
            PlatformAuthCodeExchangeRequest(authCode, cliendId, secret)
        // Runs the exchange on the io scheduler and waits for the result; the map step passes the
        // value through unchanged.
        val token: PlatformAuthCodeExchangeResponse =
            Single.just(request)
                .subscribeOn(Schedulers.io())
                .flatMap { ConversationService.exchangePlatformAuthCode(request) }
                .doOnSuccess {
                }
                .onErrorReturn { onExchangeError(it) }
                .map { it }
                .blockingGet()
        return token
    }

    /**
     * Builds a 403 response with an empty body and ignores the throwable. Because this response
     * has no Location header, the map step turns any failure of the auth URL call into an empty
     * string.
     */
    private fun onAuthUrlError(it: Throwable): Response<ResponseBody> {
        return Response.error(403, ResponseBody.create(null, ""))
    }

    /**
     * Reports a cancelled voice error to the app's listener, then passes the throwable's message
     * to AuthenticationManager, and finally returns a response built from two empty strings.
     */
    private fun onExchangeError(it: Throwable): PlatformAuthCodeExchangeResponse {
        val exception: VoiceError = VoiceError.CancelledError
        AppContainer.voiceEventListener().onError(exception)

        // A throwable without a message produces the text null here, because toString is called on
        // the nullable message.
        val errorMessage: String = it.message.toString()
        AuthenticationManager
            .handleAuthorizationError(AuthorizationError.PlatformAuthCodeExchangeFailed(message = errorMessage))

        return PlatformAuthCodeExchangeResponse("", "")
    }
}
