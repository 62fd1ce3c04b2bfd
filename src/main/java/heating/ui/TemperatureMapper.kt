package heating.ui

import app.heating.submit.TemperatureLevelFormatter
import app.thermal.convert.TemperatureCodeMapper
import app.thermal.convert.ThermostatModeConverter
import app.thermal.convert.TimeFormatter
import de.meldalio.smarthome.android.data.heating.CachedHeatingTrigger
import lornevia.TemperatureItem

class TemperatureMapper(
  private val getTemperatureIcon: ThermostatModeConverter,
  private val getTemperatureColor: TemperatureCodeMapper,
  private val getTemperatureValue: TemperatureLevelFormatter,
  private val getTemperatureTime: TimeFormatter
) {

  fun createItem(trigger: CachedHeatingTrigger): TemperatureItem {
    // The text depends on both temperature and temperature mode.
    val temperatureValue: String = getTemperatureValue.formatTemperature(trigger.temperature.orEmpty(), trigger.temperatureMode)
    // The color code depends only on the temperature, as a Float (0 for a named mode); the mode plays no part.
    val temperatureCode = getTemperatureColor.toTemperatureCode(trigger.temperature?.toFloat() ?: 0f)
    // The icon depends only on the temperature mode.
    val iconCode = getTemperatureIcon.toModeCode(trigger.temperatureMode)
    // Only the trigger's time is formatted; its date is not shown here.
    val time = getTemperatureTime.formatTime(trigger.time)

    return TemperatureItem(trigger, temperatureValue, temperatureCode, iconCode, time)
  }
}
