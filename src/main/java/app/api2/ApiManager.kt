/*
 * Builds and runs the SDK's HTTP calls, one method per endpoint, each returning the NetworkResult
 * from a NetworkExecutor (sendLog2 returns nothing). Every method follows the same path: get a URI
 * from NetworkUtils.getBaseUriBuilder (fetchAuthorities2 uses a fixed host instead), append the
 * endpoint path, and build the body with PayloadBuilder. The request is then assembled through
 * NetworkUtils.createBuilder or a hand-built NetworkRequestBuilder with its own interceptors, and
 * executed. The state they share is the sdkInstance and the interceptorRequestHandlers map. Any
 * Throwable is caught, passed to sdkInstance.d.dispatch with priority 1, and turned into
 * Failure(-100, "") instead of being rethrown.
 */
package app.api2

import android.net.Uri
import com.moengage.core.internal.model.SdkInstance
import net.restclient.AuthorityRetryInterceptor
import net.restclient.CallServerInterceptor
import net.restclient.GzipInterceptor
import app.logging.LogUtils
import model.NamedPayload
import org.json.JSONObject
import requests.AuthorityRequest
import requests.ConfigRequest
import requests.DeviceAddRequest
import requests.LogRequest
import requests.ReportAddRequest
import rest.AuthorityHandler
import rest.Failure
import rest.HttpMethod
import rest.NetworkExecutor
import rest.NetworkRequestBuilder
import rest.NetworkResult
import rest.Success
import app.utils.NetworkUtils

/**
 * A central class that handles all the API calls to the MoEngage API.
 * The class uses NetworkExecutor class to manage the lifecycle of the request.
 *
 * @see NetworkExecutor
 */
internal class ApiManager(
    private val sdkInstance: SdkInstance,
    private val interceptorRequestHandlers: Map<String, @JvmSuppressWildcards Any>,
) {
    /**
     * Prefix put before the method name in every message passed to dispatch.
     */
    private val tag = "Core_ApiManager"

    /**
     * API call for fetching Authority tokens for the moengage API's
     * @return NetworkResult
     * @see NetworkResult
     */
    fun authorizeDevice2(): NetworkResult {
        // Catching Throwable means a missing handler in the map, a URI error or an execution error
        // all end in the Failure returned below rather than an exception reaching the caller.
        try {
            val baseUrl = NetworkUtils.getBaseUriBuilder(sdkInstance)
                .appendEncodedPath("gatekeepersdk/v1/authenticate")
                .build()
            // The cast throws if the map has no "AuthorityInterceptorRequestHandler" entry or the
            // entry is not an AuthorityHandler, and the catch then yields Failure(-100, "").
            val authorityRequestHandler =
                interceptorRequestHandlers["AuthorityInterceptorRequestHandler"] as AuthorityHandler
            // Built by hand rather than through NetworkUtils.createBuilder, so only the header and
            // the three interceptors listed here apply, with CallServerInterceptor added last; the
            // body is authorityPayload applied to sdkInstance.a().b().
            val request = NetworkRequestBuilder(baseUrl, HttpMethod.POST)
                .setBody(PayloadBuilder().authorityPayload(sdkInstance.a().b()))
                .addHeader("MOENGAGE-AUTH-VERSION", "v1")
                .addInterceptor(GzipInterceptor())
                .addInterceptor(AuthorityRetryInterceptor(authorityRequestHandler))
                .addInterceptor(CallServerInterceptor())
                .build()
            return NetworkExecutor(request, sdkInstance).execute()
        } catch (t: Throwable) {
            sdkInstance.d.dispatch(priority = 1, throwable = t) { "$tag authorizeDevice() : " }
        }
        return Failure(-100, "")
    }

    /**
     * API call for configuring sdk
     * @return NetworkResult
     * @see NetworkResult
     */
    fun configApi2(configRequest: ConfigRequest): NetworkResult {
        try {
            // appendEncodedPath joins segments with a single slash, so appId "X" gives a path
            // ending in v3/sdkconfig/android/X, and the appId is inserted without encoding.
            val builder = NetworkUtils.getBaseUriBuilder(sdkInstance)
                .appendEncodedPath("v3/sdkconfig/android/")
                .appendEncodedPath(configRequest.appId)
            val payload = PayloadBuilder().configPayload(configRequest)
            // No shouldEncrypt argument is passed, so createBuilder's default applies, unlike
            // deviceAdd2 and sendLog2, which pass true.
            return NetworkExecutor(
                NetworkUtils.createBuilder(
                    builder.build(),
                    HttpMethod.POST,
                    sdkInstance,
                    configRequest.encryptionKey,
                    interceptorRequestHandlers
                ).setBody(payload)
                    .build(),
                sdkInstance
            )
                .execute()
        } catch (t: Throwable) {
            sdkInstance.d.dispatch(priority = 1, throwable = t) { "$tag configApi() : " }
        }
        return Failure(-100, "")
    }

    /**
     * API call for syncing device data
     * @return NetworkResult
     * @see NetworkResult
     */
    fun deviceAdd2(deviceAddRequest: DeviceAddRequest): NetworkResult {
        try {
            // appendPath percent-encodes the appId, while the other methods use appendEncodedPath;
            // an appId "a b" becomes a%20b here.
            val baseUrl: Uri = NetworkUtils.getBaseUriBuilder(sdkInstance)
                .appendEncodedPath("v2/sdk/device")
                .appendPath(deviceAddRequest.appId)
                .build()
            val payload = PayloadBuilder().deviceAddPayload(deviceAddRequest)
            // Encryption is forced on, and the request id travels in the MOE-REQUEST-ID header.
            val requestBuilder = NetworkUtils.createBuilder(
                baseUrl, HttpMethod.POST, sdkInstance, deviceAddRequest.encryptionKey,
                interceptorRequestHandlers, shouldEncrypt = true
            ).setBody(payload)
                .addHeader("MOE-REQUEST-ID", deviceAddRequest.requestId)
            return NetworkExecutor(requestBuilder.build(), sdkInstance).execute()
        } catch (t: Throwable) {
            sdkInstance.d.dispatch(priority = 1, throwable = t) { "$tag deviceAdd() : " }
        }
        return Failure(-100, "")
    }

    /**
     * API call for fetching the MoEngage authorities
     * @return NetworkResult
     * @see NetworkResult
     */
    fun fetchAuthorities2(authorityRequest: AuthorityRequest): NetworkResult {
        try {
            // The host is fixed here, so this call does not depend on the sdkInstance's base URI.
            val baseUrl = Uri.Builder().scheme("https")
                .encodedAuthority("o84pey3p61.execute-api.us-east-1.amazonaws.com")
                .appendEncodedPath("v1/authority")
                .build()
            val requestPayload = PayloadBuilder().authorityRequestPayload(authorityRequest)
            // Only CallServerInterceptor is added: no gzip, authority retry or extra headers,
            // unlike authorizeDevice2.
            val request = NetworkRequestBuilder(baseUrl, HttpMethod.POST)
                .setBody(requestPayload)
                .addInterceptor(CallServerInterceptor())
                .build()
            val networkExecutor = NetworkExecutor(request, sdkInstance)
            return networkExecutor.execute()
        } catch (e: Throwable) {
            sdkInstance.d.dispatch(priority = 1, throwable = e) { "$tag fetchAuthorities(): " }
        }
        return Failure(-100, "")
    }

    /**
     * API call for sending report data
     * @return NetworkResult
     * @see NetworkResult
     */
    fun reportAdd2(reportAddRequest: ReportAddRequest): NetworkResult {
        try {
            val uriBuilder = NetworkUtils.getBaseUriBuilder(sdkInstance)
            // Integration calls go to a fixed path without the appId; other calls append the appId
            // after v2/sdk/report.
            if (reportAddRequest.isIntegrationCall) {
                uriBuilder.appendEncodedPath("integration/send_report_add_call")
            } else {
                uriBuilder.appendEncodedPath("v2/sdk/report").appendEncodedPath(reportAddRequest.appId)
            }
            val requestBody: JSONObject = reportAddRequest.payload.body
            // The id is sent in the MOE-REQUEST-ID header set below, so its key is dropped from
            // the body, and the query params are folded into the body under query_params.
            requestBody.remove("MOE-REQUEST-ID")
            requestBody.put("query_params", reportAddRequest.payload.queryParams)
            // Encryption and retry follow the request's own flags instead of being fixed, as they
            // are in the other methods.
            val requestBuilder = NetworkUtils.createBuilder(
                uriBuilder.build(),
                HttpMethod.POST,
                sdkInstance,
                reportAddRequest.encryptionKey,
                interceptorRequestHandlers,
                reportAddRequest.requestMeta.shouldEncrypt
            )
                .addHeader("MOE-REQUEST-ID", reportAddRequest.requestId)
                .setBody(requestBody)
                .setRetry(reportAddRequest.shouldRetry)
            val networkResult = NetworkExecutor(requestBuilder.build(), sdkInstance).execute()
            // Only Success and Failure results are serialized into a named payload for dispatch;
            // either way the result is returned unchanged.
            if (networkResult is Success) {
                sdkInstance.d.dispatch(
                    logData = {
                        listOf(
                            NamedPayload(
                                "ResponseSuccess",
                                LogUtils.serialize(Success.serializer(), networkResult)
                            )
                        )
                    }
                ) { "$tag reportAdd(): " }
            } else if (networkResult is Failure) {
                sdkInstance.d.dispatch(
                    logData = {
                        listOf(
                            NamedPayload(
                                "ResponseFailure",
                                LogUtils.serialize(Failure.serializer(), networkResult)
                            )
                        )
                    }
                ) { "$tag reportAdd(): " }
            }
            return networkResult
        } catch (t: Throwable) {
            sdkInstance.d.dispatch(priority = 1, throwable = t) { "$tag reportAdd() : " }
        }
        return Failure(-100, "")
    }

    /**
     * Sends log data as a gzip-enabled, encrypted POST and discards the result; failures only go
     * to dispatch, so the caller cannot tell whether the logs arrived.
     */
    fun sendLog2(logRequest: LogRequest) {
        try {
            val baseUrl = NetworkUtils.getBaseUriBuilder(sdkInstance)
                .appendEncodedPath("v1/sdk_logging/android")
                .appendEncodedPath(logRequest.appId)
                .build()
            val requestBuilder = NetworkUtils.createBuilder(
                baseUrl, HttpMethod.POST, sdkInstance, logRequest.encryptionKey,
                interceptorRequestHandlers,
                shouldEncrypt = true
            ).enableGzip()
                .setBody(PayloadBuilder().logPayload(sdkInstance, logRequest))
            NetworkExecutor(requestBuilder.build(), sdkInstance).execute()
        } catch (t: Throwable) {
            sdkInstance.d.dispatch(priority = 1, throwable = t) { "$tag sendLog() : " }
        }
    }

    /**
     * Checks a token with a GET to gatekeepersdk/v1/verify, sending it as a bearer header, so
     * token "abc" gives "Authorization: Bearer abc". It uses the same handler lookup and
     * interceptor chain as authorizeDevice2, with no body.
     */
    fun verifyToken(token: String): NetworkResult {
        try {
            val baseUrl = NetworkUtils.getBaseUriBuilder(sdkInstance)
                .appendEncodedPath("gatekeepersdk/v1/verify")
                .build()
            val authorityRequestHandler =
                interceptorRequestHandlers["AuthorityInterceptorRequestHandler"] as AuthorityHandler
            val request = NetworkRequestBuilder(baseUrl, HttpMethod.GET)
                .addHeader("Authorization", "Bearer $token")
                .addHeader("MOENGAGE-AUTH-VERSION", "v1")
                .addInterceptor(GzipInterceptor())
                .addInterceptor(AuthorityRetryInterceptor(authorityRequestHandler))
                .addInterceptor(CallServerInterceptor())
                .build()
            return NetworkExecutor(request, sdkInstance).execute()
        } catch (t: Throwable) {
            sdkInstance.d.dispatch(priority = 1, throwable = t) { "$tag deviceAdd() : " }
        }
        return Failure(-100, "")
    }
}
