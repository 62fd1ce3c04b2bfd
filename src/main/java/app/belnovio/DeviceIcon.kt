/*
 * Names the image resource for each vacuum icon through the Icon interface's resource property.
 * Several constants share one image, five on the help-needed image and two on the error image, so
 * code can tell these states apart while the screen shows the same picture.
 */
package app.belnovio

import app.devices.items.Icon

enum class DeviceIcon(override val resource: String) : Icon {
    READY_ICON("ic_vacuum_cleaner_ready_graphical"),
    CHARGING_ICON("ic_vacuum_cleaner_charging_graphical"),
    PARKING_ICON("ic_vacuum_cleaner_parking_graphical"),
    MOVING_ICON("ic_vacuum_cleaner_cleaning_graphical"),
    CONNECTION_LOST_ICON("ic_vacuum_cleaner_error_graphical"),
    DUSTBOX_FULL_ICON("ic_vacuum_cleaner_help_needed_graphical"),
    STUCK_ICON("ic_vacuum_cleaner_help_needed_graphical"),
    DUSTBOX_MISSING_ICON("ic_vacuum_cleaner_help_needed_graphical"),
    LIFTED_ICON("ic_vacuum_cleaner_help_needed_graphical"),
    LOW_POWER_ICON("ic_vacuum_cleaner_battery_medium_low_graphical"),
    CRITICAL_POWER_ICON("ic_vacuum_cleaner_battery_very_low_graphical"),
    ERROR_ICON("ic_vacuum_cleaner_error_graphical"),
    LOST_ICON("ic_vacuum_cleaner_help_needed_graphical"),

    AUTOMATION_ICON("ic_vacuum_cleaner_graphical"),
    ;
}
