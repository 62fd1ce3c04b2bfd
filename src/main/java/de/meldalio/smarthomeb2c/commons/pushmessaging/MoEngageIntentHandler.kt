package de.meldalio.smarthomeb2c.commons.pushmessaging

import android.content.Intent
import de.meldalio.smarthomeb2c.commons.BraderoApplication

class MoEngageIntentHandler(moEngageRegistration: MoEngageManager) : SilentPushHandler {
    /**
     * Logging runs once, when the handler is constructed, not for each push.
     */
    init {
        moEngageRegistration.logSdkInitialized()
    }

    override fun handleSilentPush(intent: Intent): Boolean {
        val extras = intent.extras ?: return false

        val moEngageNotificationService = n7.a_2.b.a()
        val isFromMOEngage = moEngageNotificationService.f(extras)

        // Pushes that do not come from this SDK are left for the other handlers by returning
        // false.
        if (!isFromMOEngage) {
            return false
        }

        F6.a_2.b.a()
            .d(BraderoApplication.getInstance().applicationContext, extras)
        return true
    }
}
