/*
 * Do-nothing WindowContactView whose state and selection calls have no effect.
 */
package app.di.factories

import app.chart.scale.ScaleConfig

class EmptyWindowContactView: WindowContactView {
    override fun showStates(states: List<ScaleConfig>) {
    }

    override fun showSelection(selectedState: ScaleConfig) {
    }

}
