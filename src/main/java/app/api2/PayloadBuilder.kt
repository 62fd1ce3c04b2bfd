/*
 * Builds the org.json request bodies for device add, config, authority, app-key (plain and
 * encrypted), in-session and remote-log calls. Device-add and config payloads nest a "meta" object
 * made by private helpers, and the logs payload runs each LogEvent through buildRemoteLogPayload,
 * dropping those that fail or come back empty. The class keeps no state beyond its log tag, so its
 * methods can be called in any order.
 */
package app.api2

import Bj.a_2
import app.utils.JsonBuilder
import app.utils.encryptPayload
import app.utils.toJsonArray
import com.moengage.core.internal.exception.CryptographyFailedException
import com.moengage.core.internal.exception.SecurityModuleMissingException
import com.moengage.core.internal.model.SdkInstance
import core.model.DevicePreferences
import core.model.InSessionAttributes
import logging.LogEvent
import network.AuthorityRequest
import network.ConfigRequest
import network.DeviceAddRequest
import network.LogRequest
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import sdk.meta.BatchDetails

internal class PayloadBuilder {

    private val tag = "Core__PayloadBuilder"

    /**
     * Inverts the opt-out flag, so isTrackingOptedOut = false yields {"e_t_p": true}.
     */
    private fun buildDevicePreferences(
        preferences: DevicePreferences,
    ): JSONObject {
        return JsonBuilder()
            .putBoolean("e_t_p", !preferences.isTrackingOptedOut)
            .json
    }

    private fun buildRequestMeta(meta: BatchDetails): JSONObject {
        val builder = JsonBuilder()
            .putString("bid", meta.batchId)
            .putString("request_time", meta.requestTime)
            .putJsonObject("dev_pref", buildDevicePreferences(meta.devicePreferences))

        // With no integrations the "integrations" key is left out entirely rather than sent as an
        // empty array.
        if (meta.integrations.isNotEmpty()) {
            builder.putJsonArray("integrations", meta.integrations.toJsonArray())
        }
        return builder.json
    }

    fun buildRequestPayload(request: DeviceAddRequest): JSONObject {
        // Starts from the request body, so "meta" and "query_params" are added alongside the
        // body's own fields instead of wrapping them.
        return JsonBuilder(request.payload.body)
            .putJsonObject("meta", buildRequestMeta(request.payload.meta))
            .putJsonObject("query_params", request.payload.queryParams)
            .json
    }

    fun buildAuthorityPayload(authorityRequest: AuthorityRequest): JSONObject {
        return JSONObject(a_2.d.b(AuthorityRequest.serializer(), authorityRequest))
    }

    /**
     * "query_params" is always present; "meta" appears only when there is at least one
     * integration, and then holds only that array.
     */
    fun buildConfigPayload(request: ConfigRequest): JSONObject {
        val builder = JsonBuilder().putJsonObject("query_params", request.baseRequest.defaultParams.json)
        if (request.integrations.isNotEmpty()) {
            val metaObj = JsonBuilder()
                .putJsonArray("integrations", request.integrations.toJsonArray())
                .json
            builder.putJsonObject("meta", metaObj)
        }
        return builder.json
    }

    /**
     * Encryption failures are not caught here and reach the caller as the declared exceptions; the
     * encrypted app-key payload is stored under "data".
     */
    @Throws(CryptographyFailedException::class, SecurityModuleMissingException::class)
    fun buildDataPayload(appId: String): JSONObject {
        return JSONObject()
            .put("data", encryptPayload(payload = buildAppKeyPayload(appId)))
    }

    fun buildAppKeyPayload(appId: String): JSONObject {
        return JsonBuilder()
            .putString("app_key", appId)
            .json
    }

    fun buildInSessionPayload(inSessionAttributes: InSessionAttributes): JSONObject {
        return JSONObject(a_2.d.b(InSessionAttributes.serializer(), inSessionAttributes))
    }

    @Throws(JSONException::class)
    fun buildLogsPayload(sdkInstance: SdkInstance, logRequest: LogRequest): JSONObject {
        val payloadArray = JSONArray()

        val queryParams = logRequest.defaultParams.json
        // "session-id" is added to the query parameters only when the request carries a session
        // id.
        logRequest.sessionId?.let { queryParams.put("session-id", it) }

        val logsObject = JsonBuilder()
            .putJsonObject("query_params", queryParams)

        // A log whose conversion failed (null) or produced an empty object is skipped, so "logs"
        // may end up as an empty array but the key is always written.
        logRequest.logs
            .map { buildRemoteLogPayload(sdkInstance, it) }
            .forEach {
                if (it == null || it.length() == 0) return@forEach
                payloadArray.put(it)
            }
        logsObject.putJsonArray("logs", payloadArray)

        return logsObject.json
    }

    /**
     * Any Throwable while building is dispatched and turned into null, which buildLogsPayload
     * treats as a log to skip.
     */
    fun buildRemoteLogPayload(sdkInstance: SdkInstance, log: LogEvent): JSONObject? {
        try {
            val fieldObject = JsonBuilder()
                .putString("msg", log.remoteMessage.message)

            val jsonArray = JSONArray()
            // Each value is tried as a JSON object, then as a JSON array, then kept as a plain
            // string. For example, "[1,2]" fails as an object and becomes {name: [1,2]}, while
            // "abc" fails both and becomes {name: "abc"}.
            log.remoteMessage.objects.forEach {
                try {
                    jsonArray.put(JSONObject().put(it.name, JSONObject(it.value)))
                    return@forEach
                } catch (e: JSONException) {
                    // Not a JSON object, try it as an array
                }
                try {
                    jsonArray.put(JSONObject().put(it.name, JSONArray(it.value)))
                    return@forEach
                } catch (e: JSONException) {
                    // Only the array-parse failure is dispatched; the earlier object-parse failure
                    // is swallowed silently.
                    sdkInstance.d.dispatch(1, e) {
                        "$tag remoteLogToJson() : "
                    }
                }
                jsonArray.put(JSONObject().put(it.name, it.value))
            }
            // "object_data" is written only when at least one object entry was added.
            if (jsonArray.length() > 0) {
                fieldObject.putJsonArray("object_data", jsonArray)
            }

            // "trace" is omitted when the stack trace is null, empty or whitespace only.
            if (!log.remoteMessage.stackTrace.isNullOrBlank()) {
                fieldObject.putString("trace", log.remoteMessage.stackTrace)
            }

            val jsonObject = JsonBuilder()
                .putString("log_type", log.logType)
                .putString("sent_time", log.time)
                .putJsonObject("lake_fields", fieldObject.json)

            return jsonObject.json
        } catch (throwable: Throwable) {
            sdkInstance.d.dispatch(1, throwable) {
                "$tag remoteLogToJson() : "
            }
            return null
        }
    }
}
