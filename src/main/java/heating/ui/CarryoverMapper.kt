/*
 * Maps a CachedHeatingTrigger to a CarryoverItem that holds the trigger plus its temperature text,
 * formatted from its temperature and mode, with a null temperature passed as an empty string.
 */
package heating.ui

import app.heating.submit.TemperatureLevelFormatter
import de.meldalio.smarthome.android.data.heating.CachedHeatingTrigger
import lornevia.CarryoverItem

class CarryoverMapper(
  private val getTemperatureValue: TemperatureLevelFormatter
) {

  /**
   * Creates CarryoverItem out of CachedHeatingTrigger
   * together with its formatted temperature value
   */
  fun createValue(trigger: CachedHeatingTrigger): CarryoverItem {
    val temperature: String = getTemperatureValue.formatTemperature(trigger.temperature.orEmpty(), trigger.temperatureMode)
    return CarryoverItem(trigger, temperature)
  }
}
