/*
 * Hosts one web view for a WebFormViewModel subclass: each page the model emits is loaded either
 * by address or as html with a base url, and that page's host is remembered. The web view client
 * reports each started page to the model, lets the model decide which navigations it takes over,
 * and answers basic-auth only for the remembered host.
 */
package service.factories

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import adjust.AdjustBridge

/**
 * Shows the web form of [getViewModel] in a web view: loads the page it asks for, answers the
 * server's basic-auth request with its credentials, and hands each address the page goes to over
 * to it. The page's script reaches the event tracker through the Adjust bridge.
 */
abstract class BaseActivity<VM : WebFormViewModel> : AppCompatActivity() {

    @JvmField
    var adjustBridge: AdjustBridge? = null

    abstract fun getViewModel(): VM

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        webView.settings.javaScriptEnabled = true
        // The bridge must be set before onCreate runs; one set later is never added to the web
        // view.
        adjustBridge?.let { webView.addJavascriptInterface(it, "AdjustBridge") }
        // pageHost starts null, so any auth request before the first page is emitted is cancelled;
        // the client reads it and the page observer updates it.
        var pageHost: String? = null
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                getViewModel().handleRegistrationUrl(url)
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                getViewModel().shouldOverrideUrl(request.url.toString())

            override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String, realm: String) {
                // The host comparison ignores case, so a request host in mixed case still gets the
                // model's credentials; any other host, or no remembered host, gets cancel().
                if (pageHost != null && host.equals(pageHost, ignoreCase = true)) {
                    handler.proceed(getViewModel().username, getViewModel().password)
                } else {
                    handler.cancel()
                }
            }
        }
        getViewModel().page.observe(this) { page ->
            when (page) {
                is WebFormViewModel.WebPage.Address -> {
                    pageHost = Uri.parse(page.url).host
                    webView.loadUrl(page.url)
                }
                is WebFormViewModel.WebPage.Form -> {
                    pageHost = page.baseUrl?.let { Uri.parse(it).host }
                    webView.loadDataWithBaseURL(page.baseUrl, page.html, "text/html", "UTF-8", null)
                }
            }
        }
    }
}
