/*
 * Backs the dashboard alarm tile by keeping its subtitle, selected flag, visibility and countdown
 * field in line with the alarm system manager, and a click toggles arming. The manager's
 * alarmActivated stream and the bus success events both update the cached state and the status
 * text. Countdown ticks rebuild the countdown from the manager's settings on the main thread, and
 * the profile manager's loading state drives visibility. Every subscription made in init is
 * released in onCleared.
 */
package app.dashboard.alarm

import io.reactivex.android.schedulers.AndroidSchedulers
import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import androidx.lifecycle.Observer
import app.alarm.countdown.CountdownTimer
import app.core.ErrorConsumer
import app.dashboard.applet.BaseAppletViewModel
import com.squareup.otto.Subscribe
import app.resources.DrawableIds
import app.resources.StringIds
import alarm.AlarmProfileManager
import com.squareup.otto.Bus
import de.meldalio.smarthome.android.event.success.alarm.ActivateAlarmSystemSuccessEvent
import de.meldalio.smarthome.android.event.success.alarm.DeactivateAlarmSystemSuccessEvent
import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager
import de.meldalio.smarthomeb2c.dashboard.DashboardTracker
import io.reactivex.disposables.CompositeDisposable

class AlarmAppletViewModel(
	context: Context,
	private val alarmSystemManager: AlarmSystemManager,
	private val bus: Bus,
	private val dashboardTracker: DashboardTracker,
	private val homeAwayConfiguration: AlarmProfileManager,
	alarmCountdownState: CountdownTimer) : BaseAppletViewModel() {

	val stateLiveData = ObservableField<CountdownTimer>()
	/**
	 * Cached arming state that onClick reads to choose between activating and deactivating.
	 */
	private var alarmActive = false
	private val disposables = CompositeDisposable()
	private val resources: Resources
	private val armStateObserver: Observer<Boolean>

	/**
	 * Reads the manager's settings on every tick, not the timer passed to the constructor.
	 */
	private fun buildCountdownState(): CountdownTimer {
		val settings = alarmSystemManager.settings
		val state = CountdownTimer()
		state.remainingSeconds = settings.remainingSeconds
		state.isActive = settings.isActive
		return state
	}


	/**
	 * resources must be assigned before updateAlarmState, which reads it through setStatusText,
	 * and armStateObserver must be assigned before observeHomeAwayConfig registers it.
	 */
	init {
		resources = context.resources

		bus.register(this)

		val observable = alarmSystemManager.alarmActivated
		disposables.add(observable.subscribe({ updateAlarmState() }, ErrorConsumer()))

		val countdownObservable = alarmCountdownState.ticks.observeOn(AndroidSchedulers.mainThread())
		disposables.add(countdownObservable.subscribe({ stateLiveData.set(buildCountdownState()) }, ErrorConsumer()))

		updateAlarmState()

		icon.set(ContextCompat.getDrawable(context, DrawableIds.alarmAppletIcon))
		title.set(context.getString(StringIds.alarmAppletTitle))

		armStateObserver = Observer { active -> visible.set(active) }
		observeHomeAwayConfig()
	}

	/**
	 * Inactive shows the inactive text; active shows the waiting text while the manager is waiting
	 * for an alarm, and the active text otherwise.
	 */
	private fun updateAlarmState() {
		alarmActive = alarmSystemManager.isAlarmSystemActive
		if (alarmActive) {
			updateActivatedText()
		} else {
			setStatusText(StringIds.alarmStatusInactive)
		}

		selected.set(alarmActive)
	}

	private fun updateActivatedText() {
        if (alarmSystemManager.isWaitingForAlarm) {
            setStatusText(StringIds.alarmStatusWaiting)
        } else {
            setStatusText(StringIds.alarmStatusActive)
        }
	}


	private fun setStatusText(id: Int) {
		subtitle.set(resources.getString(id))
	}

	override fun onCleared() {
		super.onCleared()
		bus.unregister(this)
		disposables.dispose()
		homeAwayConfiguration.getLoadingState().removeObserver(armStateObserver)
	}

	private fun observeHomeAwayConfig() {
		homeAwayConfiguration.getLoadingState().observeForever(armStateObserver)
		homeAwayConfiguration.getLoadingState().value?.let { visible.set(it) }
	}

	/**
	 * Trusts the event instead of re-querying isAlarmSystemActive, but still asks the manager
	 * whether it is waiting.
	 */
	@Subscribe
	fun handleActivateAlarmSystemSuccessEvent(event: ActivateAlarmSystemSuccessEvent?) {
		alarmActive = true
		updateActivatedText()

		selected.set(alarmActive)
	}

	@Subscribe
	fun handleDeactivateAlarmSystemSuccessEvent(event: DeactivateAlarmSystemSuccessEvent?) {
		alarmActive = false
		setStatusText(StringIds.alarmStatusInactive)

		selected.set(alarmActive)
	}

	/**
	 * onClick never changes alarmActive itself; the cached state changes only when a success event
	 * or the alarmActivated stream reports back, so the tracked value is the negation of that
	 * cached state.
	 */
	override fun onClick(view: View) {
		if (alarmActive) {
			alarmSystemManager.deactivateAlarmSystem()
		} else {
			alarmSystemManager.activateAlarmSystem()
		}

		//Track dashboard tile click
		dashboardTracker.trackAlarmClick(!alarmActive)
	}
}
