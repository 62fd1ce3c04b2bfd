/*
 * Turns activity lifecycle callbacks into APP_LAUNCH and APP_EXIT system events. Callbacks track
 * activities by hash code in a set. A launch fires when an activity appears while the set is
 * empty, and an exit fires when a stop leaves the set empty. appLaunched stops launches from
 * repeating until an exit resets it, and configChanged lets one stop after a configuration change
 * pass without an exit.
 */
package com.lorrovia.sdk.ubform.eventengine.defaultevents.eventtrackers

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.os.Bundle
import com.lorrovia.sdk.ubform.eventengine.defaultevents.model.SystemEventData
import com.lorrovia.sdk.ubform.eventengine.defaultevents.modules.common.SystemEvent

internal class AppStateChanged : Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    /**
     * Holds the hash codes of activities not yet stopped or destroyed; because it is a set,
     * repeated callbacks for one activity add it only once.
     */
    private val activities = mutableSetOf<Int>()
    private var appLaunched = false
    private var isPaused = false
    private var configChanged = false

    private var appExitListener: ((SystemEventData) -> Unit)? = null
    private var appLaunchListener: ((SystemEventData) -> Unit)? = null

    fun setOnAppExitListener(block: (SystemEventData) -> Unit) {
        appExitListener = block
    }

    fun setOnAppLaunchListeners(block: (SystemEventData) -> Unit) {
        appLaunchListener = block
    }

    /**
     * A manual call is ignored while any activity is tracked, which leaves the launch to the
     * lifecycle callbacks; every call is ignored once a launch has fired, until the next exit.
     */
    fun triggerAppLaunch(manual: Boolean = false) {
        if (manual && activities.size > 0) return
        if (appLaunched) return

        appLaunched = true
        appLaunchListener?.let { listener ->
            val data = SystemEventData()
            data.add("systemEvent", SystemEvent.APP_LAUNCH)
            data.add("currentTimeMillis", System.currentTimeMillis())
            listener.invoke(data)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activities.size == 0) triggerAppLaunch()
        activities.add(activity.hashCode())
        isPaused = false
    }

    override fun onActivityStarted(activity: Activity) {
        if (activities.size == 0) triggerAppLaunch()
        activities.add(activity.hashCode())
        isPaused = false
    }

    override fun onActivityResumed(activity: Activity) {
        if (activities.size == 0) triggerAppLaunch()
        activities.add(activity.hashCode())
        isPaused = false
    }

    override fun onActivityPaused(activity: Activity) {
        if (activities.size == 0) triggerAppLaunch()
        activities.add(activity.hashCode())
        isPaused = true
    }

    override fun onActivityStopped(activity: Activity) {
        activities.remove(activity.hashCode())

        // Example: rotating a resumed activity sets configChanged, the old instance stops and
        // empties the set, this branch suppresses the exit, and the new instance finds appLaunched
        // still true, so no event fires.
        if (configChanged) {
            configChanged = false
            return
        }

        if (activities.isEmpty()) {
            // Cleared so that the next activity to appear fires a new launch.
            appLaunched = false
            appExitListener?.let { listener ->
                val data = SystemEventData()
                data.add("systemEvent", SystemEvent.APP_EXIT)
                data.add("currentTimeMillis", System.currentTimeMillis())
                listener.invoke(data)
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity.hashCode())
    }

    override fun onLowMemory() {}

    @Suppress("EmptyFunctionBlock")
    override fun onTrimMemory(level: Int) {}

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Only set while an activity is tracked and not paused, so a change that arrives in the
        // background does not suppress a later real exit.
        if (activities.size > 0 && !isPaused) {
            configChanged = true
        }
    }
}
