/*
 * Contract for a silent push handler; the result tells whether it handled the push.
 */
package de.meldalio.smarthomeb2c.commons.pushmessaging

import android.content.Intent

fun interface SilentPushHandler {
    fun handleSilentPush(intent: Intent): Boolean
}
