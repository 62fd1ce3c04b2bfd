/*
 * Turns one device Item into an ordered list of detail rows for display, each a translated label
 * with a formatted value and, for GPS zones, an icon name. buildDetails reads each known key from
 * the item in a fixed order and appends a row only when the key holds a value, with some keys also
 * skipped when their value is not positive. Labels always pass through the Translator, while
 * values are formatted by kind (duration, remaining time, temperature, percent) and translated
 * only where the code asks for it. Zone rows come last and use the icon mapper and geofence
 * formatter held as fields.
 */
package app.detail

import app.automation10.Translator
import app.automation10.equalsNullableIgnoreCase
import app.automation10.formatDuration
import app.automation10.formatPercent
import app.automation10.formatRemainingTime
import app.automation10.formatTemperature
import app.command.DeviceKeys
import app.command.Item
import icons.DetailIconMapper
import app.status.GeofenceTextFormatter
import app.viewmodel.DetailModel

class DetailFormatter(private val translator: Translator) {
    /**
     * Maps each GPS zone to the icon name of its row; used only for zone rows.
     */
    private val iconMapper = DetailIconMapper()
    /**
     * Builds the value text of zone rows from the same translator used for the labels.
     */
    private val valueFormatter = GeofenceTextFormatter(translator)

    /**
     * Adds a row without an icon; only the label is translated, so callers must pass values that
     * are already final display text.
     */
    private fun MutableList<DetailModel>.addRow(label: String, value: String) {
        add(DetailModel(null, t(label), value))
    }

    private fun MutableList<DetailModel>.addIconRow(
        iconName: String,
        label: String,
        value: String
    ) {
        // The label still goes through t as a translation key, even when buildDetails passes a
        // zone name as the label.
        add(DetailModel(iconName, t(label), value))
    }

    /**
     * Spreads args into the translator so callers can fill placeholders, as the spinning speed
     * unit does.
     */
    private fun t(key: String, vararg args: String): String = translator.translate(key, *args)

    /**
     * Returns a new list on each call; row order equals the order of the blocks below, and an item
     * with no values and no zones yields an empty list.
     */
    fun buildDetails(item: Item): List<DetailModel> = ArrayList<DetailModel>().apply {
        item.getValue(DeviceKeys.activeKey)?.let { programName ->
            addRow("wg_detail_program", programName)
        } ?: run {
            item.getValue(DeviceKeys.selectionKey)?.let { programName ->
                addRow("wg_detail_selected_program", programName)
            }
        }

        item.getValue(DeviceKeys.phaseKey)?.let { programPhase ->
            addRow("wg_detail_program_phase", programPhase)
        }

        // Zero or negative start times add no row.
        item.getValue(DeviceKeys.startTimeKey)
            ?.takeIf { startTime -> startTime > 0 }
            ?.let { startTime ->
                addRow("wg_detail_starting_time", startTime.formatDuration(translator))
            }

        // Only positive values add a row; the label switches to the program-time wording only when
        // the generic state is exactly "START_DELAYED", compared case-sensitively, and any other
        // state or none uses the plain time-left label.
        item.getValue(DeviceKeys.remainingTimeKey)
            ?.takeIf { remainingTime -> remainingTime > 0 }
            ?.let { remainingTime ->
                val labelKey = if (
                    item.getValue(DeviceKeys.genericDeviceStateKey) == "START_DELAYED"
                ) {
                    "wg_detail_time_left_program"
                } else {
                    "wg_detail_time_left"
                }
                addRow(labelKey, remainingTime.formatRemainingTime(translator))
            }

        // Elapsed time reuses the remaining-time formatter, so both read alike.
        item.getValue(DeviceKeys.elapsedTimeKey)
            ?.takeIf { elapsedTime -> elapsedTime > 0 }
            ?.let { elapsedTime ->
                addRow("wg_detail_lapsed_time", elapsedTime.formatRemainingTime(translator))
            }

        // Temperatures, unlike times, have no positive check, so a reading of 0 still shows a row.
        item.getValue(DeviceKeys.currentTemperatureKey)?.let { currentTemperature ->
            addRow("wg_detail_temperature_current", currentTemperature.formatTemperature())
        }

        item.getValue(DeviceKeys.targetTemperatureKey)?.let { targetTemperature ->
            addRow("wg_detail_temperature_target", targetTemperature.formatTemperature())
        }

        item.getValue(DeviceKeys.currentCoreTemperatureKey)?.let { coreTemperature ->
            addRow("wg_detail_temperature_core_current", coreTemperature.formatTemperature())
        }

        item.getValue(DeviceKeys.targetCoreTemperatureKey)?.let { targetCoreTemperature ->
            addRow(
                "wg_detail_temperature_core_target",
                targetCoreTemperature.formatTemperature()
            )
        }

        // The speed fills the unit template's placeholder, e.g. 1400 becomes
        // t("wg_unit_spinningspeed", "1400").
        item.getValue(DeviceKeys.spinningSpeedKey)
            ?.takeIf { spinningSpeed -> spinningSpeed > 0 }
            ?.let { spinningSpeed ->
                addRow(
                    "wg_detail_spinning_speed",
                    t("wg_unit_spinningspeed", spinningSpeed.toString())
                )
            }

        // Shown as received, without translation.
        item.getValue(DeviceKeys.beanAmountKey)?.let { beanAmount ->
            addRow("wg_detail_coffee_intensity", beanAmount)
        }

        // The unit is appended literally and untranslated, e.g. 250 gives "250 ml"; zero or
        // negative amounts add no row.
        item.getValue(DeviceKeys.fillQuantityKey)
            ?.takeIf { fillQuantity -> fillQuantity > 0 }
            ?.let { fillQuantity ->
                addRow("wg_detail_fill_quantity", "$fillQuantity ml")
            }

        item.getValue(DeviceKeys.ventilationPowerKey)?.let { ventilationPower ->
            addRow("wg_detail_ventilation_power", ventilationPower)
        }

        item.getValue(DeviceKeys.intensiveLevelKey)?.let { intensiveLevel ->
            addRow("wg_detail_hood_Intensive_Level", intensiveLevel)
        }

        item.getValue(DeviceKeys.currentFridgeTemperatureKey)?.let { fridgeTemperature ->
            addRow(
                "wg_detail_fridge_temperature_current",
                fridgeTemperature.formatTemperature()
            )
        }

        item.getValue(DeviceKeys.targetFridgeTemperatureKey)?.let { targetFridgeTemperature ->
            addRow(
                "wg_detail_fridge_temperature_target",
                targetFridgeTemperature.formatTemperature()
            )
        }

        item.getValue(DeviceKeys.currentFreezerTemperatureKey)?.let { freezerTemperature ->
            addRow(
                "wg_detail_freezer_temperature_current",
                freezerTemperature.formatTemperature()
            )
        }

        item.getValue(DeviceKeys.targetFreezerTemperatureKey)?.let { targetFreezerTemperature ->
            addRow(
                "wg_detail_freezer_temperature_target",
                targetFreezerTemperature.formatTemperature()
            )
        }

        item.getValue(DeviceKeys.topCurrentKey)?.let { topCurrent ->
            addRow("wg_detail_top_temperature_current", topCurrent.formatTemperature())
        }

        item.getValue(DeviceKeys.middleCurrentKey)?.let { middleCurrent ->
            addRow("wg_detail_middle_temperature_current", middleCurrent.formatTemperature())
        }

        item.getValue(DeviceKeys.bottomCurrentKey)?.let { bottomCurrent ->
            addRow("wg_detail_bottom_temperature_current", bottomCurrent.formatTemperature())
        }

        item.getValue(DeviceKeys.topTargetKey)?.let { topTarget ->
            addRow("wg_detail_top_temperature_target", topTarget.formatTemperature())
        }

        item.getValue(DeviceKeys.middleTargetKey)?.let { middleTarget ->
            addRow("wg_detail_middle_temperature_target", middleTarget.formatTemperature())
        }

        item.getValue(DeviceKeys.bottomTargetKey)?.let { bottomTarget ->
            addRow("wg_detail_bottom_temperature_target", bottomTarget.formatTemperature())
        }

        item.getValue(DeviceKeys.dryingTargetKey)?.let { dryingTarget ->
            addRow("wg_detail_drying_target", dryingTarget)
        }

        // Matches "on" in any letter case, e.g. "ON"; every other value, including "off", shows as
        // closed.
        item.getValue(DeviceKeys.doorStateKey)?.let { doorState ->
            addRow(
                "wg_detail_doorState",
                if (doorState.equalsNullableIgnoreCase("on")) {
                    t("wg_detailvalue_doorState_open")
                } else {
                    t("wg_detailvalue_doorState_closed")
                }
            )
        }

        item.getValue(DeviceKeys.batteryLevelKey)?.let { batteryLevel ->
            addRow("wg_detail_batteryLevel", batteryLevel.formatPercent())
        }

        // One row with icon per zone of the GPS tracker
        val zones = item.getValue(DeviceKeys.zoneListKey.withTag("object:gpsTracker"))
        // Rows follow the zone list's order and come after all other rows; an empty list adds
        // nothing.
        zones.forEach { zone ->
            addIconRow(
                iconName = iconMapper.getIconName(zone),
                label = zone.name,
                value = valueFormatter.geofenceText(zone)
            )
        }
    }
}
