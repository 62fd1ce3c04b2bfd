/*
 * Forwards activity start and stop callbacks to the object returned by the factory, but only while
 * tracking is switched on, and swallows any exception from those calls.
 */
package app.analytics

import android.app.Activity
import app.analytics2.CountlyFactory
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Activity 生命周期追踪器，在启用时将 Activity 启动/停止事件转发给 Countly。
 */
class ActivityTracker(private val factory: CountlyFactory) {
    /**
     * Starts false, so both callbacks do nothing until setEnabled(true) is called.
     */
    private val enabled = AtomicBoolean(false)

    /**
     * 当 Activity 启动时调用。
     */
    fun onActivityStart(activity: Activity) {
        if (!enabled.get()) return
        
        try {
            factory.getCountly().onStart(activity)
        } catch (e: Exception) {
            // 忽略异常
        }
    }

    /**
     * 当 Activity 停止时调用。
     */
    fun onActivityStop() {
        if (!enabled.get()) return
        
        try {
            factory.getCountly().onStop()
        } catch (e: Exception) {
            // 忽略异常
        }
    }

    /**
     * 在运行时启用或禁用活动跟踪。
     */
    fun setEnabled(enabled: Boolean) {
        this.enabled.set(enabled)
    }

}
