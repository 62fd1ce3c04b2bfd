/*
 * Opens StartScreenActivityRx when the pushed intent sets extra_key_navigate_create_scene to true.
 * All of the intent's extras are copied across, so the start screen sees the same flag. Otherwise
 * it returns false.
 */
package de.meldalio.smarthomeb2c.commons.pushmessaging

import android.content.Context
import android.content.Intent
import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx

class SceneIntentHandler(private val context: Context) : SilentPushHandler {
    override fun handleSilentPush(intent: Intent): Boolean {
        val navigateToCreateScene = intent.getBooleanExtra("extra_key_navigate_create_scene", false)
        if (!navigateToCreateScene) {
            return false
        }


        Intent(context, StartScreenActivityRx::class.java)
            .let {
                it.putExtras(intent)
                // CLEAR_TOP drops activities above an existing start screen, and NEW_TASK lets a
                // non-Activity context start it.
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(it)
                return true
            }
    }
}
