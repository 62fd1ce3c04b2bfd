/*
 * Fetches the state list from the helper chosen by monitor type and shows it, then shows the entry
 * at a chosen position. nullView supplies the do-nothing EmptyWindowContactView.
 */
package app.di.factories

import app.chart.scale.ScaleConfig
import app.di.devices.MonitorType
import app.monitoring.DeviceSelector
import de.meldalio.smarthomeb2c.commons.mvp.BasePresenter
import java.util.ArrayList

class WindowContactPresenterImpl(private val helperProvider: DeviceSelector) :
    BasePresenter<WindowContactView>(),
    WindowContactPresenter {

    private var states : List<ScaleConfig> = ArrayList()


    override fun nullView(): WindowContactView {
        return EmptyWindowContactView()
    }

    override fun loadStates(type : MonitorType) {
        val helper = helperProvider.getFactory(type)
        this.states = helper.capabilities
        view().showStates(states)
    }

    override fun selectState(position: Int) {
        // Requires loadStates to have run first and a position inside that list; otherwise
        // indexing throws.
        view().showSelection(states[position])
    }


}
