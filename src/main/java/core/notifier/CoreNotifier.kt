/*
 * Routes SDK lifecycle callbacks to notifiers kept per key in two maps. Tracked events and user
 * attributes go to an ActionNotifier. Observer registration, logout start and completion, and
 * session changes go to an ObservableNotifier. Both notifiers are created on first use for the key
 * sdkInstance.b().a() and then reused, so calls whose instances give the same key reach the same
 * notifier and its observers.
 */
package core.notifier

import app.notify.ActionNotifier
import com.moengage.core.internal.model.SdkInstance
import core.model.Attribute2
import core.model.EnrichedEvent
import java.util.concurrent.ConcurrentHashMap
import observer.NotifierObserver
import observer.ObservableNotifier
import session.Session

object CoreNotifier {
    /**
     * Concurrent maps allow the unlocked read on the fast path; each map's own lock is taken only
     * when an entry is missing.
     */
    private val actionNotifiers = ConcurrentHashMap<String, ActionNotifier>()
    private val observableNotifiers = ConcurrentHashMap<String, ObservableNotifier>()

    fun addObserver(sdkInstance: SdkInstance, observer: NotifierObserver) {
        // Creates the ObservableNotifier if needed, so an observer added before any other call is
        // held by the same notifier that later gets logout and session calls.
        val notifier = getInstance(sdkInstance)
        notifier.addObserver(observer)
    }

    fun onEventTracked(sdkInstance: SdkInstance, event: EnrichedEvent) {
        sdkInstance.d.log {
            "Core_Notifier onEventTracked() : Even: $event"
        }
        getActionNotifier(sdkInstance)
            .onEventTracked(event)
    }

    fun onLogoutCompleted(sdkInstance: SdkInstance, isForcedLogout: Boolean) {
        sdkInstance.d.log {
            "Core_Notifier onLogoutCompleted() : "
        }
        getInstance(sdkInstance)
            .logoutCompleted(isForcedLogout)
    }

    fun onLogoutStarted(sdkInstance: SdkInstance, isForcedLogout: Boolean) {
        sdkInstance.d.log {
            "Core_Notifier onLogoutStarted() : "
        }
        getInstance(sdkInstance)
            .logoutStarted(isForcedLogout)
    }

    fun onSessionChanged(sdkInstance: SdkInstance, session: Session) {
        sdkInstance.d.log {
            "Core_Notifier onSessionChanged() : Session: $session"
        }
        getInstance(sdkInstance)
            .onSessionChanged(session)
    }

    fun onUserAttributeTracked(sdkInstance: SdkInstance, attribute: Attribute2) {
        sdkInstance.d.log {
            "Core_Notifier onUserAttributeTracked() : $attribute"
        }
        getActionNotifier(sdkInstance)
            .onUserAttributeTracked(attribute)
    }

    // One notifier per SDK instance id, created lazily with double-checked locking.
    private fun getActionNotifier(sdkInstance: SdkInstance): ActionNotifier {
        return actionNotifiers[sdkInstance.b().a()] ?: synchronized(actionNotifiers) {
            actionNotifiers.getOrPut(sdkInstance.b().a()) {
                ActionNotifier(sdkInstance)
            }
        }
    }

    /**
     * Same pattern as getActionNotifier: the unlocked get returns an existing notifier, and
     * getOrPut under the lock stops two racing callers from building two notifiers for one key.
     */
    private fun getInstance(sdkInstance: SdkInstance): ObservableNotifier {
        return observableNotifiers[sdkInstance.b().a()] ?: synchronized(observableNotifiers) {
            observableNotifiers.getOrPut(sdkInstance.b().a()) {
                ObservableNotifier(sdkInstance)
            }
        }
    }
}
