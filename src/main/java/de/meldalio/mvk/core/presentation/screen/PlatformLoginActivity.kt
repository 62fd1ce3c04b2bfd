/*
 * Runs the platform login in a full-screen web view and turns its outcome into one Result on the
 * EventBus. The web view loads the auth url; when navigation reaches the redirect url, onRedirect
 * reads the code and exchanges it on an io thread. Back press, a missing code and the exchange's
 * success or failure all end in finishWith, which posts at most once and closes the activity.
 */
package de.meldalio.mvk.core.presentation.screen

import android.net.Uri
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import auth.session.PlatformTokenRepository
import de.meldalio.mvk.core.MagentaVoiceKitCore
import events.EventBus
import events.Result
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The platform's login page in a web view. The page ends on the redirect url with an authorization code, which is
 * exchanged for the voice assistant's tokens; the outcome is posted as a [Result] on the [EventBus].
 */
class PlatformLoginActivity : AppCompatActivity() {
    private val disposables = CompositeDisposable()
    /**
     * Set by the first finishWith, so a back press during the exchange and the exchange's later
     * result cannot both be posted.
     */
    private var finished = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val authUrl = intent.getStringExtra(EXTRA_AUTH_URL)
        val redirectUrl = intent.getStringExtra(EXTRA_REDIRECT_URL)
        if (intent.getBooleanExtra(EXTRA_DELETE_COOKIES, false)) {
            // Runs before the page loads; the removal is asynchronous and its completion is not
            // awaited.
            CookieManager.getInstance().removeAllCookies(null)
        }

        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url
                // Only urls beginning with redirectUrl are taken over; returning false lets the
                // web view load everything else, and without a redirectUrl nothing is intercepted.
                if (redirectUrl.isNullOrEmpty() || !url.toString().startsWith(redirectUrl)) return false
                onRedirect(url)
                return true
            }
        }
        setContentView(webView)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // Back always cancels the login rather than stepping back through the web view's
            // history.
            override fun handleOnBackPressed() = finishWith(Result.CancelledResult(true))
        })
        // Without an auth url the view stays blank and only back leaves the screen.
        if (authUrl != null) webView.loadUrl(authUrl)
    }

    private fun onRedirect(url: Uri) {
        val code = url.getQueryParameter("code")
        val repository = MagentaVoiceKitCore.getAuthenticationRepository() as? PlatformTokenRepository
        // Fails at once when the redirect has no code or the auth repository is not a
        // PlatformTokenRepository; the redirect's error parameter, if present, becomes the
        // message.
        if (code.isNullOrEmpty() || repository == null) {
            finishWith(Result.ErrorResult(true, url.getQueryParameter("error") ?: "No authorization code"))
            return
        }
        // The exchange runs on the io scheduler and its outcome is handled on the main thread,
        // where finishWith touches the activity; a false return and a thrown error both end as
        // ErrorResult.
        disposables.add(
            Single.fromCallable { repository.exchangeAuthCode(code) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ exchanged ->
                    finishWith(if (exchanged) Result.SuccessResult(true) else Result.ErrorResult(true, "Token exchange failed"))
                }, { error -> finishWith(Result.ErrorResult(true, error.message ?: "Token exchange failed")) })
        )
    }

    private fun finishWith(result: Result<*>) {
        if (finished) return
        finished = true
        EventBus.post(result)
        finish()
    }

    override fun onDestroy() {
        // Drops a pending exchange so its callback does not run against a destroyed activity.
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_AUTH_URL = "authURL"
        const val EXTRA_REDIRECT_URL = "redirectURL"
        const val EXTRA_DELETE_COOKIES = "deleteCookiesOnStart"
    }
}
