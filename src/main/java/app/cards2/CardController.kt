/*
 * Drives card state changes for one SDK instance: when a card is shown, it raises its show counts,
 * starts its expiry clock on first sight, records it in the store's key sets, saves the state and
 * sends an impression event. Delivery tracking loads the stored cards, parses them and sends a
 * delivered event for each card that passes CardEvaluator's rules. Logout and clearData both
 * delete stale cards and empty the store's removed, added and updated key sets; logout first syncs
 * pending deletes and stats, as syncData does. Every public method except onCardShown2 catches and
 * logs any Throwable itself.
 */
package app.cards2

import android.content.Context
import app.cards.CardProperties
import app.cards.CardRegistry
import app.cards.data.Card
import app.core2.AttributeBuilder
import app.utils.DateTimeUtils2
import com.moengage.core.internal.model.SdkInstance
import core.analytics.AnalyticsHelper

/**
 * Card business logic: impression and delivery tracking, card state updates and clearing of
 * the locally cached card data.
 */
class CardController(private val sdkInstance: SdkInstance) {

    /**
     * Prefix placed before every log message from this class.
     */
    private val tag = "CardsCore_2.3.2_CardsBL"

    fun clearData(context: Context) {
        try {
            sdkInstance.d.log { "$tag clearData() : " }
            // Stale cards are deleted before the key sets are cleared, all under the same try.
            CardRegistry.getCardsController(context, sdkInstance).deleteStaleCards()
            // CardRegistry gives the store for this SDK instance, so emptying updatedKeys here
            // also resets the guard that onCardShown2 uses to count a card only once.
            CardRegistry.getStore(sdkInstance).apply {
                removedKeys.clear()
                addedKeys.clear()
                updatedKeys.clear()
            }
        } catch (t: Throwable) {
            sdkInstance.d.log(1, t) { "$tag clearData() : " }
        }
    }

    fun onCardShown2(context: Context, card: Card) {
        sdkInstance.d.log { "$tag onCardShown() : Card $card" }
        val cardsStore = CardRegistry.getStore(sdkInstance)
        // A card whose id is already in updatedKeys returns at once, with no second count, state
        // write or impression. This holds until clearData or onLogout2 empties the set.
        if (cardsStore.updatedKeys.contains(card.id)) {
            return
        }
        card.state.campaignState.localShowCount += 1
        card.state.campaignState.totalShowCount += 1
        // -1 marks a card never seen. ParsingUtils.campaignStateFromJson uses it as the default
        // when there is no state JSON, so the first show sets firstSeen and may set expiry.
        if (card.state.campaignState.firstSeen == -1L) {
            initExpiry(card)
        }
        // Keys are recorded before the state is saved and the impression is sent. If either later
        // step fails, the card still counts as shown.
        cardsStore.updatedKeys.add(card.id)
        cardsStore.addedKeys.add(card.id)
        // Saves the counts just changed in memory. A failure is logged inside updateCardState2 and
        // does not stop the impression below.
        updateCardState2(context, card)
        trackCardImpression(context, card)
    }

    fun onLogout2(context: Context) {
        try {
            sdkInstance.d.log { "$tag onLogout() : " }
            val repository = CardRegistry.getCardsController(context, sdkInstance)
            // Pending deletes and stats are synced before deleteStaleCards runs, while the stored
            // cards still exist.
            repository.syncPendingDeletes()
            repository.syncPendingStats()
            repository.deleteStaleCards()
            CardRegistry.getStore(sdkInstance).apply {
                removedKeys.clear()
                addedKeys.clear()
                updatedKeys.clear()
            }
        } catch (t: Throwable) {
            sdkInstance.d.log(1, t) { "$tag onLogout() : " }
        }
    }

    fun syncData2(context: Context) {
        try {
            sdkInstance.d.log { "$tag syncData() : " }
            val repository = CardRegistry.getCardsController(context, sdkInstance)
            repository.syncPendingDeletes()
            repository.syncPendingStats()
        } catch (t: Throwable) {
            sdkInstance.d.log(1, t) { "$tag syncData() : " }
        }
    }

    fun trackCardDelivered2(context: Context) {
        try {
            sdkInstance.d.log { "$tag trackCardDelivered() : " }
            val repository = CardRegistry.getCardsController(context, sdkInstance)
            val cardsMetaList = repository.getCards()
            // With no stored cards, nothing is parsed and no event is sent.
            if (cardsMetaList.isEmpty()) return

            val cardParser = CardParser(sdkInstance.d)
            val cardsList = cardParser.toCardMetas(cardsMetaList)
            val cardEvaluator = CardEvaluator(sdkInstance.d)
            val epochTime = DateTimeUtils2.currentTimeMillis()
            // A card gets a delivered event only if it is flagged displayable and also passes the
            // max-show, time-slot and expiry checks. Each such card is then passed to
            // updateCardStatus with false.
            cardsList.forEach { card ->
                if (card.isDisplayable && cardEvaluator.canShowCard2(card, epochTime)) {
                    val attributeBuilder = AttributeBuilder()
                    CardProperties.addMetadataProperties(card.metadata, card.campaignId, attributeBuilder)
                    attributeBuilder.excludeDefaults()
                    AnalyticsHelper.trackEvent(
                        context, "MOE_CARD_DELIVERED", attributeBuilder, sdkInstance.b().a()
                    )
                    repository.updateCardStatus(card.id, false)
                }
            }
        } catch (t: Throwable) {
            sdkInstance.d.log(1, t) { "$tag trackCardDelivered() : " }
        }
    }

    fun updateCardState2(context: Context, card: Card) {
        try {
            sdkInstance.d.log { "$tag updateCardState() : $card" }
            // Writes the campaign state, dismissed flag and updated time for this card id in one
            // repository call.
            CardRegistry.getCardsController(context, sdkInstance)
                .updateCampaignState(
                    card.id,
                    card.state.campaignState,
                    card.state.isDismissed,
                    card.state.updatedTime
                )
        } catch (t: Throwable) {
            sdkInstance.d.log(1, t) { "$tag updateCardState() : " }
        }
    }

    /**
     * Builds the impression attributes from the whole card, where delivery uses only metadata and
     * campaign id, and sends them under the same excludeDefaults rule.
     */
    private fun trackCardImpression(context: Context, card: Card) {
        val attributeBuilder = AttributeBuilder()
        attributeBuilder.apply {
            CardProperties.addCardProperties(card, attributeBuilder)
        }
        attributeBuilder.excludeDefaults()
        AnalyticsHelper.trackEvent(
            context, "MOE_CARD_IMPRESSION", attributeBuilder, sdkInstance.b().a()
        )
    }

    /**
     * firstSeen is set in seconds, which matches CardEvaluator comparing expiry with epochTime /
     * 1000. For example, firstSeen 1000 with duration 3600 gives expiry 4600. A duration of -1
     * leaves expiry unchanged.
     */
    private fun initExpiry(card: Card) {
        card.state.campaignState.firstSeen = DateTimeUtils2.currentTimeSeconds()
        if (card.state.expiryInfo.duration != (-1).toLong()) {
            card.state.expiry =
                card.state.campaignState.firstSeen + card.state.expiryInfo.duration
        }
    }
}
