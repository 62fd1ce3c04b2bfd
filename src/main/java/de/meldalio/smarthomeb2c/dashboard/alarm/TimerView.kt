/*
 * Shows the alarm system's remaining countdown seconds and lets the user cancel the alarm by
 * tapping a text. Dependencies are injected before the layout is inflated, because both the click
 * handler and the first seconds update read the injected manager. The count only refreshes when
 * updateSeconds is called again from outside.
 */
package de.meldalio.smarthomeb2c.dashboard.alarm

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager
import de.meldalio.smarthomeb2c.commons.BraderoApplication
import javax.inject.Inject
import kotlin.jvm.JvmOverloads
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.StringIds

class TimerView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    @Inject lateinit var alarmSystemManager: AlarmSystemManager
    private val cancelAlarmTextView: TextView
    private val secondsTextView: TextView

    init {
        // Injection must come first, since updateSeconds below reads alarmSystemManager and
        // reading a lateinit before it is set throws.
        BraderoApplication.getInstance().triggerComponent.injectTimerView(this)
        val layout = inflate(context, LayoutIds.timer_view, this)
        cancelAlarmTextView = layout.findViewById(ResourceIds.cancelAlarmText)
        secondsTextView = layout.findViewById(ResourceIds.secondsText)
        cancelAlarmTextView.setOnClickListener { alarmSystemManager.deactivateAlarmSystem() }
        updateSeconds()
    }

    fun updateSeconds() {
        val settings = alarmSystemManager.settings
        // The remaining seconds are passed as the format argument of the timerSeconds string.
        secondsTextView.text = resources.getString(StringIds.timerSeconds, settings.remainingSeconds)
    }
}
