/*
 * Handles taps on MoEngage notifications by choosing a destination from the payload's web URL.
 * onNotificationClick tries the news route first: a news overview URL, or a complete news details
 * payload, opens the main menu or the start screen with the news data as an extra. Other URLs open
 * a web view, and help and community pages get a fixed title. Anything left over goes to the SDK's
 * default handling. The injected login state picks the target screen.
 */
package de.meldalio.smarthomeb2c.commons.pushmessaging

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import app.core.ErrorState
import app.resources.ResourceIds

import com.moengage.pushbase.push.PushMessageListener

import de.meldalio.smarthomeb2c.commons.BraderoApplication
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity
import de.meldalio.smarthomeb2c.commons.ui.WebviewActivity
import de.meldalio.smarthomeb2c.news.details.NewsDetails
import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx

import javax.inject.Inject

/**
 * Routes MoEngage push payloads to the news screens or to a web view.
 */
class MoEngagePushListener : PushMessageListener() {

    @Inject
    lateinit var activityDeque: ErrorState

    /**
     * Injection runs at construction, so activityDeque is set before any click callback reads
     * isLoggedIn.
     */
    init {
        BraderoApplication.getInstance().appComponent.injectPushMessagingReceiver(this)
    }

    /**
     * Builds the [NewsDetails] of a given payload. Returns null if it is
     * not a news details push or lacks the required fields.
     */
    private fun buildNewsDetails(payload: Bundle): NewsDetails? {
        val headline = payload.getString("headline", null)
        val detailText = payload.getString("detailtext", null)
        val imageUrl = payload.getString("imageUrl", null)
        val largeImageUrl = payload.getString("largeImageUrl", null)

        return if (!isNewsDetailsUrl(payload) || headline == null || detailText == null ||
                (imageUrl == null && largeImageUrl == null)
        ) {
            null
        } else {
            val externalLink = payload.getString("externalLink", null)
            val externalLinkDescription =
                payload.getString("externalLinkDescription", null)

            NewsDetails(headline, detailText, imageUrl, largeImageUrl, externalLink, externalLinkDescription)
        }
    }

    /**
     * Strips carriage returns and newlines, so the news overview URL followed by a newline still
     * matches the news checks; yields null when the key is absent.
     */
    private fun getSanitizedWebUrl(payload: Bundle) =
        payload.getString("gcm_webUrl")?.replace("\r", "")?.replace("\n", "")


    override fun onNotificationClick(activity: Activity, payload: Bundle): Boolean {
        return when {
            handleNewsPush(payload, activity) -> true
            // A news details URL whose payload lacks required fields is not opened as a web page;
            // it falls through to the SDK's default handling.
            !isNewsDetailsUrl(payload) && handleWebUrl(payload, activity) -> true
            else -> super.onNotificationClick(activity, payload)
        }
    }

    private fun openCustomWebview(activity: Activity, url: String) {
        val intent =
            WebviewActivity.createCustomUrlIntent(activity, "", url)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        activity.startActivity(intent)
    }

    private fun openHelpWebview(activity: Activity, url: String) {
        val helpTitle = activity.getString(ResourceIds.supportForumTitle)
        val fallbackTitle = activity.getString(ResourceIds.helpPageTitle)

        // Only the community prefix gets the support forum title; the help devices prefix gets the
        // help page title.
        val intent = WebviewActivity.createTitledIntent(
            activity,
            if (url.startsWith("https://community.vendor.example")) helpTitle else fallbackTitle,
            url
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        activity.startActivity(intent)
    }

    /**
     * Reads the URL without the sanitizing used by the news checks; it returns false only when the
     * key is missing, so any URL that is present gets opened.
     */
    private fun handleWebUrl(payload: Bundle, activity: Activity): Boolean {
        val url = payload.getString("gcm_webUrl")
        return if (url != null) {
            if (url.startsWith("https://community.vendor.example") || url.startsWith(
                    "https://www.vendor.example/help/devices/"
                )
            ) {
                openHelpWebview(activity, url)
            } else {
                openCustomWebview(activity, url)
            }

            true
        } else false
    }

    private fun handleNewsPush(payload: Bundle, activity: Activity): Boolean {
        return (isNewsDetailsUrl(payload) || isNewsOverviewUrl(payload))
                && launchNewsActivity(payload, activity)
    }

    private fun isNewsDetailsUrl(payload: Bundle) =
        getSanitizedWebUrl(payload) == "smarthome://news_details"

    private fun isNewsOverviewUrl(payload: Bundle) =
        getSanitizedWebUrl(payload) == "smarthome://news_overview"

    private fun launchNewsActivity(payload: Bundle, activity: Activity): Boolean {
        val intent = Intent()

        // Logged-in users reach the main menu, which is reused if it is already on top; other
        // users go to the start screen, and any activities above it are cleared.
        if (activityDeque.isLoggedIn) {
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            intent.setClass(activity, MainMenuActivity::class.java)
        } else {
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.setClass(activity, StartScreenActivityRx::class.java)
        }

        // The overview case always starts the activity. The details case starts it only when
        // buildNewsDetails yields a complete item, and otherwise returns false so that
        // onNotificationClick can fall back.
        return if (isNewsOverviewUrl(payload)) {
            intent.putExtra("moEngageCardOverview", true)
            activity.startActivity(intent)
            true
        } else {
            val newsDetails = buildNewsDetails(payload)
            if (newsDetails == null) {
                false
            } else {
                intent.putExtra("moEngageCardInfo", newsDetails)
                activity.startActivity(intent)
                true
            }
        }
    }
}
