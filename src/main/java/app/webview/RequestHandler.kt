/*
 * Contract for WebView handlers: canHandle claims a request, and handle then builds its response.
 */
package app.webview

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse

interface RequestHandler {

    fun canHandle(request: WebResourceRequest): Boolean

    fun handle(request: WebResourceRequest): WebResourceResponse

}
