/*
 * Handles silent push intents by reloading widget scenes or updating home presence, then
 * refreshing the home screen widgets. Each dependency is Lazy, so it is created only when a silent
 * push actually needs it.
 */
package de.meldalio.smarthomeb2c.commons.pushmessaging

import android.content.Intent

import dagger.Lazy

import de.meldalio.networking.mappers.HomeStateMapper
import de.meldalio.smarthomeb2c.arrival.HomePresence
import de.meldalio.smarthomeb2c.commons.service.EventListenerManager
import de.meldalio.smarthomeb2c.commons.util.WidgetUtils
import de.meldalio.smarthomeb2c.scenes.ScenesManager

import org.slf4j.LoggerFactory

class SilentPushProcessor(
    private val eventListenerManager: Lazy<EventListenerManager>,
    private val homePresence: Lazy<HomePresence>,
    private val widgetUtilsLazy: Lazy<WidgetUtils>,
    private val scenesManager: Lazy<ScenesManager>
) : SilentPushHandler {

    companion object {
        private val logger = LoggerFactory.getLogger(SilentPushProcessor::class.java)
    }

    /**
     * Returns false only when the intent has no extras or its eventType is not
     * silent_notification; every silent push counts as handled, even when it is skipped.
     */
    override fun handleSilentPush(intent: Intent): Boolean {
        val intentExtras = intent.extras ?: return false
        if ("silent_notification" != intentExtras.getString("eventType")) {
            return false
        }

        logger.debug("--- Silent Push Notification received ---")

        val listenerManager = eventListenerManager.get()
        // Nothing more to do while events are already being received.
        if (listenerManager.isListeningEvents) {
            return true
        }

        val cause = intentExtras.getString("cause")
        // A missing cause is logged and reported as handled without refreshing widgets.
        if (cause == null) {
            logger.error("silent push without cause")
            return true
        }
        // Unknown causes change nothing here but still reach the widget refresh below; each of the
        // three scene causes reloads the widget scenes.
        when (cause) {
            "scene_added" -> {
                scenesManager.get().loadWidgetScenes()
            }
            "home_state_changed" -> {
                val homeState = intentExtras.getString("homeState")
                logger.debug("Updating home state to {}", homeState)
                homePresence.get().setHomeState(HomeStateMapper().map(homeState))
            }
            "scene_removed" -> {
                scenesManager.get().loadWidgetScenes()
            }
            "scene_edited" -> {
                scenesManager.get().loadWidgetScenes()
            }
        }

        // Runs for every silent push that has a cause while events are not being listened to, so
        // the widgets show the state changed above.
        widgetUtilsLazy.get().apply {
            updateSmallWidgets()
            updateBigWidgets()
        }
        return true
    }
}
