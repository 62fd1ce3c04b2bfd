/*
 * Icon, optional title and subtitle; both switch flags default to false.
 */
package app.devices.items

class ToggleItem(public val icon: Icon, public val title: String?, public val subtitle: String, public val switchControl: Boolean = false, public val switchControlChecked: Boolean = false)
