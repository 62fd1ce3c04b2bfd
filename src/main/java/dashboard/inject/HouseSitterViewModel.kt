/*
 * Backs the house sitter dashboard tile. It shows an icon, a title and an active or inactive
 * subtitle taken from HouseSitterManager. A click toggles the state, and the tile refreshes when a
 * SetHouseSitterStateSuccessEvent arrives on the Otto bus. Registering in init is paired with
 * unregistering in onCleared.
 */
package dashboard.inject

import android.content.Context
import android.view.View
import app.dashboard.applet.BaseAppletViewModel
import com.squareup.otto.Bus
import de.meldalio.smarthome.android.event.success.SetHouseSitterStateSuccessEvent
import de.meldalio.smarthomeb2c.dashboard.DashboardTracker
import com.squareup.otto.Subscribe
import housesitter.HouseSitterManager
import app.resources.DrawableIds
import app.resources.ResourceIds2

class HouseSitterViewModel(
    private val context: Context,
    private val houseSitterManager: HouseSitterManager,
    private val bus: Bus,
    private val dashboardTracker: DashboardTracker
) : BaseAppletViewModel() {

    init {
        // Registration must happen before any event can reach the subscriber method, and it lasts
        // until onCleared.
        bus.register(this)
        icon.set(context.getDrawable(DrawableIds.houseSitterIcon))
        title.set(context.getString(ResourceIds2.houseSitterTitle))
        refreshState()
    }

    private fun refreshState() {
        val subtitleRes = if (houseSitterManager.isActive()) ResourceIds2.stateActive else ResourceIds2.stateInactive
        subtitle.set(context.getString(subtitleRes))
        selected.set(houseSitterManager.isActive())
    }

    @Subscribe
    fun handleSetVirtualResidentStateSuccessEvent(event: SetHouseSitterStateSuccessEvent) {
        refreshState()
    }

    /**
     * The click only requests the opposite state. The subtitle and selection change later, when
     * the success event triggers refreshState.
     */
    override fun onClick(view: View) {
        dashboardTracker.trackHouseSitterClick(!houseSitterManager.isActive())
        houseSitterManager.setActive(!houseSitterManager.isActive())
    }

    override fun onCleared() {
        super.onCleared()
        bus.unregister(this)
    }
}
