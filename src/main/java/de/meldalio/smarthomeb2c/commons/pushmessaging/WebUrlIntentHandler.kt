/*
 * Handles a pushed intent carrying a url extra. When the extras mark the push as coming from the
 * background, the url is opened directly. Otherwise the whole extras bundle is broadcast through
 * NotificationHelper and nothing is opened. Both paths return true, and a missing url returns
 * false.
 */
package de.meldalio.smarthomeb2c.commons.pushmessaging

import android.content.Context
import android.content.Intent
import android.net.Uri
import de.meldalio.smarthomeb2c.commons.ui.WebviewActivity
import de.meldalio.smarthomeb2c.commons.util.NotificationHelper
import de.meldalio.smarthomeb2c.commons.util.WebUtils

class WebUrlIntentHandler(
    private val context: Context,
    private val webUtils: WebUtils,
    private val notificationUtils: NotificationHelper) : SilentPushHandler {

    private fun createViewIntent(url: String): Intent {
        return Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        }
    }

    private fun createWebviewIntent(url: String): Intent {
        return WebviewActivity.createUrlIntent(context, url)
    }

    private fun openUrl(url: String) {
        // Urls that webUtils allows open in the in-app WebviewActivity. Any other url goes out as
        // a generic ACTION_VIEW intent, which another app may handle.
        val intent = if (webUtils.isAllowedUrl(url)) {
            createWebviewIntent(url)
        }
        else {
            createViewIntent(url)
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun handleSilentPush(intent: Intent): Boolean {
        var result = true
        val url = intent.getStringExtra("url")
        if (url != null) {
            val extras = intent.extras ?: return false
            // A missing RedirectActivity.fromBackground key reads as false, so such intents take
            // the broadcast path.
            if (extras.getBoolean("RedirectActivity.fromBackground")) {
                openUrl(url)
            } else {
                notificationUtils.broadcastMessage(extras)
            }
        } else {
            result = false
        }
        return result
    }
}
