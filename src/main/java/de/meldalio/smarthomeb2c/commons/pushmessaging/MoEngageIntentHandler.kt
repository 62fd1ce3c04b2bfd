/*
 * Forwards a pushed intent to the MoEngage SDK when its extras come from that platform, and
 * returns true. Intents without extras or from elsewhere return false untouched. Constructing the
 * handler logs SDK initialization.
 */
package de.meldalio.smarthomeb2c.commons.pushmessaging

import android.content.Intent
import com.moengage.firebase.MoEFireBaseHelper
import com.moengage.pushbase.MoEPushHelper
import de.meldalio.smarthomeb2c.commons.BraderoApplication

class MoEngageIntentHandler(moEngageRegistration: MoEngageManager) : SilentPushHandler {
    init {
        moEngageRegistration.logSdkInitialized()
    }

    override fun handleSilentPush(intent: Intent): Boolean {
        val extras = intent.extras ?: return false

        val moEngageNotificationService = MoEPushHelper.getInstance()
        val isFromMOEngage = moEngageNotificationService.isFromMoEngagePlatform(extras)

        if (!isFromMOEngage) {
            return false
        }

        // The handler holds no context of its own, so the application context is passed instead.
        MoEFireBaseHelper.getInstance()
            .passPushPayload(BraderoApplication.getInstance().applicationContext, extras)
        return true
    }
}
