/*
 * Immutable description of one HTTP call: method, headers, optional JSON body, content type,
 * target URI, timeout, interceptors, encryption config, and flags for logging, closing the
 * connection and authenticating. As a data class it also gets value equality and copy.
 */
package app.network5

import android.net.Uri
import core.model.EncryptionConfig
import net.restclient.NetworkInterceptor
import org.json.JSONObject

data class NetworkRequest2(
    val requestType: HttpMethod,
    val headers: Map<String, String>,
    val requestBody: JSONObject?,
    val contentType: String,
    val uri: Uri,
    val timeOut: Int,
    val shouldLogRequest: Boolean,
    val interceptors: List<NetworkInterceptor>,
    val networkDataEncryptionKey: EncryptionConfig,
    val shouldCloseConnectionAfterRequest: Boolean,
    val shouldAuthenticateRequest : Boolean
) {
    /**
     * Replaces the data-class default so every field prints under the name Request; a missing body
     * prints as null, and headers print in full.
     */
    override fun toString(): String {
        return "Request(requestType=" + requestType + ", headers=" + headers + ", requestBody=" + requestBody +
            ", contentType=" + contentType + ", uri=" + uri + ", timeOut=" + timeOut +
            ", shouldLogRequest=" + shouldLogRequest + ", interceptors=" + interceptors +
            ", networkDataEncryptionKey=" + networkDataEncryptionKey +
            ", shouldCloseConnectionAfterRequest=" + shouldCloseConnectionAfterRequest +
            ", shouldAuthenticateRequest=" + shouldAuthenticateRequest + ")"
    }
}
