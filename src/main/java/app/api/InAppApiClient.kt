/*
 * Implements InAppApi by pairing each request with one InAppApiManager call and passing the
 * NetworkResult to the matching CampaignParser method. Every method is the same two steps: fetch,
 * then parse. Whether a method throws depends only on the parser method it uses.
 */
package app.api

import app.request.CampaignMetaRequest
import app.request.CampaignRequest
import app.request.CampaignsRequest
import app.request.StatsRequest
import app.request.TestEventsRequest
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inapp.internal.exceptions.ParseException
import core.model.SyncResult

internal class InAppApiClient(
    private val sdkInstance: SdkInstance,
    private val apiManager: InAppApiManager
) : InAppApi {
    /**
     * One parser serves every call on this client, and it holds no state beyond the SdkInstance.
     */
    private val parser = CampaignParser(sdkInstance)

    @Throws(ParseException::class)
    override fun fetchInAppsList(request: CampaignRequest): SyncResult {
        // This call can throw because campaignOrErrorFromResponse lets parse and JSON errors
        // propagate.
        val response = apiManager.fetchTestCampaign2(request)
        return parser.campaignOrErrorFromResponse(response)
    }

    override fun fetchCampaign(request: CampaignRequest): SyncResult {
        val response = apiManager.fetchCampaignPayload2(request)
        return parser.campaignFromResponse2(response)
    }

    override fun fetchRawResponse(request: TestEventsRequest): SyncResult {
        val response = apiManager.uploadTestInAppEvents2(request)
        return parser.rawJsonFromResponse(response)
    }

    override fun fetchDataResponse(request: CampaignsRequest): SyncResult {
        val response = apiManager.fetchCampaignsPayload2(request)
        return parser.parseDataResponse(response)
    }

    override fun fetchSyncConfig(inAppMetaRequest: CampaignMetaRequest): SyncResult {
        val response = apiManager.fetchCampaignMeta2(inAppMetaRequest)
        return parser.syncConfigFromResponse(response)
    }

    override fun fetchStatus(request: StatsRequest): SyncResult {
        val response = apiManager.uploadStats2(request)
        return parser.parseStatusResponse(response)
    }
}
