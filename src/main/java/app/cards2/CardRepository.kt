/*
 * CardRepository fronts a remote card service and local card storage, and implements both
 * interfaces, so most overrides pass straight through to one side. Its own logic covers syncing
 * and reading. syncCards runs under a lock on the class, checks that the module is enabled, and
 * asks CardEvaluator whether the interval for the action type has passed. It then applies the
 * server response to storage: deletions, categories, expiry and a merge of the returned cards. Two
 * queues in the CardRegistry store for this sdkInstance are shared: newCardIds and deletedCardIds.
 * Sync fills them, and syncPendingStats and syncPendingDeletes drain them. The read methods parse
 * stored cards into metas and keep those CardEvaluator allows now, returning empty or zero when
 * the module is disabled or anything throws.
 */
package app.cards2

import app.cards.CardRegistry
import campaign.CampaignState
import com.moengage.core.exceptions.InvalidEncryptionKeyException
import com.moengage.core.internal.exception.NetworkRequestDisabledException
import com.moengage.core.internal.model.SdkInstance
import identity.AppIdentity
import app.cards.storage.CardStorage
import model.Card
import model.CardItem
import model.CardPayload
import model.SyncData
import model.SyncInterval
import org.json.JSONArray
import org.json.JSONObject
import remote.RemoteCardRepository
import request.CardSyncRequest
import request.DeleteCardRequest
import request.StatsSyncRequest
import result.DataHolder
import result.NullableDataHolder
import result.SyncResult
import sync.CardActionType
import app.utils.CoreUtils
import utils.DateTimeUtils
import app.utils.JsonBuilder

class CardRepository(
    private val remoteRepository: RemoteCardRepository,
    private val localRepository: CardStorage,
    private val sdkInstance: SdkInstance
) : RemoteCardRepository, CardStorage {

    /**
     * Prefix used by every log message written from this class.
     */
    private val tag = "CardsCore_2.3.2_CardRepository"

    /**
     * Queues the ids of cards expiring at currentTime into the shared deletedCardIds, where
     * syncDeletedCards picks them up for the server delete request. It then removes the matching
     * local rows, using the same currentTime for both steps.
     */
    private fun addExpiredCardIds(currentTime: Long) {
        val expiredCardIds = getExpiredCardIds(currentTime)

        if (expiredCardIds.isNotEmpty()) {
            CardRegistry.getStore(sdkInstance).deletedCardIds.addAll(expiredCardIds)
        }

        deleteCardsBefore(currentTime)
    }

    /**
     * For "All" the candidates are the pinned cards; for any other category they are the visible
     * cards of that category. The first candidate the evaluator can show at the current time is
     * returned; null is returned when there are no candidates, none can be shown, or anything
     * throws.
     */
    private fun getPinnedCardForCategory(category: String): CardItem? {
        return try {
            val pinnedCards = if (category == "All") {
                localRepository.getPinnedCards()
            } else {
                localRepository.getVisibleCardsByCategory(category)
            }

            if (pinnedCards.isEmpty()) return null

            val cardMetas = CardParser(sdkInstance.logger).toCardMetas(pinnedCards)
            val currentTime = DateTimeUtils.currentTime()
            val evaluator = CardEvaluator(sdkInstance.logger)

            // List order decides the winner: with candidates [A, B] where A cannot be shown now, B
            // is returned.
            cardMetas.firstOrNull { card -> evaluator.canShowCard(card, currentTime) }
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) { tag + " getPinnedCardForCategory() : " }
            null
        }
    }

    /**
     * Both checks must pass: the app and the cards module are enabled in remote config. If either
     * fails, the public reads return empty or zero, and syncCards throws.
     */
    private fun isModuleEnabled(): Boolean {
        val isEnabled =
            sdkInstance.remoteConfig.isAppEnabled && sdkInstance.remoteConfig
                .moduleStatus.isCardsEnabled

        sdkInstance.logger.log { "$tag isModuleEnabled() : isEnabled? $isEnabled" }

        return isEnabled
    }

    /**
     * storedCards must be a mutable copy of the stored map, because matched entries are removed
     * from it. With an empty store, every payload is converted in one call and saved as new.
     * Otherwise each payload is matched by cardId: a match is merged into the updates, and a miss
     * is converted and saved as new. Only the ids of cards saved as new on the per-card path are
     * recorded in newCardIds.
     */
    private fun processSyncedCards(
        storedCards: MutableMap<String, Card>,
        currentCards: List<CardPayload>,
        syncRequest: CardSyncRequest
    ) {
        val parser = CardParser(sdkInstance.logger)

        if (storedCards.isEmpty()) {
            val newCards = parser.toCardEntities(
                cardsResponse = currentCards,
                deviceId = syncRequest.deviceId,
            )
            saveCards(newCards, emptyList())
        } else {
            val newCards = mutableListOf<Card>()
            val updatedCards = mutableListOf<Card>()

            currentCards.forEach { currentCard ->
                val storedCard = storedCards[currentCard.cardId]
                if (storedCard != null) {
                    val updatedCard = parser.mergeCard(
                        currentCard,
                        storedCard,
                        deviceId = syncRequest.deviceId,
                    )
                    // Removing the match means a repeated cardId in the same response finds no
                    // stored card the second time. Payloads [A, A] with A stored give one merge
                    // and one new-card conversion.
                    storedCards.remove(currentCard.cardId)
                    updatedCards.add(updatedCard)
                } else {
                    // toCardEntity may yield null; such a payload is dropped and not saved.
                    parser.toCardEntity(
                        currentCard = currentCard,
                        deviceId = syncRequest.deviceId,
                    )?.let { newCards.add(it) }
                }
            }

            // Remember the ids of newly added cards
            newCards.forEach { card ->
                CardRegistry.getStore(sdkInstance).newCardIds.add(card.cardId)
            }

            saveCards(newCards, updatedCards)
        }
    }

    /**
     * card_id is always written; each other field is written only when positive or true. showCount
     * 3, isClicked false, firstDelivered 0 and firstSeen 5000 give {"card_id": id, "show_count":
     * 3, "first_seen": 5000}.
     */
    private fun toStatsJson(card: Card): JSONObject {
        return JsonBuilder().apply {
            putString("card_id", card.cardId)
            if (card.metaData.showCount > 0L) putLong("show_count", card.metaData.showCount)
            if (card.metaData.isClicked) putBoolean("is_clicked", true)
            if (card.metaData.firstDelivered > 0L) putLong("first_delivered", card.metaData.firstDelivered)
            if (card.metaData.firstSeen > 0L) putLong("first_seen", card.metaData.firstSeen)
        }.build()
    }

    /**
     * Builds one stats object per stored card id, skipping ids whose lookup returns null, and
     * sends them all in one request. Only a DataHolder response clears the stored cards and stamps
     * the last update time. Any other result leaves the cards stored, so the next call sends their
     * stats again.
     */
    @Throws(InvalidEncryptionKeyException::class)
    private fun syncCardStats() {
        sdkInstance.logger.log { "$tag syncCardStats() : Will sync stats now" }

        if (!isModuleEnabled()) return

        val cardIds = getAllCardIds()
        sdkInstance.logger.log { "$tag syncCardStats() : Will sync stats for ids: ${cardIds.toString()}" }
        if (cardIds.isEmpty()) return

        val statsArray = JSONArray()

        cardIds.forEach { cardId ->
            getCardById(cardId)?.let { card ->
                val statsJson = toStatsJson(card)
                statsArray.put(statsJson)
            }
        }

        // Ids can exist while every lookup returns null; the array is then empty and no request is
        // made.
        if (statsArray.length() == 0) {
            sdkInstance.logger.log { "$tag syncCardStats() : Not stats to sync" }
            return
        }

        val statsRequest = StatsSyncRequest(getCardConfig(), CoreUtils.generateRequestId(), statsArray)
        val response = remoteRepository.syncCardStatsRequest(statsRequest)

        if (response is DataHolder<*>) {
            clearAllCards()
            setLastUpdateTime(DateTimeUtils.currentEpochMillis())
        }
    }

    /**
     * The request carries both the dismissed ids from storage and the queued deletedCardIds. A
     * DataHolder response resets card state. Every throwable, including
     * InvalidEncryptionKeyException from getCardConfig, is caught and logged, so callers never see
     * a failure.
     */
    private fun syncDeletedCards() {
        try {
            sdkInstance.logger.log { "$tag syncDeletedCards() : Will sync deleted cards." }

            if (!isModuleEnabled()) return

            // Set union collapses duplicates: dismissed {a, b} plus queued {b, c} sends {a, b, c}.
            val dismissedCardIds = getDismissedCardIds() + CardRegistry.getStore(sdkInstance).deletedCardIds

            if (dismissedCardIds.isEmpty()) {
                sdkInstance.logger.log { "$tag syncDeletedCards() : No cards to delete." }

                return
            }

            sdkInstance.logger.log { "$tag syncDeletedCards() : Deleting cards: ${dismissedCardIds.toString()}" }
            val deleteRequest = DeleteCardRequest(getCardConfig(), dismissedCardIds, CoreUtils.generateRequestId())
            val response = remoteRepository.deleteCardsOnServer(deleteRequest)

            if (response is DataHolder<*>) {
                resetCardState()
            }
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) { tag + " syncDeletedCards() : " }
        }
    }

    /**
     * Picks the SyncInterval field that matches the action type. Because interval is a val
     * assigned in each branch, the when must cover every CardActionType, so a new constant needs a
     * branch here before this compiles.
     */
    private fun getSyncIntervalFor(syncType: CardActionType, syncInterval: SyncInterval): Long {
        val interval: Long

        when (syncType) {
            CardActionType.APP_OPEN -> {
                interval = syncInterval.appOpen
            }
            CardActionType.INBOX_OPEN -> {
                interval = syncInterval.inboxOpen
            }

            CardActionType.PULL_TO_REFRESH -> {
                interval = syncInterval.pullToRefresh
            }

            CardActionType.IMMEDIATE -> {
                interval = syncInterval.immediate
            }
        }
        return interval
    }

    /**
     * Overrides such as this one delegate unchanged to localRepository or remoteRepository and add
     * no checks of their own.
     */
    override fun setCategories(categories: JSONArray) {
        localRepository.setCategories(categories)
    }

    override fun setLastSyncTime(time: Long) {
        localRepository.setLastSyncTime(time)
    }

    override fun updateCampaignState(cardId: String, campaignState: CampaignState, isPinned: Boolean, deletionTime: Long): Int {
        return localRepository.updateCampaignState(cardId, campaignState, isPinned, deletionTime)
    }

    override fun clearAllCards() {
        localRepository.clearAllCards()
    }

    override fun getAllCardIds(): Set<String> {
        return localRepository.getAllCardIds()
    }

    override fun getCategories(): List<String> {
        return localRepository.getCategories()
    }

    override fun isSyncRequired(): Boolean {
        return localRepository.isSyncRequired()
    }

    override fun setSyncRequired(state: Boolean) {
        localRepository.setSyncRequired(state)
    }

    override fun getExpiredCardIds(currentTime: Long): Set<String> {
        return localRepository.getExpiredCardIds(currentTime)
    }

    override fun setLastUpdateTime(time: Long) {
        localRepository.setLastUpdateTime(time)
    }

    override fun deleteCardsOnServer(deleteRequest: DeleteCardRequest): SyncResult {
        return remoteRepository.deleteCardsOnServer(deleteRequest)
    }

    override fun getCards(): List<Card> {
        return localRepository.getCards()
    }

    override fun updateCardStatus(cardId: String, state: Boolean): Int {
        return localRepository.updateCardStatus(cardId, state)
    }

    /**
     * Builds the list with the pinned card first, when one can be shown, followed by the other
     * showable cards of the category. For "All" with showable pinned X and stored [X, Y, Z], the
     * result is X followed by whichever of Y and Z the evaluator keeps. A disabled module or any
     * throwable yields an empty list.
     */
    fun getCategoryCards(category: String): List<CardItem> {
        try {
            sdkInstance.logger.log { "$tag cardsByCategory() : Fetching for category: $category" }

            if (!isModuleEnabled()) return emptyList()

            val finalCards = ArrayList<CardItem>()

            val pinnedCard = getPinnedCardForCategory(category)
            pinnedCard?.let { finalCards.add(it) }

            val allCardsList = if (category == "All") {
                localRepository.getCards()
            } else {
                localRepository.getCardsByCategory(category)
            }
            sdkInstance.logger.log { "$tag cardsByCategory() : Cards for category ${allCardsList.toString()}" }

            // Excludes the pinned card so it does not appear twice; when pinnedCard is null the
            // comparison is against null and every card is kept.
            val cardsList = allCardsList.filter { card -> card.cardId != pinnedCard?.cardId }
            sdkInstance.logger.log { "$tag cardsByCategory() : Filtered Cards: ${cardsList.toString()}" }
            val cardMetas =
                CardParser(sdkInstance.logger).toCardMetas(cardsList)

            val currentTime = DateTimeUtils.currentTime()

            val filteredCards =
                CardEvaluator(sdkInstance.logger).filterShowableCards(cardMetas, currentTime)

            finalCards.addAll(filteredCards)

            return finalCards
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) { "$tag cardsByCategory() : " }

            return emptyList()
        }
    }

    /**
     * Counts the cards returned by getAllCardsForSync that the evaluator can show at the current
     * time; 0 when disabled, when nothing is stored, or on any throwable.
     */
    fun getNewCardCount(): Long {
        try {
            sdkInstance.logger.log { "$tag getNewCardCount() : Will fetch new cards." }

            if (!isModuleEnabled()) return 0L

            val cardsList = localRepository.getAllCardsForSync()

            if (cardsList.isEmpty()) {
                return 0L
            }

            val cardMetas =
                CardParser(sdkInstance.logger).toCardMetas(cardsList)

            val evaluator = CardEvaluator(sdkInstance.logger)
            val currentTime = DateTimeUtils.currentTime()

            return cardMetas.count { card -> evaluator.canShowCard(card, currentTime) }.toLong()
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) { "$tag getNewCardCount() : " }

            return 0
        }
    }

    /**
     * Counts active cards that are not clicked and can be shown now. With 5 active cards, 2 of
     * them clicked and 1 of the other 3 not showable, the result is 2.
     */
    fun getUnClickedCount(): Long {
        try {
            sdkInstance.logger.log { "$tag getUnClickedCount() : Will fetch un-clicked count" }

            if (!isModuleEnabled()) return 0L

            val cardsList = localRepository.getActiveCards()

            if (cardsList.isEmpty()) return 0L

            val cardMetas = CardParser(sdkInstance.logger).toCardMetas(cardsList)

            val evaluator = CardEvaluator(sdkInstance.logger)
            val currentTime = DateTimeUtils.currentTime()

            return cardMetas.filter { card -> !card.metaData.isClicked }
                .count { card -> evaluator.canShowCard(card, currentTime) }.toLong()
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) { "$tag getUnClickedCount() : " }

            return 0L
        }
    }

    /**
     * Marks the ids queued in newCardIds as dismissed in storage, empties that queue, then syncs
     * stats. The queue is cleared before syncCardStats runs, so if the stats sync throws, those
     * ids are not queued again.
     */
    @Throws(InvalidEncryptionKeyException::class)
    fun syncPendingStats() {
        val dismissedCardIds = CardRegistry.getStore(sdkInstance).newCardIds
        if (dismissedCardIds.isNotEmpty()) {
            markCardsDismissed(dismissedCardIds)
        }
        CardRegistry.getStore(sdkInstance).newCardIds.clear()
        syncCardStats()
    }

    fun syncPendingDeletes() {
        // Local rows are deleted before the queue is cleared, so the same ids are not deleted
        // twice. The queue is cleared after the server call that reports those ids.
        val deletedCardIds = CardRegistry.getStore(sdkInstance).deletedCardIds
        deleteCardsByIds(deletedCardIds)
        syncDeletedCards()
        // syncDeletedCards swallows its own throwables, so this clear runs whether or not the
        // server accepted the delete request.
        CardRegistry.getStore(sdkInstance).deletedCardIds.clear()
    }

    /**
     * The lock is the class object, so concurrent syncCards calls on any CardRepository instance
     * run one at a time. Returns false when the sync is not due or the result is a
     * NullableDataHolder. Returns true when the response holds cards. When it holds none, the
     * result is true only if server deletions were applied. Throws NetworkRequestDisabledException
     * when the module is disabled.
     */
    @Throws(InvalidEncryptionKeyException::class, NetworkRequestDisabledException::class)
    fun syncCards(syncType: CardActionType): Boolean {
        return synchronized(CardRepository::class.java) {
            if (!isModuleEnabled()) {
                throw NetworkRequestDisabledException("Account/SDK disabled.")
            }

            sdkInstance.logger.log { "$tag syncCards() : Will try to sync cards, type: $syncType" }

            // One timestamp is taken and reused for the interval check, the stored last sync time
            // and card expiry, so all three agree.
            val currentTime = DateTimeUtils.currentEpochMillis()
            sdkInstance.logger.log { "$tag syncCards() : Last Sync Time: ${getCardsLastModified()}" }
            sdkInstance.logger.log { "$tag syncCards() : Sync Interval: ${getSyncInterval()}" }

            val shouldSync = CardEvaluator(sdkInstance.logger).shouldSyncCards(
                syncStats = CardRegistry.getStore(sdkInstance).syncStats,
                syncInterval = getSyncIntervalFor(syncType, getSyncInterval()),
                lastSyncedTime = getLastSyncTime(),
                currentTime = currentTime
            )
            if (!shouldSync) {
                sdkInstance.logger.log { "$tag syncCards() : Sync not required." }

                return false
            }

            sdkInstance.logger.log { "$tag syncCards() : Syncing Cards." }

            val syncRequest = CardSyncRequest(
                localRepository.getCardConfig(),
                CoreUtils.generateRequestId(),
                getCardsLastModified(),
                localRepository.getPendingCardIds(),
                localRepository.getLastCardId(),
            )
            val syncResult = remoteRepository.syncCardsRequest(syncRequest)

            // A NullableDataHolder result returns before any local state changes, so the last sync
            // time, interval and cards stay as they were.
            if (syncResult is NullableDataHolder) return false

            val syncData = (syncResult as DataHolder<*>).data as SyncData

            setLastSyncTime(currentTime)
            // The stored interval is replaced only when the response includes one; otherwise the
            // previous one stays in effect.
            syncData.syncInterval?.let { syncInterval -> setSyncInterval(syncInterval) }
            setSyncRequired(syncData.isSyncRequired)

            var updated = false
            // Server-side deletions count as a local change even when the response carries no
            // cards, which is what updated reports.
            if (syncData.deletedCardIds.isNotEmpty()) {
                deleteCardsByIds(syncData.deletedCardIds.toSet())
                updated = true
            }

            setCategories(syncData.categories)

            addExpiredCardIds(currentTime)

            // The copy is taken after server deletions and expiry, so removed cards are not
            // matched and merged back. It is made mutable because processSyncedCards removes
            // matched entries.
            val currentCards = localRepository.getCardMap().toMutableMap()

            // With deleted ids present and no cards this returns true; with neither it returns
            // false, although the sync time, sync-required flag and categories were still written.
            if (syncData.cards.isEmpty()) return updated

            processSyncedCards(
                currentCards,
                syncData.cards,
                syncRequest,
            )
            // Value of the synchronized block, and so of syncCards, when received cards were
            // processed.
            true
        }
    }

    override fun deleteStaleCards() {
        localRepository.deleteStaleCards()
    }

    override fun isSyncInProgress(): Boolean {
        return localRepository.isSyncInProgress()
    }

    /**
     * syncCards, syncCardStats and syncDeletedCards call remoteRepository directly rather than
     * these pass-through overrides.
     */
    override fun syncCardsRequest(syncRequest: CardSyncRequest): SyncResult {
        return remoteRepository.syncCardsRequest(syncRequest)
    }

    override fun hasCards(): Boolean {
        return localRepository.hasCards()
    }

    override fun getLastCardId(): String? {
        return localRepository.getLastCardId()
    }

    override fun syncCardStatsRequest(statsRequest: StatsSyncRequest): SyncResult {
        return remoteRepository.syncCardStatsRequest(statsRequest)
    }

    /**
     * Used to build every outgoing request here; syncCardStats lets the declared exception
     * propagate, while syncDeletedCards catches it.
     */
    @Throws(InvalidEncryptionKeyException::class)
    override fun getCardConfig(): AppIdentity {
        return localRepository.getCardConfig()
    }

    override fun getCardsByCategory(category: String): List<Card> {
        return localRepository.getCardsByCategory(category)
    }

    override fun getActiveCards(): List<Card> {
        return localRepository.getActiveCards()
    }

    /**
     * processSyncedCards supplies the two lists already split into cards saved as new and cards
     * merged with stored ones.
     */
    override fun saveCards(newCardList: List<Card>, updateCardList: List<Card>) {
        localRepository.saveCards(newCardList, updateCardList)
    }

    override fun getLastSyncTime(): Long {
        return localRepository.getLastSyncTime()
    }

    override fun getCardById(cardId: String): Card? {
        return localRepository.getCardById(cardId)
    }

    override fun getSyncInterval(): SyncInterval {
        return localRepository.getSyncInterval()
    }

    override fun getCardMap(): Map<String, Card> {
        return localRepository.getCardMap()
    }

    override fun getCardPosition(cardId: String): Int {
        return localRepository.getCardPosition(cardId)
    }

    override fun getPendingCardIds(): List<String> {
        return localRepository.getPendingCardIds()
    }

    override fun getPinnedCards(): List<Card> {
        return localRepository.getPinnedCards()
    }

    override fun setSyncInterval(syncInterval: SyncInterval) {
        localRepository.setSyncInterval(syncInterval)
    }

    override fun getDismissedCardIds(): Set<String> {
        return localRepository.getDismissedCardIds()
    }

    override fun getVisibleCardsByCategory(category: String): List<Card> {
        return localRepository.getVisibleCardsByCategory(category)
    }

    override fun getCardsLastModified(): Long {
        return localRepository.getCardsLastModified()
    }

    override fun resetCardState() {
        localRepository.resetCardState()
    }

    override fun deleteCardsBefore(time: Long): Int {
        return localRepository.deleteCardsBefore(time)
    }

    /**
     * Called by syncCards with ids the server reports deleted, and by syncPendingDeletes with the
     * queued deletedCardIds.
     */
    override fun deleteCardsByIds(cardIds: Set<String>) {
        localRepository.deleteCardsByIds(cardIds)
    }

    /**
     * Called by syncPendingStats with the ids queued in newCardIds.
     */
    override fun markCardsDismissed(cardIds: Set<String>) {
        localRepository.markCardsDismissed(cardIds)
    }

    override fun getAllCardsForSync(): List<Card> {
        return localRepository.getAllCardsForSync()
    }
}
