/*
 * Runs the card operations against per-instance parts from CardRegistry: the CardRepository for
 * reads, the CardController for syncs and campaign state, and the CardSyncState store for removed
 * and updated card ids. Reads wrap their value with the account meta from CoreUtils and fall back
 * to an empty list or a count of 0 when the lookup throws. Deleting, clicking and opening the
 * inbox also send analytics events built by addCardProperties. onInboxOpen2 and refreshCards have
 * no try block, so their exceptions reach the caller.
 */
package app.cards

import android.content.Context
import app.cards.action.CardActionType
import app.cards.listeners.CardCountListener
import app.cards.listeners.CardInboxListener
import app.cards.model.Card
import app.cards.model.CardList
import app.cards.model.NewCardCount
import app.cards.model.UnClickedCardCount
import app.cards2.CardParser
import app.core2.AttributeBuilder
import app.moengage.sdk.MainThreadExecutors
import app.utils.CoreUtils
import com.moengage.core.internal.model.SdkInstance
import core.analytics.AnalyticsHelper

internal class CardHelper {

    private val tag = "CardsCore_2.3.2_CardHelperInternal"

    fun deleteCard2(context: Context, sdkInstance: SdkInstance, card: Card) {
        deleteCards(context, sdkInstance, listOf(card))
    }

    /**
     * Adds each card's id to the store's removedKeys and sends a MOE_CARD_DISMISSED event for it.
     * The work is a block passed to sdkInstance.d().a: the outer catch covers that call, and the
     * inner catch covers errors while the block runs.
     */
    fun deleteCards(context: Context, sdkInstance: SdkInstance, cards: List<Card>) {
        try {
            sdkInstance.d().a {
                try {
                    cards.forEach {
                        // Inside apply, it still refers to the card from forEach. An exception for
                        // one card ends the loop, so later cards are neither added to removedKeys
                        // nor tracked.
                        CardRegistry.getCardsController(context, sdkInstance).getCardPosition(it.cardId)
                            .apply {
                                CardRegistry.getStore(sdkInstance).removedKeys.add(it.cardId)
                                trackCardDismissed(context, sdkInstance, it)
                            }
                    }
                } catch (e: Exception) {
                    sdkInstance.d.log(
                        priority = 1,
                        throwable = e,
                        message = { "$tag deleteCard() : "}
                    )
                }
            }
        } catch (e: Exception) {
            sdkInstance.d.log(
                priority = 1,
                throwable = e,
                message = { "$tag deleteCard() : "}
            )
        }
    }

    fun getCardCategories2(context: Context, sdkInstance: SdkInstance): List<String> {
        try {
            return CardRegistry.getCardsController(context, sdkInstance).categories
        } catch (e: Exception) {
            sdkInstance.d.log(
                priority = 1,
                throwable = e,
                message = { "$tag getCardCategories() : "}
            )
            return emptyList()
        }

    }

    fun getCardForCategory2(context: Context, sdkInstance: SdkInstance, category: String): CardList {
        try {
            // A category of only whitespace, for example "  ", counts as blank and returns an
            // empty CardList without consulting the repository.
            if (category.isBlank()) {
                return CardList(CoreUtils.getAccountMeta(sdkInstance), emptyList())
            }
            // CardParser.toCardTemplates converts the repository's cards for this category into
            // the list placed in the CardList.
            val cardTemplateList = CardParser(sdkInstance.d)
                .toCardTemplates(CardRegistry.getCardsController(context, sdkInstance).getCategoryCards(category))
            return CardList(
                CoreUtils.getAccountMeta(sdkInstance),
                cardTemplateList
            )
        } catch (e: Exception) {
            sdkInstance.d.log(
                priority = 1,
                throwable = e,
                message = { "$tag getCardForCategory() : "}
            )
            return CardList(CoreUtils.getAccountMeta(sdkInstance), emptyList())
        }

    }

    fun getNewCardCount2(context: Context, sdkInstance: SdkInstance): NewCardCount {
        try {
            return NewCardCount(
                CoreUtils.getAccountMeta(sdkInstance),
                CardRegistry.getCardsController(context, sdkInstance).newCardCount3
            )
        } catch (e: Exception) {
            sdkInstance.d.log(
                priority = 1,
                throwable = e,
                message = { "$tag getNewCardCount() : "}
            )
            return NewCardCount(CoreUtils.getAccountMeta(sdkInstance), 0)
        }

    }

    fun getUnClickedCardCount2(context: Context, sdkInstance: SdkInstance): UnClickedCardCount {
        try {
            return UnClickedCardCount(
                CoreUtils.getAccountMeta(sdkInstance),
                CardRegistry.getCardsController(context, sdkInstance).unClickedCount2
            )
        } catch (e: Exception) {
            sdkInstance.d.log(
                priority = 1,
                throwable = e,
                message = { "$tag getUnClickedCardCount() : "}
            )
            return UnClickedCardCount(CoreUtils.getAccountMeta(sdkInstance), 0)
        }

    }

    /**
     * The count is computed inside the block given to sdkInstance.d().a, and the callback is
     * posted through MainThreadExecutors.mainHandler, so the listener runs on that handler's
     * thread.
     */
    fun getUnClickedCardCountAsync2(
        context: Context,
        sdkInstance: SdkInstance,
        listener: CardCountListener
    ) {
        try {
            sdkInstance.d.log(
                message = { "$tag getUnClickedCardCountAsync() : Will get un-clicked card count and provide callback."}
            )
            sdkInstance.d().a {
                try {
                    // getUnClickedCardCount2 catches its own errors, so a repository failure still
                    // reaches the listener as a count of 0.
                    val countData = getUnClickedCardCount2(context, sdkInstance)
                    MainThreadExecutors.mainHandler.post { listener.onCountAvailable(countData) }
                } catch (e: Exception) {
                    sdkInstance.d.log(
                        priority = 1,
                        throwable = e,
                        message = { "$tag getUnClickedCardCountAsync() : "}
                    )
                }
            }
        } catch (e: Exception) {
            sdkInstance.d.log(
                priority = 1,
                throwable = e,
                message = { "$tag getUnClickedCardCountAsync() : "}
            )
        }
    }

    /**
     * Order: the MOE_CARD_INBOX_CLICKED event is tracked, card delivery is scheduled, then a sync
     * tagged INBOX_OPEN starts with the listener.
     */
    fun onInboxOpen2(context: Context, sdkInstance: SdkInstance, listener: CardInboxListener) {
        sdkInstance.d.log(
            message = { "$tag onInboxOpen() : "}
        )
        AnalyticsHelper.trackEvent(context, "MOE_CARD_INBOX_CLICKED", AttributeBuilder(), sdkInstance.b().a())
        CardRegistry.getSyncController(sdkInstance).scheduleCardDelivery(context)
        CardRegistry.getSyncController(sdkInstance).syncCards2(context, CardActionType.INBOX_OPEN, listener)
    }

    fun onInboxGoingToBackground2(sdkInstance: SdkInstance) {
        try {
            sdkInstance.d.log(
                message = { "$tag onInboxGoingToBackground() : "}
            )
            // Only updatedKeys is cleared; removedKeys keeps its ids.
            CardRegistry.getStore(sdkInstance).updatedKeys.clear()
        } catch (e: Exception) {
            sdkInstance.d.log(
                priority = 1,
                throwable = e,
                message = { "$tag onInboxGoingToBackground() : "}
            )
        }
    }

    fun refreshCards(context: Context, sdkInstance: SdkInstance, listener: CardInboxListener) {
        // Same sync as onInboxOpen2 but tagged PULL_TO_REFRESH, with no event and no delivery
        // scheduling.
        CardRegistry.getSyncController(sdkInstance).syncCards2(context, CardActionType.PULL_TO_REFRESH, listener)
    }

    fun trackCardClicked2(context: Context, sdkInstance: SdkInstance, card: Card, widgetId: Int) {
        try {
            val properties = AttributeBuilder()
            addCardProperties(card, properties)
            // -1 means no widget: a widgetId of 5 adds moe_widget_id = 5, while -1 adds nothing.
            if (widgetId != -1) {
                properties.addAttribute2("moe_widget_id", widgetId)
            }
            AnalyticsHelper.trackEvent(context, "MOE_CARD_CLICKED", properties, sdkInstance.b().a())
            // The flags change in place before updateCampaignState, so the controller receives the
            // clicked, no-longer-new card. If tracking the event throws, the flags stay as they
            // were.
            card.metaData.campaignState.isClicked = true
            card.metaData.isNewCard = false
            CardRegistry.getSyncController(sdkInstance).updateCampaignState(context, card)
        } catch (e: Exception) {
            sdkInstance.d.log(
                priority = 1,
                throwable = e,
                message = { "$tag trackCardClicked() : "}
            )
        }

    }

    /**
     * Called once per card from deleteCards.
     */
    private fun trackCardDismissed(
        context: Context,
        sdkInstance: SdkInstance,
        card: Card
    ) {
        val properties = AttributeBuilder()
        addCardProperties(card, properties)
        AnalyticsHelper.trackEvent(context, "MOE_CARD_DISMISSED", properties, sdkInstance.b().a())
    }

}
