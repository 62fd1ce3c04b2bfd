/*
 * Coordinates card work for one SDK instance by turning lifecycle hooks (app open, app background)
 * and public calls into tasks on the instance's task handler. The repository and store are fetched
 * from CardRegistry on each call. A sync runs fetchCardsFromServer in a background task and hands
 * a CardSyncResult to the listener on the main thread; an inbox-open sync also queues card
 * delivery. Several calls only forward to the cards2 controller, some inside a task and some on
 * the caller's thread. The only mutable state is cardHandler, guarded by synchronizing on this
 * controller.
 */
package app.cards

import android.content.Context
import app.cards2.CardController as CardController2
import app.cards2.CardEvaluator
import app.moengage.sdk.MainThreadExecutors
import app.utils.CoreUtils
import app.utils.DateTimeUtils2
import com.moengage.core.internal.exception.NetworkRequestDisabledException
import com.moengage.core.internal.model.SdkInstance
import handler.BaseApi
import listeners.CardInboxListener
import model.Card
import model.CardSyncResult
import registry.HandlerRegistry
import com.moengage.core.internal.executor.SdkTask
import types.CardActionType

class CardController(private val sdkInstance: SdkInstance) {
	private val tag = "CardsCore_2.3.2_CardController"
	/**
	 * Null until initialise creates it, then reused for the life of this controller.
	 */
	private var cardHandler: BaseApi? = null

	fun updateCampaignState(context: Context, card: Card) {
		sdkInstance.taskHandler.execute(
			SdkTask(
				"CARDS_UPDATE_CAMPAIGN_STATE_TASK",
				false,
				fun() {
					CardController2(sdkInstance).updateCardState2(
						context,
						card
					)
				}))
	}

	/**
	 * Runs on the caller's thread, unlike updateCampaignState, which queues its work.
	 */
	fun deleteExpiredCards(context: Context)
	{
		CardController2(sdkInstance).clearData2(context)
	}

	fun initialise(context: Context) {
		// Locking on this controller makes the null check and the assignment atomic, so concurrent
		// calls create and register at most one BaseApi; later calls only log.
		synchronized(this) {
			sdkInstance.logger.log {
				tag.toString() + " initialise() : Initialising Controller for instance"
			}

			if (cardHandler == null) {
				val handler = BaseApi(context, sdkInstance)
				cardHandler = handler
				HandlerRegistry.addHandler(sdkInstance, handler)
			}
		}
	}

	fun onAppBackground(context: Context) {
		try {
			val cardsRepository = CardRegistry.getCardsController(context, sdkInstance)
			// With no cards the method returns before queuing either background task.
			if (!cardsRepository.hasCards()) {
				sdkInstance.logger.log {
					tag.toString() + " onAppBackground() : SDK disabled."
				}
				return
			}

			sdkInstance.taskHandler.execute(
				SdkTask(
					"CARDS_SYNC_DELETED_CARDS_TASK",
					true,
					fun() {
						cardsRepository.syncPendingDeletes()
					}))

			sdkInstance.taskHandler.execute(
				SdkTask(
					"CARDS_SYNC_STATS_TASK",
					true,
					fun() {
						syncStatsIfRequired(context)
					}))
		} catch (t: Throwable) {
			sdkInstance.logger.log(1, t) {
				tag.toString() + " onAppBackground() : "
			}
		}
	}

	fun onAppOpen(context: Context) {
		sdkInstance.logger.log {
			tag.toString() + " onAppOpen() : "
		}
		val syncListener = CardRegistry.getStore(sdkInstance).syncListener
		syncCards(context, CardActionType.APP_OPEN, syncListener)
	}

	fun onCardShown(context: Context, card: Card) {
		sdkInstance.taskHandler.submit(
			SdkTask(
				"CARDS_SHOWN_TASK",
				false,
				fun() {
					CardController2(sdkInstance).onCardShown2(context, card)
				}))
	}

	fun removeCards(context: Context)
	{
		CardController2(sdkInstance).onLogout2(context)
	}

	/**
	 * Runs clearCards and then deleteExpiredCards, both on the caller's thread and in that order.
	 */
	fun resetCards(context: Context)
	{
		clearCards(context)
		deleteExpiredCards(context)
	}

	fun syncCards(context: Context, syncType: CardActionType, listener: CardInboxListener?) {
		sdkInstance.logger.log {
			tag.toString() + " syncCards() : Will attempt to sync cards, sync type: " + syncType
		}
		sdkInstance.taskHandler.execute(
			SdkTask(
				"CARDS_SYNC_TASK",
				true,
				fun() {
					val success =
						fetchCardsFromServer(context, syncType)
					if (listener != null) {
						// The fetch runs on the task thread, and posting to the main handler moves
						// the listener callback onto the main thread. With a null listener the
						// sync still runs, but no result is reported.
						MainThreadExecutors.mainHandler.post(Runnable {
							listener.onSyncComplete(
								CardSyncResult(CoreUtils.getAccountMeta(sdkInstance),
									syncType, success)
							)
						})
					}
				}))
	}

	fun clearCards(context: Context)
	{
		CardController2(sdkInstance).syncData2(context)
	}

	private fun syncStatsIfRequired(context: Context) {
		try {
			val cardsRepository = CardRegistry.getCardsController(context, sdkInstance)
			val cardEvaluator = CardEvaluator(sdkInstance.logger)
			val lastSyncTime: Long = cardsRepository.lastSyncTime
			val delay = cardsRepository.syncInterval.delay
			val currentTime = DateTimeUtils2.currentMillis()
			// Stats are sent only once the repository's sync interval delay has elapsed since its
			// last sync time; otherwise the task ends without sending anything.
			if (!cardEvaluator.isSyncIntervalElapsed(lastSyncTime, delay, currentTime)) {
				sdkInstance.logger.log {
					tag.toString() + " syncStatsIfRequired() : Will not sync stats now"
				}
				return
			}
			cardsRepository.syncPendingStats()
		} catch (t: Throwable) {
			sdkInstance.logger.log(1, t) {
				tag.toString() + " syncStatsIfRequired() : "
			}
		}
	}

	private fun fetchCardsFromServer(context: Context, syncType: CardActionType): Boolean {
		return try {
			val cardsRepository = CardRegistry.getCardsController(context, sdkInstance)
			val success = cardsRepository.syncCards4(syncType)
			val store = CardRegistry.getStore(sdkInstance)
			// The sync state is set before the inbox check, whatever success value the repository
			// returned.
			store.updateSyncState(true)
			if (syncType == CardActionType.INBOX_OPEN) {
				scheduleCardDelivery(context)
			}
			success
		} catch (t: Throwable) {
			if (t is NetworkRequestDisabledException) {
				sdkInstance.logger.log(1) {
					tag.toString() + " fetchCardsFromServer() : Account or SDK Disabled."
				}
			} else {
				sdkInstance.logger.log(1, t) {
					tag.toString() + " fetchCardsFromServer() : "
				}
			}
			false
		}
	}

	fun scheduleCardDelivery(context: Context) {
		sdkInstance.taskHandler.submit(
			SdkTask(
				"CARD_DELIVERY_TASK",
				true,
				fun() {
					CardController2(sdkInstance).deliverCards(context)
				}))
	}
}
