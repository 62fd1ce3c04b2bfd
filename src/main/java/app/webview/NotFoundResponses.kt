/*
 * Holds one shared plain-text 404 response with no headers and an empty body, which the router
 * returns when no handler matches.
 */
package app.webview

import android.webkit.WebResourceResponse
import java.io.ByteArrayInputStream

object NotFoundResponses {
    val NOT_FOUND = WebResourceResponse(
        "text/plain",
        "UTF-8",
        404,
        "Not found",
        mapOf(),
        ByteArrayInputStream(byteArrayOf())
    )
}
