/*
 * Suspends the coroutine for the given milliseconds, then hides the session.
 */
package de.meldalio.mvk.ui.service

import kotlinx.coroutines.delay

suspend fun MVKVoiceInteractionSession.hideWithDelay(delay: Long) {
    delay(delay)
    hide()
}
