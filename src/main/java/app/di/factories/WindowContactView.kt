/*
 * View contract for showing the available states and the selected one.
 */
package app.di.factories

import app.chart.scale.ScaleConfig
import de.meldalio.smarthomeb2c.commons.mvp.MvpView

interface WindowContactView : MvpView {
    fun showStates(states: List<ScaleConfig>)
    fun showSelection(selectedState: ScaleConfig)
}
