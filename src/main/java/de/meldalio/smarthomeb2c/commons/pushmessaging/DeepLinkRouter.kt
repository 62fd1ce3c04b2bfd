/*
 * Routes a pushed intent by the URI in its data to one of three screens: gateway activation, the
 * start screen with a username, or a reopened activity for an OAuth callback. handleSilentPush
 * tests the URI against the checks in order, and the first match picks the private builder. The
 * built intent gets NEW_TASK and is started. It returns true only when an activity is started, and
 * returns false for a missing URI or one that matches no check.
 */
package de.meldalio.smarthomeb2c.commons.pushmessaging

import android.content.Context
import android.content.Intent
import android.net.Uri
import de.meldalio.smarthomeb2c.commons.BraderoApplication
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity
import de.meldalio.smarthomeb2c.commons.util.DeepLinkParser
import de.meldalio.smarthomeb2c.commons.util.DeepLinkParser2
import de.meldalio.smarthomeb2c.commons.util.OAuthCallbackMatcher
import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx

class DeepLinkRouter(
    private val context: Context,
    private val eupUrlValidator: DeepLinkParser2,
    private val parser: DeepLinkParser
) : SilentPushHandler {

    /**
     * Reads the EUP id and the activation code from the URI. It hands both to
     * StartScreenActivityRx, together with a flag asking it to start gateway activation. CLEAR_TOP
     * drops any activities above an existing start screen.
     */
    private fun createGatewayActivationIntent(notificationUrl: Uri): Intent {
        return eupUrlValidator.getEup(notificationUrl).let { eup ->
            eupUrlValidator.getActivationCode(notificationUrl).let { activationCode ->
                Intent(context, StartScreenActivityRx::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    putExtra("extra_start_gateway_activation", true)
                    putExtra("external_user_profile_id", eup)
                    putExtra("activation_code", activationCode)
                }
            }
        }
    }

    private fun createActivityIntent(notificationUrl: Uri): Intent {
        // Reopens the class of whichever activity is current, with the URI as data, and falls back
        // to MainMenuActivity when none is current.
        val currentActivity = BraderoApplication.getInstance().currentActivity
        val targetClass = currentActivity?.javaClass ?: MainMenuActivity::class.java
        return Intent(context, targetClass).apply {
            data = notificationUrl
        }
    }

    private fun createUsernameIntent(notificationUrl: Uri): Intent {
        val username = parser.getEmail(notificationUrl)
        return Intent(context, StartScreenActivityRx::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            putExtra("username_extra", username)
        }
    }

    override fun handleSilentPush(intent: Intent): Boolean {
        var result = true
        val notificationUrl = intent.data
        if (notificationUrl != null) {
            // Order matters: a URI that passes more than one check takes the first branch. For
            // example, a URI that passes both isExitLink and isLogoutAction leads to gateway
            // activation.
            val activityIntent = when {
                eupUrlValidator.isExitLink(notificationUrl) -> createGatewayActivationIntent(notificationUrl)
                parser.isLogoutAction(notificationUrl) -> createUsernameIntent(notificationUrl)
                OAuthCallbackMatcher.isOAuthCallback(notificationUrl) -> createActivityIntent(notificationUrl)
                else -> {
                    result = false
                    return result
                }
            }
            activityIntent.run {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(this)
            }
        } else {
            result = false
        }
        return result
    }
}
