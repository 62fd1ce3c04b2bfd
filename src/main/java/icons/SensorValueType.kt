/*
 * Builds a drawable name for a thing's trigger, in the form "ic_thing_<type>_<trigger>". Both
 * parts are lowercased in the default locale, and a missing type becomes "default". Known trigger
 * keys are replaced by a shared alias first; for example, type "Oven" with "property:doorState"
 * gives "ic_thing_oven_dooropen".
 */
package icons

import app.command.Item
import java.util.Locale

class SensorValueType {
  /**
   * Several alarm properties share the "action_required" suffix, so they point to one icon per
   * type.
   */
  private val triggerAliases: Map<String?, String?> = mapOf(
    Pair("type:finishState", "finished"),
    Pair("property:waterTankEmpty", "action_required"),
    Pair("property:dripTrayFull", "action_required"),
    Pair("property:beanContainerEmpty", "action_required"),
    Pair("property:doorAlarm", "action_required"),
    Pair("property:doorAlarmFreezer", "action_required"),
    Pair("property:doorAlarmRefrigerator", "action_required"),
    Pair("property:temperatureAlarmFreezer", "action_required"),
    Pair("property:preHeatFinished", "running"),
    Pair("property:doorState", "dooropen")
  )

  private fun toLowerCaseLocale(value: String): String {
    return value.lowercase(Locale.getDefault())
  }

  private fun getTypeName(thing: Item): String {
    val type = thing.type
    if (type != null) {
      val lowerCase = toLowerCaseLocale(type)
      if (lowerCase != null) {
        return lowerCase
      }
    }
    return "default"
  }

  private fun mapTriggerAlias(value: String?): String {
    // The lookup runs on the raw trigger before lowercasing, so keys must match its exact case;
    // unknown triggers pass through unchanged.
    var alias = triggerAliases[value]
    if (alias == null) {
      alias = value
    }
    return alias!!
  }

  fun getIconName(thing: Item, triggerValue: String): String {
    return "ic_thing_" + getTypeName(thing) + "_" + toLowerCaseLocale(mapTriggerAlias(triggerValue))
  }
}
