/*
 * Implements RemoteCardRepository by pairing each CardRemoteConfig call with the matching
 * ResponseParser method, so raw NetworkResults never leave this class. The parser is created once
 * from the SDK logger and reused, and each method sends and then parses.
 */
package cards.api

import com.moengage.core.internal.model.SdkInstance
import core.model.SyncResult
import request.CardSyncRequest
import request.DeleteCardRequest
import request.StatsSyncRequest

internal class CardRemoteSource(
    private val apiManager: CardRemoteConfig,
    private val sdkInstance: SdkInstance,
) : RemoteCardRepository {

    private val responseParser = ResponseParser(sdkInstance.logger)

    override fun syncCards(syncRequest: CardSyncRequest): SyncResult {
        return responseParser.parseSyncResponse(apiManager.syncCards(syncRequest))
    }

    override fun deleteCards(deleteRequest: DeleteCardRequest): SyncResult {
        return responseParser.parseDeleteResponse(apiManager.deleteCards(deleteRequest))
    }

    override fun syncStats(statsRequest: StatsSyncRequest): SyncResult {
        return responseParser.parseStatsResponse(apiManager.syncStats(statsRequest))
    }
}
