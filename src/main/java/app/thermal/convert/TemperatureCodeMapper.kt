/*
 * Rounds a raw temperature and snaps it to one of the odd buckets 5 to 29, then returns that
 * bucket's color id, or a default color when the rounded value falls outside 5 to 30.
 */
package app.thermal.convert

import app.resources.ColorIds
import kotlin.math.roundToInt

class TemperatureCodeMapper {
    fun toTemperatureCode(rawTemperature: Float): Int {
        var roundedTemp = rawTemperature.roundToInt()
        var temperature = -1
        // The range yields 5, 7, … 29; for example, 24.4 rounds to 24 and matches i=23, while 4 or
        // 31 match nothing.
        for (i: Int in 5..30 step 2) {
            // Each odd step from 5 to 29 covers its own value and the value one above it
            if (roundedTemp == i || roundedTemp - i == 1) {
                temperature = i
            }
        }
        // -1 is not a key, so an unmatched temperature gets the default color.
        return codes.getOrElse(temperature) { ColorIds.temperatureDefault }
    }

    private val codes: Map<Int, Int> =
        mapOf(
            5 to ColorIds.temperature5,
            7 to ColorIds.temperature7,
            9 to ColorIds.temperature9,
            11 to ColorIds.temperature11,
            13 to ColorIds.temperature13,
            15 to ColorIds.temperature15,
            17 to ColorIds.temperature17,
            19 to ColorIds.temperature19,
            21 to ColorIds.temperature21,
            23 to ColorIds.temperature23,
            25 to ColorIds.temperature25,
            27 to ColorIds.temperature27,
            29 to ColorIds.temperature29,
        )
}
