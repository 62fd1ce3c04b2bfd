package service.factories

import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the form of the screen's WebFormViewModel in a web view: each page the view model
 * publishes is loaded, page starts and links go to the view model, and the server's HTTP
 * authentication is answered with the view model's credentials.
 */
abstract class BaseActivity<VM : WebFormViewModel> : AppCompatActivity() {

    abstract fun getViewModel(): VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        // The form template submits itself from its onload handler.
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
                getViewModel().shouldOverrideUrlLoading(url)

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                getViewModel().onPageStarted(url)
            }

            override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String, realm: String) {
                handler.proceed(getViewModel().username, getViewModel().password)
            }
        }
        getViewModel().getPage().observe(this) { page ->
            webView.loadDataWithBaseURL(page.url, page.html, "text/html", "UTF-8", null)
        }
    }
}
