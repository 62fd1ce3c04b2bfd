/*
 * Defines storage for cards, their categories, sync bookkeeping and per-card campaign state. New
 * and updated cards arrive together through syncCards. The last-sync time, sync interval and
 * sync-required flag hold what is needed to decide when to sync again. Removal goes through the
 * delete, expiry and dismissal methods, which mostly take sets of card ids.
 */
package app.cards.storage

import com.moengage.core.exceptions.InvalidEncryptionKeyException
import campaign.CampaignState
import org.json.JSONArray
import model.Card
import model.SyncInterval
import identity.AppIdentity

interface CardStorage {
    fun getCategories(): List<String>

    fun hasCards(): Boolean

    fun getCards(): List<Card>

    fun getActiveCards(): List<Card>

    fun syncCards(newCardList: List<Card>, updateCardList: List<Card>)

    fun getAllCardsForSync(): List<Card>

    fun getPendingCardIds(): List<String>

    fun getVisibleCardsByCategory(category: String): List<Card>

    fun getCardsByCategory(category: String): List<Card>

    fun getAllCardIds(): Set<String>

    fun getPinnedCards(): List<Card>

    /**
     * Retrieves a specific card by its unique identifier.
     *
     * @param cardId The unique identifier of the card
     * @return The card if found, null otherwise
     */
    fun getCardById(cardId: String): Card?

    fun getCardPosition(cardId: String): Int

    /**
     * Callers must handle InvalidEncryptionKeyException, which this method is declared to throw.
     */
    @Throws(InvalidEncryptionKeyException::class)
    fun getCardConfig(): AppIdentity

    fun getStoredIdentifier(): String?

    fun getLastSyncTime(): Long

    fun isSyncInProgress(): Boolean

    fun setSyncInterval(syncInterval: SyncInterval)

    fun getSyncInterval(): SyncInterval

    fun setLastSyncTime(time: Long)

    fun isSyncRequired(): Boolean

    fun setSyncRequired(state: Boolean)

    fun getCardsLastModified(): Long

    fun setLastUpdateTime(time: Long)

    fun getCardMap(): Map<String, Card>

    fun getDismissedCardIds(): Set<String>

    fun deleteCardsByIds(cardIds: Set<String>)

    /**
     * The current time is passed in, so the caller sets the reference instant for expiry.
     */
    fun getExpiredCardIds(currentTime: Long): Set<String>

    fun markCardsDismissed(cardIds: Set<String>)

    fun setCategories(categories: JSONArray)

    fun updateCampaignState(
        cardId: String,
        campaignState: CampaignState,
        isPinned: Boolean,
        deletionTime: Long
    ): Int

    fun updateCardStatus(cardId: String, state: Boolean): Int

    fun clearAllCards()

    fun deleteCardsBefore(time: Long): Int

    fun deleteStaleCards()

    fun resetCardState()
}
