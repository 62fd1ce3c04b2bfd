/*
 * Decides whether a card may be shown and whether a card sync is due. canShowCard2 runs three
 * checks in order: show-count cap, daily time slot, then expiry. It stops at the first failure and
 * logs a debug line for it. filterShowableCards applies the same test to a list. The sync helpers
 * only compare the times the caller passes in and keep no state.
 */
package app.cards2

import app.cards.data.ShowTime
import app.cards.model.CardItem
import app.cards.time.ShowTimeChecker
import app.logging.Logger2
import java.util.Calendar

/**
 * Responsible to take all the decisions related to the cards.
 * like whether the card is visible for the current show time , epoch time , impressions etc.
 *
 */
class CardEvaluator(private val logger: Logger2) {

    private val tag = "CardsCore_2.3.2_Evaluator"

    fun canShowCard2(card: CardItem, epochTime: Long): Boolean {
        // -1 means no cap. Because the test is >=, a card with totalShowCount 3 and maxShowCount 3
        // is rejected.
        if (card.rules.maxShowCount != -1L && card.campaignState.totalShowCount >= card.rules.maxShowCount) {
            logger.log(3) { "$tag canShowCard() : Cannot show card, already shown max times. Card-id: ${card.id}" }
            return false
        }
        if (!isWithinShowtime(card.rules.showTime)) {
            logger.log(3) { "$tag canShowCard() : Cannot show card, not in the time slot. Card-id: ${card.id}" }
            return false
        }
        // expiry is in seconds and epochTime in milliseconds. For example, epochTime 5_000_500
        // becomes 5000 seconds, so an expiry of 4999 is expired while 5000 is not. An expiry of -1
        // never expires.
        if (card.expiry != -1L && card.expiry < epochTime / 1000) {
            logger.log(3) { "$tag canShowCard() : Card has expired. Card-id: ${card.id}" }
            return false
        }
        return true
    }

    fun isWithinShowtime(showTime: ShowTime): Boolean {
        // If either bound is missing, the card is never limited by time of day.
        if (showTime.end.isEmpty() || showTime.start.isEmpty()) {
            return true
        }
        // Each bound must be "HH:mm" and becomes hour*100 + minute, so "09:30" gives 930 and
        // "17:05" gives 1705. A string without a colon or with non-digits throws here, and this
        // method does not catch it.
        val startTime = showTime.start.split(":").let { (it[0].toInt() * 100 + it[1].toInt()).toLong() }
        val endTime = showTime.end.split(":").let { (it[0].toInt() * 100 + it[1].toInt()).toLong() }
        // The current hour and minute come from the default time zone of the device.
        val calendarInstance = Calendar.getInstance()
        val hour = calendarInstance[Calendar.HOUR_OF_DAY]
        val minute = calendarInstance[Calendar.MINUTE]
        return ShowTimeChecker().isWithin(startTime, endTime, hour, minute)
    }

    /**
     * Returns a new list in input order and leaves cardList unchanged. Every card goes through
     * canShowCard2 with the same epochTime, so each rejected card also produces its log line.
     */
    fun filterShowableCards(
        cardList: List<CardItem>, epochTime: Long
    ): List<CardItem>{
        val filteredList = mutableListOf<CardItem>()
        cardList.forEach {
            if (canShowCard2(it, epochTime)){
                filteredList.add(it)
            }
        }
        return filteredList
    }

    /**
     * Verifies if sync should be performed: never synced yet, or interval from last sync elapsed.
     */
    fun shouldSyncCards(
        hasCardsSynced: Boolean, syncIntervalInSeconds: Long,
        lastSyncTime: Long, currentTime: Long
    ): Boolean =
        !hasCardsSynced || isSyncIntervalElapsed(
            lastSyncTime,
            syncIntervalInSeconds,
            currentTime
        )

    /**
     * Checks if sync interval has elapsed since last sync.
     */
    fun isSyncIntervalElapsed(
        lastSyncTime: Long, syncIntervalInSeconds: Long, currentTime: Long
    ): Boolean = lastSyncTime + syncIntervalInSeconds < currentTime
}
