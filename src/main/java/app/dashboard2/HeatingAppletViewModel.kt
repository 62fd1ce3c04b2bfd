/*
 * Drives the heating dashboard tile: it sets the icon and title, shows either an inactive notice
 * or the localized name of the first active profile as the subtitle, and mirrors the
 * heating-enabled preference in selected. That refresh runs at construction when heatingLoaded is
 * already true, later once heatingLoaded turns true if it starts false, and on each heating status
 * or modes success event from the Otto bus. onCleared undoes both outside links, the bus
 * registration and the forever observer.
 */
package app.dashboard2

import android.content.Context
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import app.dashboard.applet.BaseAppletViewModel
import app.heating.HeatingProfileManager
import com.squareup.otto.Subscribe
import app.resources.DrawableIds
import app.resources.ResourceIds
import com.squareup.otto.Bus
import de.meldalio.smarthome.android.event.success.heating.GetHeatingModesSuccessEvent
import de.meldalio.smarthome.android.event.success.heating.UpdateHeatingControlStatusSuccessEvent
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import de.meldalio.smarthomeb2c.dashboard.DashboardTracker
import de.meldalio.smarthomeb2c.heating.util.HeatingUtils

class HeatingAppletViewModel(
    private val context: Context,
    private val heatingManager: HeatingProfileManager,
    private val preferencesProvider: PreferencesProvider,
    utils: HeatingUtils,
    private val bus: Bus,
    private val dashboardTracker: DashboardTracker,
    private val heatingLoaded: MutableLiveData<Boolean>
) : BaseAppletViewModel() {

    private val heatingUtils: HeatingUtils = utils
    /**
     * Held as a field so onCleared removes the same instance that was passed to observeForever.
     */
    private val heatingLoadedObserver: Observer<Boolean>

    init {
        bus.register(this)
        icon.set(context.getDrawable(DrawableIds.icAppletIconHeatingDefault))
        title.set(context.getString(ResourceIds.dashboardAppletHeatingTitle))
        // When loading finishes, visible goes back to false, undoing the true set while waiting,
        // and the state is refreshed.
        heatingLoadedObserver = Observer { heatingLoaded ->
            if (heatingLoaded) {
                visible.set(false)
                refreshHeatingState()
            }
        }
        // if heating data is not loaded yet, wait for it before refreshing
        heatingLoaded.getValue()?.let {
            if (it) {
                refreshHeatingState()
            } else {
                visible.set(true)
                // observeForever has no lifecycle owner, so the observer stays attached until
                // removeObserver in onCleared.
                heatingLoaded.observeForever(heatingLoadedObserver)
            }
        }
    }

    @Subscribe
    fun handleActivateDeactivateEvent(event: UpdateHeatingControlStatusSuccessEvent) {
        refreshHeatingState()
    }

    @Subscribe
    fun handleProfileChangedEvent(event: GetHeatingModesSuccessEvent) {
        refreshHeatingState()
    }

    override fun onClick(view: View) {
        dashboardTracker.trackHeatingClick()
        // A new ActionsAdapter is posted for bus subscribers after the click is tracked.
        bus.post(ActionsAdapter())
    }

    override fun onCleared() {
        super.onCleared()
        bus.unregister(this)
        heatingLoaded.removeObserver(heatingLoadedObserver)
    }

    private fun refreshHeatingState() {
        // Example: enabled with active profiles [A, B] shows localizeMode of A's name, enabled
        // with no active profiles shows an empty string, and disabled shows the inactive text
        // whatever the profiles are.
        val heatingEnabled = preferencesProvider.getBoolean("pref_heating_enabled", false)
        val subtitleText = when (heatingEnabled) {
            false -> context.getString(ResourceIds.heatingApproveActivationHeatingInactive)
            true -> heatingManager.getActiveProfiles().takeIf { it.isNotEmpty() }?.let { heatingUtils.localizeMode(it[0].name) } ?: ""
        }
        subtitle.set(subtitleText)
        selected.set(heatingEnabled)
    }

}
