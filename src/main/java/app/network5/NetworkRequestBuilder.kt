/*
 * Collects the settings of one network request through chained setters, each returning the same
 * builder, and turns them into a NetworkRequest2 in build(). A second constructor seeds every
 * field from an existing request so a copy can be changed. build() rejects a GET that carries a
 * body, and an enabled encryption config that lacks a key or version.
 */
package app.network5

import android.net.Uri
import app.core2.SdkStatus
import com.moengage.core.internal.rest.exceptions.InvalidRequestException
import core.model.EncryptionConfig
import java.security.InvalidKeyException
import net.restclient.NetworkInterceptor
import org.json.JSONObject

class NetworkRequestBuilder(
    private val requestUri: Uri,
    private val requestType: HttpMethod5,
) {
    private var headers = mutableMapOf<String, String>()

    private var body: JSONObject? = null

    private var contentType: String = "application/json"

    private var timeout: Int = 10

    private var shouldRetry: Boolean = true

    /**
     * Order matters here: the list is handed on as is, and the executor walks interceptors from
     * index zero.
     */
    private var interceptors = mutableListOf<NetworkInterceptor>()

    private var encryptionKey: EncryptionConfig = EncryptionConfig.disabled()

    /**
     * Read once when the builder is created, so it reflects SDK status at that moment; the copy
     * constructor overwrites it.
     */
    private var shouldAuthenticate: Boolean = SdkStatus.isSdkEnabled()

    private var shouldCloseConnection = false

    /**
     * URI and method go through the primary constructor, and every other field is overwritten
     * below.
     */
    constructor(
        request: NetworkRequest2
    ) : this(requestUri = request.uri, requestType = request.requestType) {
        // The header map and interceptor list are copied, so later add calls on this builder leave
        // the source request's collections untouched.
        this.headers = request.headers.toMutableMap()
        this.body = request.requestBody
        this.contentType = request.contentType
        this.timeout = request.timeOut
        this.shouldRetry = request.shouldLogRequest
        this.encryptionKey = request.networkDataEncryptionKey
        this.interceptors = request.interceptors.toMutableList()
        this.shouldCloseConnection = request.shouldCloseConnectionAfterRequest
        this.shouldAuthenticate = request.shouldAuthenticateRequest
    }

    fun setBody(jsonBody: JSONObject?): NetworkRequestBuilder {
        this.body = jsonBody
        return this
    }

    fun addHeader(headerKey: String, headerValue: String): NetworkRequestBuilder {
        // A repeated key replaces the earlier value.
        this.headers[headerKey] = headerValue
        return this
    }

    fun addInterceptors(interceptors: List<NetworkInterceptor>): NetworkRequestBuilder {
        this.interceptors.addAll(interceptors)
        return this
    }

    fun addInterceptor(interceptor: NetworkInterceptor): NetworkRequestBuilder {
        this.interceptors.add(interceptor)
        return this
    }

    fun setCloseConnection(shouldCloseConnectionAfterRequest: Boolean): NetworkRequestBuilder {
        shouldCloseConnection = shouldCloseConnectionAfterRequest
        return this
    }

    fun disableRetry(): NetworkRequestBuilder {
        shouldRetry = false
        return this
    }

    fun setEncryptionKey(networkDataEncryptionKey: EncryptionConfig): NetworkRequestBuilder {
        this.encryptionKey = networkDataEncryptionKey
        return this
    }

    fun setAuthenticate(shouldAuthenticateRequest: Boolean): NetworkRequestBuilder {
        this.shouldAuthenticate = shouldAuthenticateRequest
        return this
    }

    @Throws(InvalidRequestException::class, InvalidKeyException::class)
    fun build(): NetworkRequest2 {
        // Example: a GET with setBody(null) passes, while a GET with any JSONObject throws
        // InvalidRequestException.
        if (requestType == HttpMethod5.GET && body != null) {
            throw InvalidRequestException("GET request cannot have a body.")
        }
        // Checked only when encryption is enabled; then an empty decoded key or an empty version
        // fails. The disabled default skips both checks.
        if (encryptionKey.isEncryptionEnabled && (encryptionKey.decodedEncryptionKey.isEmpty() || encryptionKey.keyVersion.isEmpty())) {
            throw InvalidKeyException("Encryption key & version cannot be null.")
        }

        return NetworkRequest2(
            requestType,
            headers,
            body,
            contentType,
            requestUri,
            timeout,
            shouldRetry,
            interceptors,
            encryptionKey,
            shouldCloseConnection,
            shouldAuthenticate
        )
    }
}
