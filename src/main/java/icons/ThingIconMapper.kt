/*
 * Builds a drawable name for a thing's current state, in the form "ic_thing_<type>_<state>". The
 * state comes from the generic device-state value, lowercased and then run through the alias map.
 * A missing state gives "off" and a missing type gives "default". For example, type "Washer" with
 * state "PAUSED" becomes "paused", then "default", then "ic_thing_washer_default".
 */
package icons

import app.command.DeviceKeys
import app.command.Item
import java.util.Locale

class ThingIconMapper {
  /**
   * The keys are lowercase because lookup happens after lowercasing. The literal state text "null"
   * maps to "unknown".
   */
  private val stateAliases: Map<String?, String?> = mapOf(
    Pair("start_delayed", "default"),
    Pair("paused", "default"),
    Pair("aborting", "default"),
    Pair("null", "unknown")
  )

  private fun toLowerCaseLocale(value: String): String {
    return value.lowercase(Locale.getDefault())
  }

  private fun getStateSuffix(item: Item): String {
    val value = item.getValue(DeviceKeys.genericDeviceStateKey)
    if (value != null) {
      val lowerCase = toLowerCaseLocale(value)
      if (lowerCase != null) {
        return mapStateAlias(lowerCase)
      }
    }
    return "off"
  }

  private fun getTypeName(item: Item): String {
    val type = item.type
    if (type != null) {
      val lowerCase = toLowerCaseLocale(type)
      if (lowerCase != null) {
        return lowerCase
      }
    }
    return "default"
  }

  private fun mapStateAlias(value: String?): String {
    var alias = stateAliases[value]
    if (alias == null) {
      alias = value
    }
    // States without an alias are used as they are.
    return alias!!
  }

  fun getIconName(item: Item): String {
    return "ic_thing_" + getTypeName(item) + "_" + getStateSuffix(item)
  }
}
