package app.monitoring

import app.di.devices.MonitorType

/**
 * What the add-monitor list shows for one monitor type: its title, subtitle and icon.
 */
data class ChipInfo(
    val type: MonitorType,
    val title: String,
    val subtitle: String,
    val icon: Int,
)
