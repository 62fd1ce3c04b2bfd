/*
 * Dashboard model that reports its item type as a secondary header.
 */
package app.alarm.header

import app.dashboard.DashboardItem

internal class SecondaryHeader : CheckableModel() {
    override fun getType(): DashboardItem.ItemType {
        return DashboardItem.ItemType.SECONDARY_HEADER
    }
}
