/*
 * Reacts to a pushed intent whose eventType extra is gateway_ready. It unregisters from push
 * registration quietly and then opens either the start screen or the gateway activation screen,
 * depending on whether the app process is resumed. Any other event type returns false with no side
 * effects.
 */
package de.meldalio.smarthomeb2c.commons.pushmessaging

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import de.meldalio.smarthomeb2c.activation.GatewayActivationActivity
import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx

class GatewayReadyIntentHandler(
    private val context: Context,
    private val tpnsRegistration: PushRegistrationManager
) : SilentPushHandler {
    override fun handleSilentPush(intent: Intent): Boolean {
        val result: Boolean
        val notificationMessage = intent.getStringExtra("eventType")

        if ("gateway_ready" == notificationMessage) {
            tpnsRegistration.unregisterQuietly()
            result = true
            // app in the foreground: back to the start screen, otherwise to the gateway activation
            val backToApp: Intent
            // ProcessLifecycleOwner reaches RESUMED only while an activity of the app is resumed.
            if (ProcessLifecycleOwner.get().lifecycle.currentState
                    .isAtLeast(Lifecycle.State.RESUMED)
            ) {
                backToApp = Intent(context, StartScreenActivityRx::class.java)
                // CLEAR_TOP reuses an existing start screen by finishing the activities above it.
                // REORDER_TO_FRONT below instead brings an existing activation screen forward
                // without finishing anything.
                backToApp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            } else {
                backToApp = Intent(context, GatewayActivationActivity::class.java)
                backToApp.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            }
            backToApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(backToApp)
        } else {
            result = false
        }

        return result
    }
}
