/*
 * Defines the three card server operations, each returning a SyncResult instead of a raw network
 * result.
 */
package cards.api

import core.model.SyncResult
import request.CardSyncRequest
import request.DeleteCardRequest
import request.StatsSyncRequest

interface RemoteCardRepository {
    fun syncCards(syncRequest: CardSyncRequest): SyncResult
    fun deleteCards(deleteRequest: DeleteCardRequest): SyncResult
    fun syncStats(statsRequest: StatsSyncRequest): SyncResult
}
