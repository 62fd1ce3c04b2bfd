/*
 * Builds and sends the in-app campaign HTTP calls: live campaign metadata, one or several campaign
 * payloads, a test campaign, stats uploads and test-event uploads. Each public method starts from
 * baseUriBuilder under v3/campaigns/inapp/ and adds query parameters, including device and OS type
 * through the two private helpers where the method uses them. It then builds a JSON body and gets
 * a request from createRequestBuilder with the request's auth token and the shared interceptor
 * map. It runs that request through a new NetworkExecutor and returns the result. Any throwable on
 * the way becomes a Failure, so callers get a NetworkResult instead of an exception.
 */
package app.api

import model.DeviceType
import campaign.CampaignMetaRequest
import campaign.CampaignRequest
import campaign.CampaignsRequest
import campaign.StatsRequest
import campaign.TestEventsRequest
import request.AppIdentity
import android.net.Uri
import app.core2.SdkStatus
import app.utils.JsonBuilder
import rest.baseUriBuilder
import rest.createRequestBuilder
import com.moengage.core.internal.model.SdkInstance
import inapp.builder.TestDataTransformer
import network.Failure
import network.HttpMethod
import network.NetworkExecutor
import network.NetworkResult
import org.json.JSONArray
import org.json.JSONObject

/**
 * Both constructor values are reused by every call; the interceptor map goes unchanged into each
 * request builder.
 */
class InAppApiManager(
    private val sdkInstance: SdkInstance,
    private val interceptorRequestHandlers: Map<String, Any>
) {
    private val tag = "InApp_8.7.1_ApiManager"

    /**
     * Adds device_type for every device type except TV, so TV requests carry no such parameter;
     * any other value is sent as its enum toString() text.
     */
    private fun appendDeviceType(uriBuilder: Uri.Builder, deviceType: DeviceType) {
        if (deviceType != DeviceType.TV) {
            sdkInstance.d.log { "$tag appendDeviceTypeIfRequired(): Appending Device Type - $deviceType to the request" }
            uriBuilder.appendQueryParameter("device_type", deviceType.toString())
        }
    }

    private fun appendOsType(uriBuilder: Uri.Builder, baseRequest: AppIdentity) {
        // When the request has no OS type, the early return leaves the builder untouched, so
        // moe_os_type is absent rather than sent empty.
        val osType = baseRequest.osInfo.osType ?: return
        sdkInstance.d.log { "$tag appendOSTypeIfRequired(): Appending OS Type - $osType to the request" }
        uriBuilder.appendQueryParameter("moe_os_type", osType)
    }

    /**
     * Unlike the payload fetches, inapp_ver here comes from the request's appVersion, and the body
     * carries query_params, optional test_data and user_session_attributes.
     */
    fun fetchCampaignMeta(requestMeta: CampaignMetaRequest): NetworkResult {
        return try {
            val uriBuilder = baseUriBuilder(sdkInstance)
                .appendEncodedPath("v3/campaigns/inapp/")
                .appendEncodedPath("live")
                .appendQueryParameter("unique_id", requestMeta.uniqueId)
                .appendQueryParameter("sdk_ver", requestMeta.sdkVer.toString())
                .appendQueryParameter("os", requestMeta.osInfo.osName)
                .appendQueryParameter("inapp_ver", requestMeta.appVersion)
                .appendQueryParameter("push_opt_in_status", requestMeta.pushOptInStatus.toString())

            appendDeviceType(uriBuilder, requestMeta.deviceType)
            appendOsType(uriBuilder, requestMeta)
            val body = JSONObject().apply {
                put("query_params", requestMeta.queryParams.json)
                // test_data is added only when the request carries test data, and it is first
                // converted by TestDataTransformer rather than sent as stored.
                requestMeta.testData?.let {
                    put("test_data", TestDataTransformer.transform(it))
                }
                put("user_session_attributes", requestMeta.userSessionAttributes)
            }
            val request = createRequestBuilder(
                baseUri = uriBuilder.build(),
                requestMethod = HttpMethod.POST,
                sdkInstance = sdkInstance,
                authorisationHandler = requestMeta.authToken,
                requestInterceptors = interceptorRequestHandlers
            ).withBody(body).build()

            // The executor's result is returned as is, so unsuccessful responses reach the caller
            // as whatever NetworkResult it builds; only thrown errors reach the catch below.
            NetworkExecutor(request, sdkInstance).execute()
        } catch (e: Throwable) {
            // A throwable from building the URI, body or request, or from executing it, ends here
            // and becomes a Failure, so this method does not throw to its caller.
            sdkInstance.d.log(1, e) { "$tag fetchCampaignMeta() : " }
            Failure(errorCode = -100, responseBody = "")
        }
    }

    /**
     * The campaign id becomes an extra path segment after live, e.g. id abc gives
     * v3/campaigns/inapp/live/abc; appendEncodedPath inserts it without encoding it.
     */
    fun fetchCampaignPayload(campaignRequest: CampaignRequest): NetworkResult {
        return try {
            val uriBuilder = baseUriBuilder(sdkInstance)
                .appendEncodedPath("v3/campaigns/inapp/")
                .appendEncodedPath("live")
                .appendEncodedPath(campaignRequest.campaignId)
                .appendQueryParameter("unique_id", campaignRequest.uniqueId)
                .appendQueryParameter("sdk_ver", campaignRequest.sdkVer.toString())
                .appendQueryParameter("os", campaignRequest.osInfo.osName)
                .appendQueryParameter("inapp_ver", "8.7.1")

            appendDeviceType(uriBuilder, campaignRequest.deviceType)
            appendOsType(uriBuilder, campaignRequest)

            val body = JsonBuilder()

            // The triggering event is nested as name, time and attributes only when the request
            // has one; otherwise the event key is left out.
            campaignRequest.event?.let {
                val eventJson = JsonBuilder()
                    .putString("name", it.name)
                    .putString("time", it.time)
                    .putJsonObject("attributes", it.attributes)
                body.putJsonObject("event", eventJson.json)
            }
            body.putJsonObject("query_params", campaignRequest.queryParams.json)
            campaignRequest.screenName?.let { screenName ->
                if (!screenName.isNullOrBlank()) {
                    body.putString("screen_name", screenName)
                }
            }
            campaignRequest.contexts?.let { contexts ->
                if (!contexts.isNullOrEmpty()) {
                    body.putJsonArray("contexts", JSONArray().apply {
                        contexts.forEach { context -> put(context) }
                    })
                }
            }

            campaignRequest.campaignContext?.let { campaignContext ->
                body.putJsonObject("campaign_context", campaignContext.toJson())
            }

            val request = createRequestBuilder(
                baseUri = uriBuilder.build(),
                requestMethod = HttpMethod.POST,
                sdkInstance = sdkInstance,
                authorisationHandler = campaignRequest.authToken,
                requestInterceptors = interceptorRequestHandlers
            ).withBody(body.json).build()

            NetworkExecutor(request, sdkInstance).execute()
        } catch (e: Throwable) {
            sdkInstance.d.log(1, e) { "$tag fetchCampaignPayload() : " }
            Failure(errorCode = -100, responseBody = "")
        }
    }

    /**
     * Fetches payloads for several campaigns in one call from the live/templates path; here
     * screenName, contexts and campaigns are non-null, and blank or empty ones are left out of the
     * body.
     */
    fun fetchCampaignsPayload(request: CampaignsRequest): NetworkResult {
        return try {
            val uriBuilder = baseUriBuilder(sdkInstance)
                .appendEncodedPath("v3/campaigns/inapp/")
                .appendEncodedPath("live")
                .appendEncodedPath("templates")
                .appendQueryParameter("unique_id", request.uniqueId)
                .appendQueryParameter("sdk_ver", request.sdkVer.toString())
                .appendQueryParameter("os", request.osInfo.osName)
                .appendQueryParameter("inapp_ver", "8.7.1")

            appendDeviceType(uriBuilder, request.deviceType)
            appendOsType(uriBuilder, request)

            val body = JsonBuilder()

            body.putJsonObject("query_params", request.queryParams.json)

            if (request.screenName.isNotBlank()) {
                body.putString("screen_name", request.screenName)
            }

            if (request.contexts.isNotEmpty()) {
                body.putJsonArray("contexts", JSONArray().apply {
                    request.contexts.forEach { context -> put(context) }
                })
            }

            if (request.campaigns.isNotEmpty()) {
                val campaignsArray = JSONArray()
                // Each campaign becomes an object with campaign_id plus campaign_context when
                // present; e.g. a with a context and b without give [{campaign_id:a,
                // campaign_context:{...}}, {campaign_id:b}].
                request.campaigns.forEach { campaignInfo ->
                    val campaignJson = JSONObject().apply {
                        put("campaign_id", campaignInfo.campaignInfo.campaignId)
                        campaignInfo.campaignInfo.campaignContext?.let { campaignContext ->
                            put("campaign_context", campaignContext.toJson())
                        }
                    }
                    campaignsArray.put(campaignJson)
                }
                // Reached only for a non-empty list, so an empty list omits the campaigns key
                // entirely.
                body.putJsonArray("campaigns", campaignsArray)
            }

            val networkRequest = createRequestBuilder(
                baseUri = uriBuilder.build(),
                requestMethod = HttpMethod.POST,
                sdkInstance = sdkInstance,
                authorisationHandler = request.authToken,
                requestInterceptors = interceptorRequestHandlers
            ).withBody(body.json).build()

            NetworkExecutor(networkRequest, sdkInstance).execute()
        } catch (e: Throwable) {
            sdkInstance.d.log(1, e) { "$tag fetchCampaignsPayload() : " }
            Failure(errorCode = -100, responseBody = "")
        }
    }

    /**
     * Fetches a test campaign by id from the test path with GET, so no body is attached; the query
     * parameters match the live single fetch.
     */
    fun fetchTestCampaign(campaignRequest: CampaignRequest): NetworkResult {
        return try {
            val uriBuilder = baseUriBuilder(sdkInstance)
                .appendEncodedPath("v3/campaigns/inapp/")
                .appendEncodedPath("test")
                .appendEncodedPath(campaignRequest.campaignId)
                .appendQueryParameter("sdk_ver", campaignRequest.sdkVer.toString())
                .appendQueryParameter("os", campaignRequest.osInfo.osName)
                .appendQueryParameter("unique_id", campaignRequest.uniqueId)
                .appendQueryParameter("inapp_ver", "8.7.1")

            appendDeviceType(uriBuilder, campaignRequest.deviceType)
            appendOsType(uriBuilder, campaignRequest)

            val networkRequestBuilder = createRequestBuilder(
                baseUri = uriBuilder.build(),
                requestMethod = HttpMethod.GET,
                sdkInstance = sdkInstance,
                authorisationHandler = campaignRequest.authToken,
                requestInterceptors = interceptorRequestHandlers
            )
            NetworkExecutor(networkRequestBuilder.build(), sdkInstance).execute()
        } catch (e: Throwable) {
            sdkInstance.d.log(1, e) { "$tag fetchTestCampaign() : " }
            Failure(errorCode = -100, responseBody = "")
        }
    }

    /**
     * Uploads one batch of stats; only the OS type is appended, never device_type, and the builder
     * is marked as a batch request.
     */
    fun uploadStats(request: StatsRequest): NetworkResult {
        return try {
            sdkInstance.d.log { "$tag uploadStats() : ${request.batch.stats}" }
            val uriBuilder = baseUriBuilder(sdkInstance)
                .appendEncodedPath("v3/campaigns/inapp/")
                .appendEncodedPath("live/stats")
                .appendQueryParameter("sdk_ver", request.sdkVer.toString())
                .appendQueryParameter("os", request.osInfo.osName)
                .appendQueryParameter("unique_id", request.uniqueId)
                .appendQueryParameter("inapp_ver", request.appVersion)

            appendOsType(uriBuilder, request)
            val requestBody = JSONObject()
            requestBody.put("stats", request.batch.stats)
            requestBody.put("query_params", request.queryParams.json)

            val networkRequestBuilder = createRequestBuilder(
                baseUri = uriBuilder.build(),
                requestMethod = HttpMethod.POST,
                sdkInstance = sdkInstance,
                authorisationHandler = request.authToken,
                requestInterceptors = interceptorRequestHandlers,
                isBatchRequest = true
            ).withBody(requestBody)
                .addHeader("MOE-INAPP-BATCH-ID", request.batch.id)

            NetworkExecutor(networkRequestBuilder.build(), sdkInstance).execute()
        } catch (e: Throwable) {
            sdkInstance.d.log(1, e) { "$tag uploadStats() : " }
            Failure(errorCode = -100, responseBody = "")
        }
    }

    /**
     * The URI carries only the path, with none of the common query parameters or the device and OS
     * type used by the other calls.
     */
    fun uploadTestInAppEvents(request: TestEventsRequest): NetworkResult {
        return try {
            sdkInstance.d.log { "$tag uploadTestInAppEvents(): Uploading Test InApp Events" }
            val uriBuilder = baseUriBuilder(sdkInstance)
                .appendEncodedPath("v3/campaigns/inapp/")
                .appendEncodedPath("test/events")

            // JSONObject.put returns the same object, so query_params and meta are written into
            // request.eventsJson itself, replacing any existing keys of those names.
            val body = request.eventsJson
                .put("query_params", request.queryParams)
                .put("meta", request.meta)

            val networkRequestBuilder = createRequestBuilder(
                baseUri = uriBuilder.build(),
                requestMethod = HttpMethod.POST,
                sdkInstance = sdkInstance,
                authorisationHandler = request.authToken,
                requestInterceptors = interceptorRequestHandlers
            )
                .withBody(body)
                .withSdkDisabled(SdkStatus.isSdkDisabled())
                .addHeader("MOE-INAPP-BATCH-ID", request.batchId)

            NetworkExecutor(networkRequestBuilder.build(), sdkInstance).execute()

        } catch (e: Throwable) {
            sdkInstance.d.log(1, e) { "$tag uploadTestInAppEvents() : " }
            Failure(errorCode = -100, responseBody = "")
        }
    }
}
