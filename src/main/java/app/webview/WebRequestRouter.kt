/*
 * Passes WebView resource requests to the first registered handler, in insertion order, whose
 * canHandle accepts them. If none accepts, the shared 404 response is returned.
 */
package app.webview

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse

class WebRequestRouter {
    private val handlers = mutableListOf<RequestHandler>()

    fun addHandler(requestHandler: RequestHandler) {
        handlers.add(requestHandler)
    }

    fun shouldInterceptRequest(request: WebResourceRequest): WebResourceResponse {
        // The sequence stops at the first match, so later handlers are never asked.
        return handlers.asSequence()
            .firstOrNull { it.canHandle(request) }
            ?.handle(request) ?: NotFoundResponses.NOT_FOUND
    }

}
