package app.api

import app.request.CampaignMetaRequest
import app.request.CampaignRequest
import app.request.CampaignsRequest
import app.request.StatsRequest
import app.request.TestEventsRequest
import com.moengage.inapp.internal.exceptions.ParseException
import core.model.SyncResult

/**
 * This [InAppApi] provides methods for sending and interacting with REST APIs.
 */
internal interface InAppApi {

    /**
     * Fetches a campaign and parses it, or the error description of a failed request.
     */
    @Throws(ParseException::class)
    fun fetchInAppsList(request: CampaignRequest): SyncResult

    /**
     * Unlike fetchInAppsList, a successful response that fails to parse comes back as an ErrorInfo
     * result instead of an exception.
     */
    fun fetchCampaign(request: CampaignRequest): SyncResult

    fun fetchRawResponse(request: TestEventsRequest): SyncResult

    fun fetchDataResponse(request: CampaignsRequest): SyncResult

    fun fetchSyncConfig(inAppMetaRequest: CampaignMetaRequest): SyncResult

    fun fetchStatus(request: StatsRequest): SyncResult
}
