package de.meldalio.smarthomeb2c.commons.fragment

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.permission3.PermissionLauncher

/**
 * Lets a web view hand URLs to custom handling. isWebViewUrl filters which URLs reach open.
 */
interface WebViewLauncher {
    /**
     * potential reset the interceptor
     */
    fun reset()

    /**
     * react on webview url
     */
    fun open(
        url: String,
        activity: FragmentActivity,
        lifecycleOwner: LifecycleOwner,
        webViewPermissionLifecycleObserver: PermissionLauncher
    )

    /**
     * Will be called before, if the interceptor should not act on every webviewUrl Change, only on the urls given
     * by this function.
     */
    fun isWebViewUrl(url: String): Boolean
}

/** The name some handlers use for [WebViewLauncher]. */
typealias UrlInterceptor = WebViewLauncher

/** The name some handlers use for [WebViewLauncher]. */
typealias UrlHandler = WebViewLauncher

/** The name some handlers use for [UrlSuccessData]. */
typealias UrlResult = UrlSuccessData
