/*
 * Callback that receives the ScaleConfig a state changed to.
 */
package app.di.factories

import app.chart.scale.ScaleConfig

interface StateListener {
    fun onStateChanged(value: ScaleConfig)
}
