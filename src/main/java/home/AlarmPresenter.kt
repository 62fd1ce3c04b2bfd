/*
 * Keeps the home screen's alarm panel in step with alarm state, camera devices, notifications and
 * an alarm countdown. onStartPresenter registers with the Otto bus and subscribes to the alarm,
 * notification and countdown streams, and onStopPresenter undoes both. Most handlers end in
 * updateView, the only place that shows or hides the alarm details. Countdown ticks instead start
 * or cancel an Android CountDownTimer, which writes the remaining seconds back into
 * alarmCountdownState and is also cancelled on unbindView.
 */
package home

import io.reactivex.android.schedulers.AndroidSchedulers
import android.os.CountDownTimer
import app.core.ErrorConsumer
import app.alarm.countdown.CountdownTimer
import app.alarm.notification.AlarmNotificationFactory
import app.dashboard2.ActionsAdapter
import app.devicemenu.DeviceRepository
import app.notification2.NotificationRepository
import com.squareup.otto.Bus
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.event.success.GetDetailInfoSuccessEvent
import de.meldalio.smarthome.android.event.success.UpdateDashboardInfoForAlarmFlagsSuccessEvent
import de.meldalio.smarthomeb2c.alarm.AlarmController
import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager
import de.meldalio.smarthomeb2c.commons.mvp.BasePresenter
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper
import de.meldalio.smarthomeb2c.dashboard.HasBoxDevices
import de.meldalio.smarthomeb2c.freemium.availability.FreemiumAvailability
import io.reactivex.disposables.CompositeDisposable
import camera.ShowCameraEvent
import offline.OfflineDevicesChangedEvent
import com.squareup.otto.Subscribe

internal class AlarmPresenter(
    private val remoteControlManager: DeviceRepository,
    private val alarmSystemManager: AlarmSystemManager,
    private val notificationManager: NotificationRepository,
    private val preferencesProvider: PreferencesProvider,
    private val dashboardAlarmHelper: AlarmNotificationFactory,
    private val bus: Bus,
    private val messagesCache: NotificationRepository,
    private val freemiumAvailability: FreemiumAvailability,

    private val alarmState: AlarmController,
    private val sentryHelper: SentryHelper,
    private val hasBoxDevices: HasBoxDevices,
    private val alarmCountdownState: CountdownTimer,
) : BasePresenter<AlarmView2>(), AlarmPresenterContract {

    /**
     * Non-null only while an Android countdown is running; the ticks subscriber checks it so that
     * a second timer is never started.
     */
    private var countdownTimer: CountDownTimer? = null
    /**
     * Holds the subscriptions made in subscribeToEvents; clear() in onStopPresenter disposes them
     * but keeps the container usable for the next start.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    private fun cancelTimer() {
        countdownTimer?.cancel()
        countdownTimer = null
    }

    private fun startTimer() {
        // Converts the shared seconds to milliseconds, e.g. 30 s becomes 30000 ms, counted down in
        // 1000 ms steps.
        val remainingMillis: Long = alarmCountdownState.remainingSeconds * 1000L
        countdownTimer = object : CountDownTimer(remainingMillis, 1000) {
            override fun onFinish() {
                // When the countdown runs out, the state is reset and the field cleared, so the
                // next active tick can start a fresh timer.
                alarmCountdownState.reset()
                countdownTimer = null
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 29400 ms left is stored as 29 seconds before the
                // state is told to tick.
                val seconds = (millisUntilFinished / 1000).toInt()
                alarmCountdownState.remainingSeconds = seconds
                alarmCountdownState.tick()
            }
        }.also { it.start() }
    }

    /**
     * Runs on each alarmDeactivated emission: it clears the controller and the stored
     * alarm_detected flag, then redraws the panel.
     */
    private fun handleAlarmDetected() {
        alarmState.reset()
        preferencesProvider.putBoolean("alarm_detected", false)
        markSmokeTestMessageRead()
        updateView()
    }

    private fun markSmokeTestMessageRead() {
        // Only the single newest notification is checked, and the !! throws if the repository
        // returns null; the read flag is set on that returned object.
        val latestMessages = messagesCache.getLatestNotifications(1)!!
        if (latestMessages.isNotEmpty()) {
            val msg = latestMessages[0]
            if (msg.type == "smoke_test_push_message" && !msg.isRead) {
                msg.isRead = true
            }
        }
    }

    private fun subscribeToEvents() {
        // Unlike the notification and countdown streams, the two alarm streams are not moved to
        // the main thread, so their handlers run on whichever thread emits.
        disposables.add(
            alarmSystemManager.alarmDeactivated.subscribe(
                { handleAlarmDetected() },
                ErrorConsumer()
            ))

        disposables.add(
            alarmSystemManager.alarmActivated.subscribe(
                { updateView() },
                ErrorConsumer()
            ))

        disposables.add(
            notificationManager.notificationsObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { updateView() },
                    ErrorConsumer()
                ))

        disposables.add(
            alarmCountdownState.ticks
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Each tick reconciles the Android timer with isActive: start one when
                        // active and none is running, cancel when inactive and one is running,
                        // otherwise leave it.
                        val isActive = alarmCountdownState.isActive
                        val shouldStartTimer = isActive && countdownTimer == null
                        val shouldStopTimer = !isActive && countdownTimer != null
                        if (shouldStartTimer) {
                            startTimer()
                        } else if (shouldStopTimer) {
                            cancelTimer()
                        }
                    },
                    ErrorConsumer()
                ))
    }

    private fun updateView() {
        // While no alarm is active for the current context, the details are hidden and the cameras
        // are left untouched.
        if (!alarmSystemManager.isAlarmActiveForCurrent) {
            view().hideAlarmDetails()
            return
        }
        val cameraDevices = remoteControlManager.getDevicesByType(DeviceType.CAMERA)
        view().setCameras(cameraDevices)

        // Cameras are refreshed first, and the details are shown only if the controller also
        // reports an active alarm.
        if (alarmState.isAlarmActive()) {
            view().showAlarmDetails(dashboardAlarmHelper.createAlarmNotification())
        } else {
            view().hideAlarmDetails()
        }
    }

    /**
     * Onboarding appears at most once per flag, because each preference is cleared right after
     * use. If freemium is enabled but its flag is already false, the premium flag is still
     * checked.
     */
    fun showFirstTimeDialogs() {
        val isFreemium = freemiumAvailability.isFreemiumEnabled()
        if (isFreemium
            && preferencesProvider.getBoolean("pref_freemium_first_time", false)
        ) {
            view().showOnboarding(true)
            preferencesProvider.putBoolean("pref_freemium_first_time", false)
        } else if (preferencesProvider.getBoolean("pref_premium_first_time", false)) {
            view().showOnboarding(false)
            preferencesProvider.putBoolean("pref_premium_first_time", false)
        }
    }

    /**
     * Supplies a view whose every method does nothing.
     */
    override fun nullView(): AlarmView2 {
        return NoOpAlarmView()
    }

    override fun refreshAll() {
        updateView()
    }

    override fun loadCameras() {
        val cameraDevices = remoteControlManager.getDevicesByType(DeviceType.CAMERA)
        view().setCameraList(cameraDevices)
    }

    override fun openLatestMessage() {
        val messages = alarmSystemManager.activeNotifications
        // A null list is reported to Sentry, an empty list does nothing, and otherwise the first
        // message's id is opened.
        if (messages == null) {
            sentryHelper.captureMessage("cannot find messages")
        } else {
            val id = if (messages.isEmpty()) null else messages[0].messageId
            id?.let {
                view().openMessage(it)
            }
        }
    }

    override fun initializeView() {
        // Order: panel state, then onboarding dialogs, then the offline indicator from the stored
        // flag, which is hidden by default.
        updateView()
        showFirstTimeDialogs()
        view().setOfflineIndicatorVisible(preferencesProvider.getBoolean("has_offline_devices", false))
    }

    override fun onStartPresenter() {
        bus.register(this)
        // Calling this twice without onStopPresenter in between would add every Rx subscription a
        // second time.
        subscribeToEvents()
    }

    @Subscribe
    fun handleAlarmUpdateEvent(event: UpdateDashboardInfoForAlarmFlagsSuccessEvent?) {
        updateView()
    }

    @Subscribe
    fun handleDevicesEvent(event: GetDetailInfoSuccessEvent) {
        val devices = remoteControlManager.devices
        // Marks box devices as paired when the repository holds at least one device, and as
        // unpaired when it holds none.
        hasBoxDevices.updatePaired(!devices.isEmpty())
    }

    @Subscribe
    fun handleOfflineDevicesChangedEvent(event: OfflineDevicesChangedEvent) {
        view().setOfflineIndicatorVisible(event.isOffline)
    }

    @Subscribe
    fun handleShowCameraEvent(event: ShowCameraEvent?) {
        view().setFullScreen(true)
    }

    /**
     * Otto routes events by parameter type, so this runs whenever an ActionsAdapter object is
     * posted.
     */
    @Subscribe
    fun handleShowHeatingEvent(event: ActionsAdapter?) {
        view().showHeatingDetails()
    }

    override fun onStopPresenter() {
        bus.unregister(this)
        disposables.clear()
    }

    override fun unbindView() {
        super.unbindView()
        // Only the countdown timer is stopped here; the Rx subscriptions live until
        // onStopPresenter.
        cancelTimer()
    }

    override fun dismissAlarm() {
        alarmSystemManager.deactivateAlarm()
    }
}
