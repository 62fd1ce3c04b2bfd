/*
 * Maps each vacuum cleaner condition to the name of a graphical resource, which is exposed through
 * the resource property of the Icon interface.
 */
package de.meldalio.smarthome.shared.devices.definitions.belnovio

import app.devices.items.Icon

enum class BelnovioIcon(
    override val resource: String
) : Icon {

    READY_ICON("ic_vacuum_cleaner_ready_graphical"),
    CHARGING_ICON("ic_vacuum_cleaner_charging_graphical"),
    PARKING_ICON("ic_vacuum_cleaner_parking_graphical"),
    MOVING_ICON("ic_vacuum_cleaner_cleaning_graphical"),

    CONNECTION_LOST_ICON("ic_vacuum_cleaner_error_graphical"),
    /**
     * Dustbox full, stuck, dustbox missing, lifted and lost all share the help-needed graphic, and
     * connection loss reuses the error graphic.
     */
    DUSTBOX_FULL_ICON("ic_vacuum_cleaner_help_needed_graphical"),
    STUCK_ICON("ic_vacuum_cleaner_help_needed_graphical"),
    DUSTBOX_MISSING_ICON("ic_vacuum_cleaner_help_needed_graphical"),
    LIFTED_ICON("ic_vacuum_cleaner_help_needed_graphical"),
    LOW_POWER_ICON("ic_vacuum_cleaner_battery_medium_low_graphical"),
    CRITICAL_POWER_ICON("ic_vacuum_cleaner_battery_very_low_graphical"),
    ERROR_ICON("ic_vacuum_cleaner_error_graphical"),
    LOST_ICON("ic_vacuum_cleaner_help_needed_graphical"),

    AUTOMATION_ICON("ic_vacuum_cleaner_graphical")

}
