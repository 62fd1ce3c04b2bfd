/* Part of the Scarlet 0.2 stand-in (see ../../Scarlet.kt): lifecycles that follow the app and its components. */
package com.tinder.scarlet.lifecycle.android

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.LifecycleState
import com.tinder.scarlet.lifecycle.LifecycleRegistry

object AndroidLifecycle {

    /** Started when one of the app's activities is resumed, Stopped when one is paused: the app is in the foreground while one is resumed. */
    @JvmStatic
    fun ofApplicationForeground(application: Application): Lifecycle {
        val registry = LifecycleRegistry()
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) = registry.onNext(LifecycleState.Started)
            override fun onActivityPaused(activity: Activity) = registry.onNext(LifecycleState.Stopped)
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        return registry
    }

    /** Started for as long as the app runs, in the foreground or not. */
    @JvmStatic
    fun ofApplicationForegroundAndBackground(application: Application): Lifecycle =
        LifecycleRegistry(LifecycleState.Started)

    /** Started while [lifecycleOwner] (a service, say) is started; Completed once it is destroyed. */
    @JvmStatic
    fun ofLifecycleServiceStarted(application: Application, lifecycleOwner: LifecycleOwner): Lifecycle {
        val registry = LifecycleRegistry()
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { source, _ ->
            val state = source.lifecycle.currentState
            registry.onNext(
                when {
                    state == androidx.lifecycle.Lifecycle.State.DESTROYED -> LifecycleState.Completed
                    state.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED) -> LifecycleState.Started
                    else -> LifecycleState.Stopped
                }
            )
        })
        return ofApplicationForegroundAndBackground(application).combineWith(registry)
    }
}
