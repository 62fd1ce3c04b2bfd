/*
 * Keeps an observable at-home flag for the dashboard and switches the home state on request.
 * atHome is read from HomePresence at construction and read again on every homeStateRelay
 * emission; the emitted value itself is not used. goHome and goAway ask DeviceApi to switch and
 * report to DashboardTracker only when the state would change. The relay subscription is disposed
 * in onCleared.
 */
package de.meldalio.smarthomeb2c.dashboard.homestate

import io.reactivex.android.schedulers.AndroidSchedulers
import android.annotation.SuppressLint
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import app.core.ErrorConsumer
import de.meldalio.networking.enums.HomeState
import de.meldalio.smarthomeb2c.arrival.HomePresence
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi
import de.meldalio.smarthomeb2c.dashboard.DashboardTracker
import io.reactivex.disposables.Disposable

class HomeStateViewModel(
    private val homeDeviceManager: DeviceApi,
    private val homePresence: HomePresence,
    private val dashboardTracker: DashboardTracker
) : ViewModel() {

    private var disposable: Disposable? = null

    val atHome = ObservableBoolean()

    init {
        updateAtHome()
        disposable = observeHomeState()
    }

    private fun updateAtHome() {
        // atHome is the inverse of HomePresence.isAway.
        atHome.set(!homePresence.isAway)
    }

    @SuppressLint("CheckResult")
    private fun observeHomeState(): Disposable {
        return homeDeviceManager.homeStateRelay
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                updateAtHome()
            }, ErrorConsumer())
    }

    fun goHome() {
        // atHome is not set here; it changes only when the relay next emits and HomePresence is
        // read again.
        if (!atHome.get()) {
            homeDeviceManager.switchHomeState(HomeState.AT_HOME)
            dashboardTracker.toggleHomeState(true)
        }
    }

    fun goAway() {
        if (atHome.get()) {
            homeDeviceManager.switchHomeState(HomeState.AWAY)
            dashboardTracker.toggleHomeState(false)
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
    }
}
